// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.gen.placement;

public interface IPlacementConfig {
	/** The one empty placement config. */
	IPlacementConfig field_202468_e = new IPlacementConfig() {
	};
}
