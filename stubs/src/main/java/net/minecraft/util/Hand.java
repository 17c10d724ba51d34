// Stand-in for Minecraft's Hand (host program, not served): only the members this mod calls.
package net.minecraft.util;

public enum Hand {
    MAIN_HAND
}
