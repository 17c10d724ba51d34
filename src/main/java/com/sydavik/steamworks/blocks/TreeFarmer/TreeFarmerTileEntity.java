package com.sydavik.steamworks.blocks.TreeFarmer;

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

/**
 * Plants oak saplings from slots 0-3 on grass and dirt around it and cuts grown oak trunks into
 * slots 4-7.
 */
public class TreeFarmerTileEntity extends LockableTileEntity implements ISidedInventory, ITickableTileEntity {

    /**
     * Always eight stacks, 0-3 input and 4-7 output; empty slots hold the empty stack, never null.
     * Not final because loading replaces the list.
     */
    private NonNullList<ItemStack> items;
    private final LazyOptional<? extends IItemHandler>[] handlers;

    private int progress = 0;

    /**
     * Only progress is synced to the container, as index 0; other indices read 0 and ignore writes.
     */
    private final IIntArray fields = new IIntArray() {
        @Override
        public int func_221476_a(int index) {
            switch (index) {
                case 0: return TreeFarmerTileEntity.this.progress;
                default: return 0;
            }
        }

        @Override
        public void func_221477_a(int index, int value) {
            switch (index) {
                case 0: TreeFarmerTileEntity.this.progress = value; break;
            }
        }

        @Override
        public int func_221478_a() {
            // This count of 1 is the byte encodeExtraData sends, so the client builds a
            // one-element IntArray.
            return 1;
        }
    };

