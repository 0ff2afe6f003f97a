// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world;

import net.minecraft.util.RegistryKey;

public abstract class World {
	/** The overworld's key. */
	public static final RegistryKey<World> field_234918_g_ = new RegistryKey<>();
	private final RegistryKey<World> dimension;

	protected World(RegistryKey<World> dimension) {
		this.dimension = dimension;
	}

	/** The world's dimension key. */
	public RegistryKey<World> func_234923_W_() {
		return dimension;
	}
}
