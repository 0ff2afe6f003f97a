// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;

/** The region of a world that is being generated. */
public interface ISeedReader {
	/** The y of the first free block above the top solid one in the column. */
	int func_201676_a(Heightmap.Type type, int x, int z);

	/** The block state at pos. */
	BlockState func_180495_p(BlockPos pos);

	/** The server world behind the region. */
	ServerWorld func_201672_e();
}
