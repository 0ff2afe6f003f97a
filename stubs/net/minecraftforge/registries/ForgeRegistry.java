// Stand-in for Forge 36 on Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraftforge.registries;

import net.minecraft.util.registry.Registry;

public class ForgeRegistry<V extends ForgeRegistryEntry<V>> extends Registry<V> {
	/** Keeps entry under its registry name. */
	public void register(V entry) {
		func_218322_a(this, entry.getRegistryName(), entry);
	}
}
