// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.gen.feature.template;

public class BlockIgnoreStructureProcessor {
	/** Skips the template's structure blocks and air. */
	public static final BlockIgnoreStructureProcessor field_215206_c = new BlockIgnoreStructureProcessor();
}
