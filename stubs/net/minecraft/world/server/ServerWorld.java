// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.template.TemplateManager;

/** A flat world: one ground block in every column at y = 63, air elsewhere; it is its own region. */
public class ServerWorld extends World implements ISeedReader {
	private static final BlockState AIR = new BlockState(new Block());
	private final BlockState ground;
	private final TemplateManager templateManager = new TemplateManager();
	/** Each template placed in this world, in order. */
	public final List<Placed> placed = new ArrayList<>();

	public ServerWorld(RegistryKey<World> dimension, Block ground) {
		super(dimension);
		this.ground = new BlockState(ground);
	}

	@Override
	public int func_201676_a(Heightmap.Type type, int x, int z) {
		// This gives 64 for every type and column, where Minecraft reads the column's heightmap.
		return 64;
	}

	@Override
	public BlockState func_180495_p(BlockPos pos) {
		return pos.func_177956_o() == 63 ? ground : AIR;
	}

	@Override
	public ServerWorld func_201672_e() {
		return this;
	}

	/** The structure template manager. */
	public TemplateManager func_184163_y() {
		return templateManager;
	}

	/** A template placed with its minimum corner at corner. */
	public static class Placed {
		public final ResourceLocation template;
		public final BlockPos corner;

		public Placed(ResourceLocation template, BlockPos corner) {
			this.template = template;
			this.corner = corner;
		}

		@Override
		public String toString() {
			return template + " at " + corner.func_177958_n() + " " + corner.func_177956_o() + " " + corner.func_177952_p();
		}
	}
}
