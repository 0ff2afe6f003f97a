// Stand-in for Minecraft 1.16.5, not its code: only what the mod heb calls.
package net.minecraft.block;

public class Block {
}
