/*
 * Works the 5 by 5 square of positions around the block, at its own height, on the server. Where a
 * position is in the default state of Blocks.field_150350_a above Blocks.field_150458_ak, it
 * plants from input slots 0-3. Where it holds a grown crop, it harvests into output slots 4-7 and
 * puts seeds back into the inputs. The sided automation rules, the three capability wrappers and
 * WheatFarmerContainer all work on the same eight-slot list and the one-entry field array. Slots
 * and progress are written to NBT both for saving and for the update packet, which the client
 * reads back through the same load method.
 */
package com.sydavik.steamworks.blocks.WheatFarmer;

import com.sydavik.steamworks.setup.ModTileEntityTypes;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CropsBlock;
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

public class WheatFarmerTileEntity extends LockableTileEntity implements ISidedInventory, ITickableTileEntity {

    final static int WORK_TIME = 40;    // [ticks]
    private final static int FREQUENCY_TICKS = 20;  // [ticks]

    /**
     * Eight slots. Slots 0-3 only accept insertion from automation and hold Items.field_151014_N
     * for planting; slots 4-7 only allow extraction and collect Items.field_151015_O.
     */
    private NonNullList<ItemStack> items;

    /**
     * Wrappers created for UP, DOWN and NORTH in that order; getCapability indexes into this array
     * by side, so the order must match.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers;
    private int progress = 0;

    /**
     * Exposes progress to the container, which registers this array so its value is synced to the
     * client's IntArray.
     */
    private final IIntArray fields = new IIntArray() {
        @Override
        public int func_221476_a(int index) {
            // Only index 0 is backed by state; any other index reads 0.
            switch (index) {
                case 0:
                    return WheatFarmerTileEntity.this.progress;
                default:
                    return 0;
            }
        }

        @Override
        public void func_221477_a(int index, int value) {
            // Writes to indices other than 0 are ignored, so a client-side sync cannot change
            // anything else.
            switch (index) {
                case 0:
                    WheatFarmerTileEntity.this.progress = value;
                    break;
                default:
                    break;
            }
        }

        @Override
        public int func_221478_a() {
            // Must agree with encodeExtraData, which sends this size so the client builds an
            // IntArray of the same length.
            return 1;
        }
    };

    public WheatFarmerTileEntity() {
        super(ModTileEntityTypes.WHEAT_FARMER.get());
        this.handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
    }

    /**
     * Writes the field count, 1, as a byte; WheatFarmerContainer's buffer constructor reads it
     * back to size its IntArray.
     */
    void encodeExtraData(PacketBuffer buffer) {
        buffer.writeByte(this.fields.func_221478_a());
    }

