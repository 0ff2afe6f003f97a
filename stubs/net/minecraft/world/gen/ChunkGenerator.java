// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.world.gen;

public abstract class ChunkGenerator {
}
