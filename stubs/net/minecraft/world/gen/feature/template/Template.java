// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.gen.feature.template;

import java.util.Random;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.server.ServerWorld;

public class Template {
	private final ResourceLocation id;

	public Template(ResourceLocation id) {
		this.id = id;
	}

	/** Records on the world that this template was placed with its minimum corner at pos. */
	public boolean func_237144_a_(ISeedReader world, BlockPos pos, PlacementSettings settings, Random random) {
		world.func_201672_e().placed.add(new ServerWorld.Placed(id, pos));
		return true;
	}
}
