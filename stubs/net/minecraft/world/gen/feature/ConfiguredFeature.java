// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.placement.Placement;

public class ConfiguredFeature<FC extends IFeatureConfig, F extends Feature<FC>> {
	private final F feature;
	private final FC config;
	private final Placement placement;

	public ConfiguredFeature(F feature, FC config, Placement placement) {
		this.feature = feature;
		this.config = config;
		this.placement = placement;
	}

	/** The same feature decorated with placement. */
	public ConfiguredFeature<?, ?> func_227228_a_(Placement placement) {
		return new ConfiguredFeature<>(feature, config, placement);
	}

	/** Generates the feature at each position its placement hands on from pos; true when any ran. */
	public boolean place(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos) {
		if (placement == null)
			return feature.func_241855_a(world, generator, random, pos, config);
		boolean ran = false;
		for (BlockPos at : placement.positions(pos))
			ran |= feature.func_241855_a(world, generator, random, at, config);
		return ran;
	}
}
