// Stand-in for Minecraft's Direction (host program, not served): only the members this mod calls.
package net.minecraft.util;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
