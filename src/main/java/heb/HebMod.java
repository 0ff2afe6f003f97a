/*
 * Declares the mod heb; its empty class does nothing when constructed.
 */
package heb;

import net.minecraftforge.fml.common.Mod;

@Mod("heb")
public class HebMod {
}
