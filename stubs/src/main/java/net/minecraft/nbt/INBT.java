// Stand-in for Minecraft's INBT (host program, not served): only the members this mod calls.
package net.minecraft.nbt;

public interface INBT {
}
