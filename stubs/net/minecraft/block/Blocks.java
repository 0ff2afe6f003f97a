// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.block;

public class Blocks {
	/** grass_block */
	public static final Block field_196658_i = new Block();
	/** mycelium */
	public static final Block field_150391_bh = new Block();
	/** red_sand */
	public static final Block field_196611_F = new Block();
	/** coarse_dirt */
	public static final Block field_196660_k = new Block();
	/** white_terracotta */
	public static final Block field_196777_fo = new Block();
	/** orange_terracotta */
	public static final Block field_196778_fp = new Block();
}
