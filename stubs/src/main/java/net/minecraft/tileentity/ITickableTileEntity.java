// Stand-in for Minecraft's ITickableTileEntity (host program, not served): only the members this mod calls.
package net.minecraft.tileentity;

public interface ITickableTileEntity {
    void func_73660_a();
}
