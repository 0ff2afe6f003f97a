// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.util;

/** A key is a single instance, compared with ==. */
public final class RegistryKey<T> {
}
