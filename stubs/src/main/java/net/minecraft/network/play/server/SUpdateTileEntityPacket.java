// Stand-in for Minecraft's SUpdateTileEntityPacket (host program, not served): only the members this mod calls.
package net.minecraft.network.play.server;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;

/**
 * The packet is handed over in one process, so only its tag is kept.
 */
public class SUpdateTileEntityPacket {
    private final CompoundNBT tag;

    public SUpdateTileEntityPacket(BlockPos pos, int type, CompoundNBT tag) {
        this.tag = tag;
    }

    public CompoundNBT func_148857_g() {
        return this.tag;
    }
}
