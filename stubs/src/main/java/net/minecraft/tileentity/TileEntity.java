// Stand-in for Minecraft's TileEntity, with Forge's capability and packet hooks (host program, not served): only the members this mod calls.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class TileEntity {
    @Nullable
    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);
    protected boolean field_145846_f;

    public TileEntity(TileEntityType<?> type) {
    }

    public void func_226984_a_(World level, BlockPos pos) {
        this.field_145850_b = level;
        this.field_174879_c = pos;
    }

    public void func_230337_a_(BlockState state, CompoundNBT tag) {
        this.field_174879_c = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
    }

    public CompoundNBT func_189515_b(CompoundNBT tag) {
        // Writes no "id" here; Minecraft also saves the type's registry name under it.
        return this.saveMetadata(tag);
    }

    private CompoundNBT saveMetadata(CompoundNBT tag) {
        tag.func_74768_a("x", this.field_174879_c.func_177958_n());
        tag.func_74768_a("y", this.field_174879_c.func_177956_o());
        tag.func_74768_a("z", this.field_174879_c.func_177952_p());
        return tag;
    }

    @Nullable
    public SUpdateTileEntityPacket func_189518_D_() {
        return null;
    }

    /**
     * Only the position; a tile entity adds what the client needs.
     */
    public CompoundNBT func_189517_E_() {
        return this.saveMetadata(new CompoundNBT());
    }

    public BlockState func_195044_w() {
        return this.field_145850_b.func_180495_p(this.field_174879_c);
    }

    /**
     * The client's side of the update packet: as in Forge, nothing unless a tile entity says so.
     */
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
    }

    /**
     * Marks the chunk for saving; the stand-in keeps no chunks.
     */
    public void func_70296_d() {
    }

    public void func_145843_s() {
        this.field_145846_f = true;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return LazyOptional.empty();
    }
}
