// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.gen.feature;

public interface IFeatureConfig {
	/** The one empty feature config. */
	NoFeatureConfig field_202429_e = new NoFeatureConfig();
}
