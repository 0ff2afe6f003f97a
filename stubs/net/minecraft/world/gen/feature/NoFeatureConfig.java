// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.gen.feature;

public class NoFeatureConfig implements IFeatureConfig {
	/** This config's codec. */
	public static final Object field_236558_a_ = new Object();
}
