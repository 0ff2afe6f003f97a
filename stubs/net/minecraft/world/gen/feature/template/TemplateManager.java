// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.gen.feature.template;

import net.minecraft.util.ResourceLocation;

public class TemplateManager {
	/** The template at data/<namespace>/structures/<path>.nbt on the classpath, or null; the file is not unpacked. */
	public Template func_200220_a(ResourceLocation id) {
		String file = "data/" + id.toString().replaceFirst(":", "/structures/") + ".nbt";
		return getClass().getClassLoader().getResource(file) == null ? null : new Template(id);
	}
}