    public TreeFarmerTileEntity() {
        super(ModTileEntityTypes.TREE_FARMER.get());
        // Handler order UP, DOWN, NORTH must match the indices used in getCapability.
        this.handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);
        // Eight slots, matching the size reported below and the eight indices every side is
        // offered.
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
    }

    /**
     * Writes exactly one byte, which the client container reads back, so both must change
     * together.
     */
    void encodeExtraData(PacketBuffer buffer) {
        // Sends only the field count; the client builds an IntArray of that size from this byte.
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
        // Nothing is done while all four outputs are full.
        if (this.items.get(4).func_190916_E() >= 64 && this.items.get(5).func_190916_E() >= 64
                && this.items.get(6).func_190916_E() >= 64 && this.items.get(7).func_190916_E() >= 64) {
            return;
        }

        // Scans a 5 by 5 area at the machine's own height.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                BlockPos pos = this.field_174879_c;
                // A machine at (10, 64, -3) checks x 8 to 12 and z -5 to -1, all at y 64. Its own
                // spot is included but is neither air nor an oak log, so nothing happens there.
                BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);

                // Air over a grass block or dirt is planted from the first input slot holding oak
                // saplings, one sapling per spot.
                if (world.func_180495_p(newPos) == Blocks.field_150350_a.func_176223_P()
                        && (world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_196658_i
                        || world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150346_d)) {
                    // Slots are searched 0 to 3; a slot holding anything else is passed over, and
                    // with no saplings the spot stays air.
                    for (int i = 0; i < 4; i++) {
                        if (this.items.get(i).func_77973_b() == Items.field_221592_t) {
                            // A count falling to 0 leaves the slot empty, so the next spot looks
                            // further along.
                            this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() - 1);
                            world.func_175656_a(newPos, Blocks.field_196674_t.func_176223_P());
                            // Marks the inventory changed so the used sapling is saved.
                            this.func_70296_d();
                            break;
                        }
                    }
                } else {
                    // An oak log on the spot is a grown tree's trunk: it and the logs straight above
                    // it are cut, each one stored, until a log finds no room.
                    BlockPos logPos = newPos;
                    // storeLog runs before the log is removed, so when no output has room the log
                    // stays in place and no wood is lost.
                    while (world.func_180495_p(logPos).func_177230_c() == Blocks.field_196617_K && this.storeLog()) {
                        this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y, logPos.func_177958_n(), logPos.func_177956_o(), logPos.func_177952_p(), 1.0D, 1.0D, 1.0D);
                        world.func_175656_a(logPos, Blocks.field_150350_a.func_176223_P());
                        this.func_70296_d();
                        // Only the column straight up is followed; logs beside the trunk are left.
                        logPos = logPos.func_177984_a();
                    }
                }
            }
        }
    }

    /**
     * Adds one oak log to the first output slot that holds logs under 64 or is empty; false when
     * no output can take it.
     */
    private boolean storeLog() {
        // The first slot meeting either rule wins, so an empty slot 4 is filled before a part-full
        // slot 5.
        for (int i = 4; i < 8; i++) {
            if (this.items.get(i).func_77973_b() == Items.field_221554_G && this.items.get(i).func_190916_E() < 64) {
                this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() + 1);
                return true;
            } else if (this.items.get(i).func_190926_b()) {
                // A fresh stack starts at one log.
                this.func_70299_a(i, new ItemStack(Items.field_221554_G));
                return true;
            }
        }
        return false;
    }

    @Override
    public int[] func_180463_a(Direction direction) {
        // Every side sees all eight slots; the insert and extract rules below narrow what each may
        // do.
        return new int[] {0, 1, 2, 3, 4, 5, 6, 7};
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
        // Automation may insert only into input slots 0 to 3.
        return this.func_94041_b(index, stack) && (index == 0 || index == 1 || index == 2 || index == 3);
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
        // Automation may extract only from output slots 4 to 7, whatever the item or side.
        return index == 4 || index == 5 || index == 6 || index == 7;
    }

    @Override
    protected ITextComponent func_213907_g() {
        return new TranslationTextComponent("container.steamworks.tree_farmer");
    }

    @Override
    protected Container func_213906_a(int id, PlayerInventory playerInventory) {
        // The container gets this inventory and these fields directly, so its slots and progress
        // read the live values.
        return new TreeFarmerContainer(id, playerInventory, this, this.fields);
    }

    @Override
    public int func_70302_i_() {
        // Must match the eight-element list and the slot arrays given to each side.
        return 8;
    }

    @Override
    public boolean func_191420_l() {
        // Empty only when all eight slots are.
        return this.items.stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    public ItemStack func_70301_a(int index) {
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
        this.items.set(index, stack);
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Usable only while this tile entity is still at its position and the player is within 8
        // blocks (64 is the squared distance).
        return this.field_145850_b != null && this.field_145850_b.func_175625_s(this.field_174879_c) == this && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        // Resets every slot to the empty stack; the list stays eight long.
        this.items.clear();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tags) {
        super.func_230337_a_(state, tags);
        // The list is rebuilt first so that slots missing from the tag load as empty.
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(tags, this.items);
        // A tag without Progress gives 0.
        this.progress = tags.func_74762_e("Progress");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tags) {
        // The base tag carries the tile's id and position; slots and progress are added on top.
        super.func_189515_b(tags);
        ItemStackHelper.func_191282_a(tags, this.items);
        tags.func_74768_a("Progress", this.progress);
        return tags;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The update tag carries the position and progress; the items are added for the client.
        CompoundNBT tags = this.func_189517_E_();
        ItemStackHelper.func_191282_a(tags, this.items);
        // onDataPacket below does not read the type number passed here.
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, tags);
    }

    @Override
    public CompoundNBT func_189517_E_() {
        CompoundNBT tags = super.func_189517_E_();
        tags.func_74768_a("Progress", this.progress);
        return tags;
    }

    /**
     * Loading through the read method rebuilds the list first, so slots missing from the packet
     * become empty on the client.
     */
    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
        // The client loads the slots that the update packet carries.
        this.func_230337_a_(this.func_195044_w(), packet.func_148857_g());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Removed tiles and null sides fall through to the default capability lookup; every
        // horizontal side shares the NORTH handler.
        if (!this.field_145846_f && side != null && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (side == Direction.UP) {
                return this.handlers[0].cast();
            } else if (side == Direction.DOWN) {
                return this.handlers[1].cast();
            } else {
                return this.handlers[2].cast();
            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void func_145843_s() {
        // Handlers are invalidated on removal so holders of the LazyOptional stop using this
        // inventory.
        super.func_145843_s();
        for (LazyOptional<? extends IItemHandler> handler : this.handlers) {
            handler.invalidate();
        }
    }
}
