/*
 * Runs a sugar-cane farming machine with eight slots. On each server tick it scans a 5x5 square at
 * its own height. It plants cane from slots 0 to 3 on empty spots over a listed soil that lies
 * beside water, and it harvests cane standing one block above the other spots into the slots.
 * Automation reaches the slots through three sided wrappers, which insert only into slots 0 to 3
 * and extract only from slots 4 to 7. Slots and progress are saved under NBT, and progress is
 * shared with the open container as its only synced field.
 */
package com.sydavik.steamworks.blocks.ShugarcaneFarmer;

import com.sydavik.steamworks.setup.ModTileEntityTypes;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.LockableTileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.IIntArray;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

public class ShugarcaneFarmerTileEntity extends LockableTileEntity
        implements ISidedInventory, ITickableTileEntity {

    /**
     * Package-visible, so other classes in this package can read it.
     */
    static final int WORK_TIME = 40;
    private static final int FREQUENCY_TICKS = 20;

    /**
     * Slots 0 to 3 hold cane to plant and slots 4 to 7 are outputs; the field is not final because
     * loading NBT replaces the whole list.
     */
    private NonNullList<ItemStack> items;
    /**
     * One item handler per wrapped side, in the order UP, DOWN, NORTH; getCapability picks one by
     * index and removal invalidates them all.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers;

    /**
     * Saved and synced under the "Progress" key and exposed as field 0.
     */
    private int progress = 0;

    /**
     * Index 0 maps to progress; any other index reads as 0, and writes to it are ignored.
     */
    private final IIntArray fields = new IIntArray() {
        @Override
        public int func_221476_a(int index) {
            switch (index) {
                case 0: return progress;
                default: return 0;
            }
        }

        @Override
        public void func_221477_a(int index, int value) {
            switch (index) {
                case 0:
                    progress = value;
                    break;
            }
        }

        @Override
        public int func_221478_a() {
            // This count is what encodeExtraData sends as the size of the client's field array.
            return 1;
        }
    };

    public ShugarcaneFarmerTileEntity() {
        super((TileEntityType) ModTileEntityTypes.SHUGARCANE_FARMER.get());
        // SidedInvWrapper.create returns one wrapper per side in argument order, so index 0 is UP,
        // 1 is DOWN and 2 is NORTH.
        handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);
        // Eight empty stacks, so every index from 0 to 7 is valid and no slot is ever null.
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
    }

    /**
     * Writes the number of synced fields, which the client container reads back to size its field array.
     * @param pBuffer the buffer to write the data to
     */
    void encodeExtraData(PacketBuffer pBuffer) {
        pBuffer.writeByte(this.fields.func_221478_a());
    }

    // Plants sugar cane on empty soil next to water within a 5x5 area and harvests cane growing there.
    @Override
    public void func_73660_a() {
        World world = this.field_145850_b;
        assert world != null;
        // Only the server farms; the client gets the blocks and slots from it.
        if (world.field_72995_K)
            return;

        // Returns early once all four output slots hold at least 64, so a full machine neither
        // plants nor harvests on this tick.
        if (this.items.get(4).func_190916_E() >= 64 &&
            this.items.get(5).func_190916_E() >= 64 &&
            this.items.get(6).func_190916_E() >= 64 &&
            this.items.get(7).func_190916_E() >= 64)
            return;

        // The scan covers a 5x5 square centred on the block at the farmer's own height, so x and z
        // here are offsets on the X and Z axes, each from -2 to 2.
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++) {
                BlockPos pos = this.field_174879_c;
                // The Y stays level with the farmer; for a farmer at (10, 64, 10), x = -2 and z =
                // 1 give the spot (8, 64, 11).
                BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);
                // A spot is plantable when it is air, the block under it is one of the seven
                // listed soils, and at least one of the four horizontal neighbours of that soil
                // block is water.
                if (world.func_180495_p(newPos) == Blocks.field_150350_a.func_176223_P()
                        && (world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_196658_i ||
                        world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150346_d ||
                        world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_196660_k ||
                        world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_196661_l ||
                        world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150354_m ||
                        world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150391_bh ||
                        world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_196611_F)
                            &&
                            (world.func_180495_p(newPos.func_177974_f().func_177977_b()).func_177230_c() == Blocks.field_150355_j ||
                            world.func_180495_p(newPos.func_177978_c().func_177977_b()).func_177230_c() == Blocks.field_150355_j ||
                            world.func_180495_p(newPos.func_177976_e().func_177977_b()).func_177230_c() == Blocks.field_150355_j ||
                            world.func_180495_p(newPos.func_177968_d().func_177977_b()).func_177230_c() == Blocks.field_150355_j) ) {
                    // One cane comes from the first of slots 0 to 3 that holds cane, and a cane
                    // block is placed; the break spends one item per spot. If no input slot holds
                    // cane, the spot stays air.
                    for (int i = 0; i < 4; i++) {
                        if (this.items.get(i).func_77973_b() == Items.field_222065_kN) {
                            this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() - 1);
                            world.func_175656_a(newPos, Blocks.field_196608_cF.func_176223_P());
                            this.func_70296_d();
                            break;
                        }
                    }
                } else {
                    // Any spot that fails the planting test is checked for cane one block above
                    // it. The cane at the spot itself stays as a root, and only the growth above
                    // it is taken.
                    BlockState shugarcaneState = world.func_180495_p(newPos.func_177984_a());
                    if (shugarcaneState.func_177230_c() == Blocks.field_196608_cF) {
                        // All eight slots are searched in order. A cane stack below 64 gains one,
                        // or else the first empty slot gets a new stack of one. For example, with
                        // 64 cane in slot 0 and slot 1 empty, slot 1 receives the cane. The block
                        // is removed only when one of these branches runs.
                        for (int i = 0; i < 8; i++) {
                            if (this.items.get(i).func_77973_b() == Items.field_222065_kN && this.items.get(i).func_190916_E() < 64) {
                                field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1.0D, 1.0D, 1.0D);
                                this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() + 1);
                                if (this.items.get(i).func_190916_E() > 64) {
                                    this.items.get(i).func_190920_e(64);
                                }
                                world.func_175656_a(newPos.func_177984_a(), Blocks.field_150350_a.func_176223_P());
                                break;
                            } else if (this.items.get(i).func_190926_b()) {
                                this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1.0D, 1.0D, 1.0D);
                                func_70299_a(i, new ItemStack(Items.field_222065_kN));
                                world.func_175656_a(newPos.func_177984_a(), Blocks.field_150350_a.func_176223_P());
                                break;
                            }
                        }
                        // The entity is marked dirty after every harvest attempt, even when no
                        // slot could take the cane.
                        this.func_70296_d();
                    }
                }
            }
    }

    // ---------------------
    // FOR IMPLEMENTING ISidedInventory
    @Override
    public int[] func_180463_a(Direction direction) {
        // Every side lists all eight slots; the insert and extract checks below decide what each
        // slot allows.
        return new int[] {0, 1, 2, 3, 4, 5, 6, 7};
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
        // Insertion needs the inventory's own item check to pass and is limited to input slots 0
        // to 3.
        return this.func_94041_b(index, stack) && (index == 0 || index == 1 || index == 2 || index == 3);
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
        // Any stack may be extracted from output slots 4 to 7, on any side.
        return index == 4 || index == 5 || index == 6 || index == 7;
    }

    // ---------------------
    // FOR IMPLEMENTING ISidedInventory (ISidedInventory extends IInventory extends IClearable)
    // ---------------------
    // FOR IMPLEMENTING IInventory
    @Override
    protected ITextComponent func_213907_g() {
        return new TranslationTextComponent("container.steamworks.shugarcane_farmer");
    }

    @Override
    protected Container func_213906_a(int id, PlayerInventory playerInventory) {
        return new ShugarcaneFarmerContainer(id, playerInventory, this, this.fields);
    }

    @Override
    public int func_70302_i_() {
        // Must match the eight-entry slot list.
        return 8;
    }

    @Override
    public boolean func_191420_l() {
        // Empty only when all eight slots are.
        return this.items.stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // Returns the stored stack itself, so a caller that changes it changes the slot.
        return this.items.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int amount) {
        return ItemStackHelper.func_188382_a(this.items, index, amount);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(this.items, index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Stores the stack without size checks or a dirty mark; the harvest path calls this for a
        // new one-item stack and marks dirty afterwards.
        this.items.set(index, stack);
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Usable only while this entity is still the one at its position and the player's squared
        // distance to the block centre is at most 64, which means within 8 blocks.
        return this.field_145850_b != null && this.field_145850_b.func_175625_s(this.field_174879_c) == this && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        // Clearing a NonNullList that has a default resets each slot to the empty stack and keeps
        // all eight entries.
        this.items.clear();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tags) {
        super.func_230337_a_(state, tags);
        // A fresh list before loading makes slots that are missing from the tag come out empty
        // instead of keeping their old stacks.
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(tags, this.items);
        // A missing "Progress" key reads as 0.
        this.progress = tags.func_74762_e("Progress");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tags) {
        super.func_189515_b(tags);
        ItemStackHelper.func_191282_a(tags, this.items);
        tags.func_74768_a("Progress", this.progress);
        return tags;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The update tag already carries progress; the slots are added here, so the packet holds
        // both.
        CompoundNBT tags = this.func_189517_E_();
        ItemStackHelper.func_191282_a(tags, this.items);
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, tags);
    }

    @Override
    public CompoundNBT func_189517_E_() {
        // The chunk-load tag carries progress but not the slots.
        CompoundNBT tags = super.func_189517_E_();
        tags.func_74768_a("Progress", this.progress);
        return tags;
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
        // The client loads the slots that the update packet carries.
        this.func_230337_a_(this.func_195044_w(), packet.func_148857_g());
    }

    // ---------------------
    // FOR IMPLEMENTING AUTOMATION
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // An item handler is returned only for a non-null side while the entity is not removed.
        // Every horizontal side shares the NORTH wrapper at index 2.
        if (!field_145846_f && side != null && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
        {
            if (side == Direction.UP)
                return handlers[0].cast();
            else if (side == Direction.DOWN)
                return handlers[1].cast();
            else
                return handlers[2].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // Invalidating the handlers lets other blocks that hold them drop their references.
        for (LazyOptional<? extends IItemHandler> handler : handlers) {
            handler.invalidate();
        }
    }
}