    @Override
    public void func_73660_a() {

        World world = field_145850_b;
        assert world != null;
        // Only the server farms; the client gets the blocks and slots from it.
        if (world.field_72995_K)
            return;
        // A new Random on each call; it only sets how many seeds a harvest returns.
        Random rand = new Random();

        // Offsets -2 to 2 on x and z give 25 positions, including the block's own column. For a
        // block at (10, 64, 10), x and z each run from 8 to 12. Each position gets at most one
        // action per call.
        for (int x = -2; x<=2; x++) {
            for (int z = -2; z<=2; z++) {
                BlockPos pos = this.field_174879_c;
                BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);

                // The planting branch compares against the exact default state, so any other block
                // at the position falls through to the harvest branch.
                if (world.func_180495_p(newPos) == Blocks.field_150350_a.func_176223_P() && world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150458_ak) {
                    // Takes one item from the first input slot holding Items.field_151014_N and
                    // plants once; later slots are left alone.
                    for (int i = 0; i < 4; i++) {
                        if (items.get(i).func_77973_b() == Items.field_151014_N) {
                            items.get(i).func_190920_e(items.get(i).func_190916_E() - 1);
                            world.func_175656_a(newPos, Blocks.field_150464_aj.func_176223_P());
                            this.func_70296_d();
                            break;
                        }
                    }
                } else {
                    // When every output slot holds 64 or more, this returns from the whole scan,
                    // not just this position, so the remaining positions are also skipped.
                    if ((items.get(4).func_190916_E() >= 64 && items.get(5).func_190916_E() >= 64 && items.get(6).func_190916_E() >= 64 && items.get(7).func_190916_E() >= 64))
                        return;

                    BlockState wheatState = world.func_180495_p(newPos);
                    // Only an exact match counts: the default state of Blocks.field_150464_aj with
                    // CropsBlock.field_176488_a set to 7. A crop with any other property value is
                    // passed over.
                    if (wheatState == Blocks.field_150464_aj.func_176223_P().func_206870_a(CropsBlock.field_176488_a, 7)) {

                        if ((items.get(4).func_190916_E() >= 64 && items.get(5).func_190916_E() >= 64 && items.get(6).func_190916_E() >= 64 && items.get(7).func_190916_E() >= 64))
                            return;
                        // The harvested item goes into the first output slot that either holds it
                        // below 64 or is empty. A slot holding some other item is skipped.
                        for (int i = 4; i < 8; i++) {
                            if (items.get(i).func_77973_b() == Items.field_151015_O && items.get(i).func_190916_E() < 64) {
                                this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1, 1, 1);
                                items.get(i).func_190920_e(items.get(i).func_190916_E() + 1);
                                world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
                                break;
                            } else if (items.get(i).func_190926_b()) {
                                this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1, 1, 1);
                                this.func_70299_a(i, new ItemStack(Items.field_151015_O));
                                world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
                                break;
                            }

                        }
                        // Seeds are only returned while at least one output slot is below 64.
                        boolean isFull = items.get(4).func_190916_E() >= 64 && items.get(5).func_190916_E() >= 64 && items.get(6).func_190916_E() >= 64 && items.get(7).func_190916_E() >= 64;
                        if (!isFull) {
                            for (int i = 0; i < 4; i++) {

                                if (items.get(i).func_77973_b() == Items.field_151014_N && items.get(i).func_190916_E() < 64) {
                                    // Adds 1 or 2. For example, 63 plus 2 gives 65, which the next
                                    // check caps at 64.
                                    items.get(i).func_190920_e(items.get(i).func_190916_E() + 1 + rand.nextInt(2));

                                    if (items.get(i).func_190916_E() > 64) {
                                        items.get(i).func_190920_e(64);
                                    }
                                    break;
                                } else if (items.get(i).func_190926_b()) {
                                    this.func_70299_a(i, new ItemStack(Items.field_151014_N));
                                    items.get(i).func_190920_e(items.get(i).func_190916_E() + 1 + rand.nextInt(1));
                                    break;
                                }
                            }
                        }
                        // Marks the block changed after every grown-crop match, whether or not a
                        // slot took the item.
                        this.func_70296_d();
                    }
                }
            }
        }
    }

    @Override
    public int[] func_180463_a(Direction direction) {
        // Every side sees all eight slots; the two checks below decide what may actually move.
        return new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction directionIn) {
        // Insertion needs both func_94041_b to pass and an input slot from 0 to 3.
        return func_94041_b(index, stack) && (index == 0 || index == 1 || index == 2 || index == 3);
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
        // Extraction is allowed from output slots 4-7 for any stack and any side.
        return index == 4 || index == 5 || index == 6 || index == 7;
    }

    @Override
    protected ITextComponent func_213907_g() {
        return new TranslationTextComponent("container.steamworks.wheat_farmer");
    }

    @Override
    protected Container func_213906_a(int id, PlayerInventory playerInventory) {
        // The server-side container gets this inventory and the live fields, so it reads progress
        // directly.
        return new WheatFarmerContainer(id, playerInventory, this, this.fields);
    }

    @Override
    public int func_70302_i_() {
        return 8;
    }

    @Override
    public boolean func_191420_l() {
        // Empty only when all eight slots are.
        return items.stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return items.get(index);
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
        items.set(index, stack);
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Requires a world, that this exact object is still the tile entity at its position, and
        // that func_70092_e to the block centre is at most 64.
        return field_145850_b != null && field_145850_b.func_175625_s(field_174879_c) == this && player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5) <= 64;
    }

    @Override
    public void func_174888_l() {
        items.clear();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tags) {
        super.func_230337_a_(state, tags);
        // Resets to eight empty slots before loading, so a slot missing from the tag ends up empty
        // instead of keeping its old stack.
        items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(tags, items);
        progress = tags.func_74762_e("Progress");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tags) {
        super.func_189515_b(tags);
        ItemStackHelper.func_191282_a(tags, items);
        tags.func_74768_a("Progress", progress);
        return tags;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The base update tag only carries progress, so the slots are added here. onDataPacket
        // then loads both through func_230337_a_.
        CompoundNBT tags = func_189517_E_();
        ItemStackHelper.func_191282_a(tags, items);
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
        // Only for item-handler requests with a given side, and only while field_145846_f is
        // false; everything else goes to the superclass.
        if (!this.field_145846_f && side != null && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (side == Direction.UP) {
                return this.handlers[0].cast();
            } else if (side == Direction.DOWN) {
                return this.handlers[1].cast();
            } else {
                // Every side other than UP and DOWN gets the NORTH wrapper.
                return this.handlers[2].cast();
            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();

        // Invalidating every wrapper tells anything holding one of these LazyOptionals to stop
        // using it.
        for (LazyOptional<? extends IItemHandler> handler : this.handlers) {
            handler.invalidate();
        }
    }
}
