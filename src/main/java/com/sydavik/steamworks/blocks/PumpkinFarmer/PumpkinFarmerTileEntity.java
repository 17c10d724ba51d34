/*
 * Pumpkin farmer block entity that works only on the server. Each tick it plants seeds from input
 * slots 0-3 on nearby farmland, then breaks grown pumpkin blocks in a wider square and stores them
 * in its eight slots. Automation reaches the slots through three sided wrappers chosen by face.
 * Inserts are limited to slots 0-3 and extraction to slots 4-7. A menu opens over
 * PumpkinFarmerContainer with a one-value progress array. Slots and progress are saved to NBT, and
 * the update packet carries them to the client, which reloads them through the same read method.
 */
package com.sydavik.steamworks.blocks.PumpkinFarmer;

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

public class PumpkinFarmerTileEntity extends LockableTileEntity implements ISidedInventory, ITickableTileEntity {
    static final int WORK_TIME = 40; // 2 seconds

    private static final int FREQUENCY_TICKS = 20;
    static final int PUMPKIN_RANGE = 1;

    /**
     * Eight slots: 0-3 are the input side and 4-7 the output side. The list is replaced wholesale
     * when NBT is read, so other code must not keep a reference to it.
     */
    private NonNullList<ItemStack> items;
    /**
     * Wrappers for UP, DOWN and NORTH, in that order; getCapability indexes into this array by
     * side, and remove invalidates every one.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers;

    /**
     * Saved under the "Progress" NBT key and exposed to the menu as field 0.
     */
    private int progress = 0;

    /**
     * Sync view handed to the container: index 0 reads and writes progress, any other index reads
     * 0 and ignores writes, and the size is 1.
     */
    private final IIntArray fields = new IIntArray() {
        public int func_221476_a(int index) {
            switch (index){
                case 0: return PumpkinFarmerTileEntity.this.progress;
                default: return 0;
            }
        }

        public void func_221477_a(int index, int value) {
            switch (index){
                case 0: PumpkinFarmerTileEntity.this.progress = value; break;
            }
        }

        @Override
        public int func_221478_a() {
            return 1;
        }
    };


