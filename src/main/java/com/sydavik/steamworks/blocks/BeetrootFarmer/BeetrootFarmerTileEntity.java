/*
 * Runs the farming machine on the server. Each tick it scans the 25 positions around it at its own
 * height, plants from seed slots 0-3 where a spot matches, and harvests fully grown blocks into
 * output slots 4-7 while adding seeds back. The eight-slot list is saved to and loaded from NBT,
 * sent to clients in update packets, and exposed to neighbouring blocks through sided item-handler
 * capabilities. The menu built here works on this tile directly and shares a one-value int array;
 * encodeExtraData writes that array's size for the client menu to read.
 */
package com.sydavik.steamworks.blocks.BeetrootFarmer;

import com.sydavik.steamworks.setup.ModTileEntityTypes;

import java.util.Random;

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
import net.minecraft.state.properties.BlockStateProperties;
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

public class BeetrootFarmerTileEntity extends LockableTileEntity implements ISidedInventory, ITickableTileEntity {

    private static final int FREQUENCY_TICKS = 20;
    static final int WORK_TIME = 40;
    private NonNullList<ItemStack> items;
    private final LazyOptional<? extends IItemHandler>[] handlers;
    private int progress = 0;
    /**
     * Exposes one value, index 0 as progress, to the menu; other indexes read as 0 and writes to
     * them do nothing.
     */
    private final IIntArray fields = new IIntArray() {
        public int func_221476_a(int index) {
            switch (index) {
                case 0:
                    return BeetrootFarmerTileEntity.this.progress;
                default:
                    return 0;
            }
        }

        public void func_221477_a(int index, int value) {
            switch (index) {
                case 0:
                    BeetrootFarmerTileEntity.this.progress = value;
                default:
            }
        }

        public int func_221478_a() {
            return 1;
        }
    };

