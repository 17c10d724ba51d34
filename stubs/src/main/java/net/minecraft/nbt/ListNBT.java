// Stand-in for Minecraft's ListNBT (host program, not served): a plain list, only the members this mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListNBT extends ArrayList<INBT> implements INBT {

    /**
     * Throws on a bad index, where Minecraft gives an empty compound.
     */
    public CompoundNBT func_150305_b(int index) {
        return (CompoundNBT) this.get(index);
    }
}