    public PumpkinFarmerTileEntity() {
        super(ModTileEntityTypes.PUMPKIN_FARMER.get());
        // SidedInvWrapper.create returns one handler per listed direction in argument order, so
        // the indexes 0, 1, 2 used in getCapability depend on UP, DOWN, NORTH staying in this
        // order.
        this.handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);
        // Size 8 must match the slot count reported below and the slot indexes used throughout.
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
    }

    void encodeExtraData(PacketBuffer buffer) {
        // Writes the field count as one byte; a buffer-built client container, like
        // ShugarcaneFarmerContainer's, reads it back to size its IntArray.
        buffer.writeByte(this.fields.func_221478_a());
    }

    @Override
    public void func_73660_a() {
        World world = this.field_145850_b;
        assert world != null;
        // Only the server farms; the client gets the blocks and slots from it.
        if (world.field_72995_K) {
            return;
        }

        // Stops all work once each output slot 4-7 holds 64 or more, judged by count alone,
        // whatever the item.
        if (this.items.get(4).func_190916_E() >= 64 && this.items.get(5).func_190916_E() >= 64 &&
            this.items.get(6).func_190916_E() >= 64 && this.items.get(7).func_190916_E() >= 64) {
            return;
        }

        // Plant seeds from the input slots on free farmland around the block
        for (int i = -2; i <= 2; i++) {
            for (int j = -2; j <= 2; j++) {
                BlockPos pos = this.field_174879_c;
                BlockPos newPos = new BlockPos(pos.func_177958_n() + i, pos.func_177956_o(), pos.func_177952_p() + j);

                // A spot qualifies only if it equals the default air state, has farmland directly
                // below and air to the east and west; north and south are not checked.
                if (world.func_180495_p(newPos) == Blocks.field_150350_a.func_176223_P()) {
                    if (world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150458_ak &&
                        world.func_180495_p(newPos.func_177974_f()).func_177230_c() == Blocks.field_150350_a &&
                        world.func_180495_p(newPos.func_177976_e()).func_177230_c() == Blocks.field_150350_a) {
                        // Takes one seed from the first input slot holding them, and the break
                        // keeps it to one seed per spot. Shrinking a stack of 1 to 0 leaves an
                        // empty stack in that slot.
                        for (int k = 0; k < 4; k++) {
                            if (items.get(k).func_77973_b() == Items.field_151080_bb) {
                                items.get(k).func_190920_e(items.get(k).func_190916_E() - 1);
                                world.func_175656_a(newPos, Blocks.field_150393_bb.func_176223_P());
                                // Marks the data changed so the shrunk slot is saved.
                                this.func_70296_d();
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Harvest grown pumpkins into the inventory
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                BlockPos pos = this.field_174879_c;
                BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);
                BlockState pumpkinState = world.func_180495_p(newPos);
                if (pumpkinState.func_177230_c() == Blocks.field_150423_aK) {
                    // Searches all eight slots in order, input slots included, and stores into the
                    // first that holds pumpkins under 64 or is empty. For example, slot 4 at 63
                    // goes to 64 and the block is removed, and the next pumpkin skips slot 4. If
                    // no slot fits, the pumpkin stays in the world.
                    for (int i = 0; i < 8; i++) {
                        if (items.get(i).func_77973_b() == Items.field_221687_cF && items.get(i).func_190916_E() < 64) {
                            // The particle is placed at the harvested block's corner coordinates,
                            // not its centre.
                            this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(),
                                    newPos.func_177952_p(), 1.0, 1.0, 1.0);
                            items.get(i).func_190920_e(items.get(i).func_190916_E() + 1);
                            if (items.get(i).func_190916_E() > 64) {
                                items.get(i).func_190920_e(64);
                            }
                            // The block becomes air only after its pumpkin has been stored.
                            world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
                            break;
                        } else if (items.get(i).func_190926_b()) {
                            this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(),
                                    newPos.func_177952_p(), 1.0, 1.0, 1.0);
                            this.func_70299_a(i, new ItemStack(Items.field_221687_cF));
                            world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
                            break;
                        }
                    }
                    // Marks changed for every pumpkin found, even when no slot had room.
                    this.func_70296_d();
                }
            }
        }
    }

    /**
     * Guaranteed to return a non-null int[] array
     */
    @Override
    public int[] func_180463_a(Direction side) {
        // Every face exposes all eight slots; the insert and extract checks below do the per-slot
        // filtering.
        return new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    }

    /**
     * Returns true if the specified ItemStack can be inserted into the slot at the given side.
     */
    @Override
    public boolean func_180462_a(int index, ItemStack itemStackIn, @Nullable Direction direction) {
        // Insertion needs the inventory's item check to pass and an input slot 0-3; the direction
        // is ignored.
        return func_94041_b(index, itemStackIn) && (index == 0 || index == 1 || index == 2 || index == 3);
    }

    /**
     * Returns true if the specified ItemStack can be extracted from the slot at the given side.
     */
    @Override
    public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
        // Extraction is allowed from output slots 4-7 for any stack and any direction.
        return (index == 4 || index == 5 || index == 6 || index == 7);
    }

    protected ITextComponent func_213907_g(){
        return new TranslationTextComponent("container.steamworks.pumpkin_farmer");
    }

    @Override
    protected Container func_213906_a(int id, PlayerInventory playerInventory) {
        // Passing fields lets the container track progress for the client.
        return new PumpkinFarmerContainer(id, playerInventory, this, fields);
    }


    /**
     * Returns the number of slots in the inventory.
     */
    @Override
    public int func_70302_i_() {
        // Must agree with the size of items; the NBT read sizes the reloaded list from this value.
        return 8;
    }

    @Override
    public boolean func_191420_l() {
        // Empty only when all eight slots are.
        return this.items.stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // Returns the stored stack itself, so callers changing it change the inventory; an index
        // outside 0-7 throws.
        return this.items.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
      // Splits up to count items off the slot; the helper yields an empty stack for an empty slot
      // or a non-positive count.
      return ItemStackHelper.func_188382_a(this.items, index, count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // Takes the whole stack out, leaving the slot empty.
        return ItemStackHelper.func_188383_a(this.items, index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Stores the stack as given, with no count limit and no change mark; the harvest loop
        // marks the change itself right after calling this.
        this.items.set(index, stack);
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Usable only while this entity is still the one at its position and the player's squared
        // distance to the block centre is at most 64. An offset of 6, 5, 0 gives 61 and is
        // allowed, while 6, 6, 0 gives 72 and is refused.
        return this.field_145850_b != null && this.field_145850_b.func_175625_s(this.field_174879_c) == this
                && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5d,
                                this.field_174879_c.func_177956_o() + 0.5d,
                                this.field_174879_c.func_177952_p() + 0.5d) <= 64d;
    }

    @Override
    public void func_174888_l() {
        this.items.clear();
    }

    @Override
    public void func_230337_a_(BlockState blockState, CompoundNBT tags) {
        super.func_230337_a_(blockState, tags);
        // Reallocates eight empty slots before loading, so slots missing from the tag end empty
        // instead of keeping old stacks.
        this.items = NonNullList.func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(tags, this.items);
        // A missing Progress key reads as 0.
        this.progress = tags.func_74762_e("Progress");
    }


    @Override
    public CompoundNBT func_189515_b(CompoundNBT tags) {
        super.func_189515_b(tags);

        // Slots and progress are both written here because the read method restores both from the
        // same tag.
        ItemStackHelper.func_191282_a(tags, this.items);
        tags.func_74768_a("Progress", this.progress);

        return tags;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // Starts from the update tag, which carries progress, and adds the slots so a client
        // receiving the packet sees the contents.
        CompoundNBT tags = this.func_189517_E_();
        ItemStackHelper.func_191282_a(tags, this.items);

        // The 1 is the packet's type number; onDataPacket does not check it.
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, tags);
    }

    @Override
    public CompoundNBT func_189517_E_() {
        CompoundNBT tags = super.func_189517_E_();
        tags.func_74768_a("Progress", progress);

        return tags;
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
        // The client loads the slots that the update packet carries.
        this.func_230337_a_(this.func_195044_w(), packet.func_148857_g());
    }


    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Only item handler requests for a non-null side while the entity is not removed get a
        // wrapper; a null side falls through to the default.
        if (!this.field_145846_f && side != null && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (side == Direction.UP) {
                return handlers[0].cast();
            } else if (side == Direction.DOWN) {
                return handlers[1].cast();
            } else {
                // Every horizontal side shares the NORTH wrapper; the slot and extract checks
                // ignore direction, so access is the same from each.
                return handlers[2].cast();
            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void func_145843_s() {
        // Invalidating after removal tells anything holding these handlers that they are no longer
        // valid.
        super.func_145843_s();
        for (LazyOptional<? extends IItemHandler> handler : handlers) {
            handler.invalidate();
        }
    }
}
