// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.gen.placement;

import java.util.Collections;
import java.util.List;

import net.minecraft.util.math.BlockPos;

/** The stand-in holds the pass-through placement alone, and no placement takes a config. */
public class Placement {
	/** Hands the position it gets on unchanged, once. */
	public static final Placement field_215022_h = new Placement();

	public Placement func_227446_a_(IPlacementConfig config) {
		return this;
	}

	public List<BlockPos> positions(BlockPos pos) {
		return Collections.singletonList(pos);
	}
}