    public BeetrootFarmerTileEntity() {
        super(ModTileEntityTypes.BEETROOT_FARMER.get());
        // Three wrappers in the order up, down, north; getCapability picks from this array by
        // those positions.
        this.handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);
        // Eight slots, 0-3 for seeds and 4-7 for output, all empty at the start.
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
    }

    void encodeExtraData(PacketBuffer buffer) {
        // Writes the field count, 1, as a single byte.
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
        // A new random source each tick, used only for the extra seeds after a harvest.
        Random rand = new Random();

        // Scans a 5 by 5 area at the machine's own height, centred on it.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                BlockPos pos = this.field_174879_c;
                // Offsets from -2 to 2 keep the same Y; a machine at (10, 64, 10) covers (8..12,
                // 64, 8..12), its own spot included.
                BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);

                // Plants only where the spot holds the default state of the first block and the
                // block directly below is the required ground block.
                if (world.func_180495_p(newPos) == Blocks.field_150350_a.func_176223_P()
                        && world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150458_ak) {

                    // Takes one item from the first seed slot, in order 0 to 3, that holds the
                    // seed item, and places the crop's default state; a stack of 1 drops to 0 and
                    // the slot then reads as empty.
                    for (int i = 0; i < 4; i++) {
                        if (this.items.get(i).func_77973_b() == Items.field_185163_cU) {
                            this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() - 1);
                            world.func_175656_a(
                                newPos,
                                Blocks.field_185773_cZ.func_176223_P()
                            );
                            this.func_70296_d();
                            break;
                        }
                    }
                } else if(this.items.get(4).func_190916_E() >= 64 && this.items.get(5).func_190916_E() >= 64 && this.items.get(6).func_190916_E() >= 64 && this.items.get(7).func_190916_E() >= 64) {
                    return;
                }

                // Reads the state again after any planting, and harvests only the crop block in
                // the exact state whose property is 3.
                BlockState beetrootState = world.func_180495_p(newPos);
                if (beetrootState == Blocks.field_185773_cZ.func_176223_P().func_206870_a(BlockStateProperties.field_208168_U, 3)) {
                    // With every output slot at 64 or more, the tick ends and the grown crop stays
                    // in place.
                    if(this.items.get(4).func_190916_E() >= 64 && this.items.get(5).func_190916_E() >= 64 && this.items.get(6).func_190916_E() >= 64 && this.items.get(7).func_190916_E() >= 64) {
                        return;
                    }
                    // Uses the first output slot, in order 4 to 7, that either holds the harvested
                    // item below 64 or is empty, so an empty slot 4 is taken before a partly
                    // filled slot 5; the crop spot is then set to the first block's default state.
                    for (int i = 4; i < 8; i++) {
                        if (this.items.get(i).func_77973_b() == Items.field_185164_cV && this.items.get(i).func_190916_E() < 64) {
                            this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y,
                                    newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(),
                                    1.0, 1.0, 1.0
                            );
                            this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() + 1);
                            if (this.items.get(i).func_190916_E() > 64) this.items.get(i).func_190920_e(64);
                            world.func_175656_a(
                                    newPos,
                                    Blocks.field_150350_a.func_176223_P()
                            );
                            break;
                        } else if (this.items.get(i).func_190926_b()) {
                            this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y,
                                    newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(),
                                    1.0, 1.0, 1.0
                            );
                            // An empty output slot gets a new stack of one.
                            this.func_70299_a(i, new ItemStack(Items.field_185164_cV));
                            world.func_175656_a(
                                    newPos,
                                    Blocks.field_150350_a.func_176223_P()
                            );
                            break;
                        }
                    }

                    // Seeds are added back only while some output slot is below 64, counted after
                    // this harvest.
                    boolean isFull = this.items.get(4).func_190916_E() >= 64 && this.items.get(5).func_190916_E() >= 64 && this.items.get(6).func_190916_E() >= 64 && this.items.get(7).func_190916_E() >= 64;
                    if (!isFull) {
                        // Adds to the first seed slot holding the seed item below 64, or fills the
                        // first empty one; a stack of 10 becomes 11 to 13, and 63 + 3 = 66 is cut
                        // to 64.
                        for (int i = 0; i < 4; i++) {
                            if (this.items.get(i).func_77973_b() == Items.field_185163_cU && this.items.get(i).func_190916_E() < 64) {
                                this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() + 1 + rand.nextInt(3));
                                if (this.items.get(i).func_190916_E() > 64) this.items.get(i).func_190920_e(64);

                                break;
                            } else if (this.items.get(i).func_190926_b()) {
                                this.func_70299_a(i, new ItemStack(Items.field_185163_cU));
                                // A new seed stack starts at 1 and gains 1 or 2 more, ending at 2
                                // or 3.
                                this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() + 1 + rand.nextInt(2));
                                break;
                            }
                        }

                    }
                    // Marks the tile changed so the new slot contents are saved.
                    this.func_70296_d();
                }
            }
        }
    }

    @Override
    public int[] func_180463_a(Direction direction) {
        // Every face sees all eight slots; the two checks below decide what may go in or come out.
        return new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
        // Automation may insert only into seed slots 0-3, and only stacks that the inventory's
        // general validity check accepts.
        return this.func_94041_b(index, stack) && (index == 0 || index == 1 || index == 2 || index == 3);
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
        // Automation may take only from output slots 4-7, from any face.
        return index == 4 || index == 5 || index == 6 || index == 7;
    }

    /**
     * Get the translation key for your inventory
     */
    @Override
    protected ITextComponent func_213907_g() {
        return new TranslationTextComponent("container.steamworks.beetroot_farmer");
    }

    /**
     * Create menu instance and return it.
     */
    @Override
    protected Container func_213906_a(int id, PlayerInventory playerInventory) {
        // The menu is given this tile as its inventory, so its slots read and change this tile's
        // list directly.
        return new BeetrootFarmerContainer(id, playerInventory, this, fields);
    }

    @Override
    public int func_70302_i_() {
        return 8;
    }

    @Override
    public boolean func_191420_l() {
        // Empty only when all eight slots are.
        return this.items.stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // Returns the stored stack itself, so callers that change it change the slot.
        return this.items.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int amount) {
        // Splits up to amount items off the slot; the result is empty for an empty slot or an
        // amount of zero or less.
        return ItemStackHelper.func_188382_a(this.items, index, amount);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // Takes the whole stack out of the slot, leaving the slot empty, and returns it.
        return ItemStackHelper.func_188383_a(this.items, index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        this.items.set(index, stack);
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Usable only while this exact tile is still at its position and the player is within a
        // squared distance of 64, that is 8 blocks, of the block centre.
        return this.field_145850_b != null && this.field_145850_b.func_175625_s(this.field_174879_c) == this && player.func_70092_e(
                this.field_174879_c.func_177958_n() + 0.5D,
                this.field_174879_c.func_177956_o() + 0.5D,
                this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        this.items.clear();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tags) {
        super.func_230337_a_(state, tags);
        // Starts from an empty list of eight so slots missing from the tag load as empty instead
        // of keeping old stacks.
        this.items = NonNullList.func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(tags, this.items);
        // Reads 0 when the tag has no Progress entry.
        progress = tags.func_74762_e("Progress");
    }

    // CompoundNBT tags contains what's saved in world
    @Override
    public CompoundNBT func_189515_b(CompoundNBT tags) {
        super.func_189515_b(tags);
        // Writes each non-empty slot together with its slot index.
        ItemStackHelper.func_191282_a(tags, this.items);
        tags.func_74768_a("Progress", this.progress);
        return tags;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // Adds the slot list to the update tag so clients can show the contents; onDataPacket
        // loads it when it arrives.
        CompoundNBT tags = func_189517_E_();
        ItemStackHelper.func_191282_a(tags, items);
        return new SUpdateTileEntityPacket(field_174879_c, 1, tags);
    }

    @Override
    public CompoundNBT func_189517_E_() {
        CompoundNBT tags = super.func_189517_E_();
        tags.func_74768_a("Progress", this.progress);
        return tags;
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
        // The client loads the slots that the update packet carries.
        this.func_230337_a_(this.func_195044_w(), packet.func_148857_g());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // A request for the item handler with a side, while the tile is not removed, gets a
        // wrapper: up and down have their own, and every other face uses the north one; a null
        // side goes to the parent.
        if (!this.field_145846_f && side != null && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (side == Direction.UP) return this.handlers[0].cast();
            else if (side == Direction.DOWN) return this.handlers[1].cast();
            else return this.handlers[2].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // Invalidates each handler so neighbours holding these optionals stop using this tile once
        // it is removed.
        for (LazyOptional<? extends IItemHandler> handler : this.handlers) {
            handler.invalidate();
        }
    }

}
