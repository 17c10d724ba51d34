// Stand-in for Minecraft's ActionResultType (host program, not served): only the members this mod calls.
package net.minecraft.util;

public enum ActionResultType {
    SUCCESS, PASS
}
