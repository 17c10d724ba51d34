/*
 * Keeps carrots in eight slots and, each time func_73660_a runs on the server, plants carrots on
 * bare farmland and harvests fully grown carrots in a 5x5 square level with the block. Planting
 * draws from slots 0 to 3, while a harvest goes to the first fitting slot of all eight. Automation
 * can insert only into slots 0 to 3 and extract only from slots 4 to 7, through three side
 * wrappers. Progress is exposed to the container through fields and saved with the items, and the
 * update packet carries both to the client, which reloads them in onDataPacket.
 */
package com.sydavik.steamworks.blocks.CarrotFarmer;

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

public class CarrotFarmerTileEntity extends LockableTileEntity implements ISidedInventory, ITickableTileEntity {

    static final int WORK_TIME = 40;
    private static final int FREQUENCY_TICKS = 20;

    private NonNullList<ItemStack> items;
    /**
     * Three wrappers, made for UP, DOWN and NORTH in that order; getCapability picks them by index
     * 0, 1 and 2.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers;

    private int progress = 0;
    /**
     * Exposes progress as index 0 of a one-entry array; other indexes read as 0 and writes to them
     * are ignored.
     */
    private final IIntArray fields = new IIntArray() {
        @Override
        public int func_221476_a(int index) {
            switch (index) {
                case 0: return CarrotFarmerTileEntity.this.progress;
                default: return 0;
            }
        }
        @Override
        public void func_221477_a(int index, int value) {
            switch (index) {
                case 0: CarrotFarmerTileEntity.this.progress = value; break;
            }
        }
        @Override
        public int func_221478_a() {
            return 1;
        }
    };

    public CarrotFarmerTileEntity() {
        super(ModTileEntityTypes.CARROT_FARMER.get());
        // All three wrappers see the same slots, because func_180463_a returns 0 to 7 for every
        // direction.
        this.handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);
        // Eight empty slots: 0 to 3 feed planting and 4 to 7 are output, though a harvest may land
        // in any of them.
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
    }

    void encodeExtraData(PacketBuffer buffer) {
        // Writes the field count, which is 1, as one byte.
        buffer.writeByte(fields.func_221478_a());
    }

    @Override
    public void func_73660_a() {
        World world = this.field_145850_b;
        assert world != null;
        // Only the server farms; the client gets the blocks and slots from it.
        if (world.field_72995_K)
            { return; }
        // A new Random is made on every call; harvest yields are drawn from it.
        Random rand = new Random();
        // check if the harvested space perhaps has no more room for drop.
        if (items.get(4).func_190916_E() >= 64 && items.get(5).func_190916_E() >= 64
                && items.get(6).func_190916_E() >= 64 && items.get(7).func_190916_E() >= 64)
            { return; }

        // Scan the 5x5 area around the farmer.
        for (int x = -2; x <= 2; x++) {
            // Together with the outer loop, this visits 25 spots with x and z offsets from -2 to
            // 2, all at the farmer's own height; e.g. offset (-2, 2) from (10, 64, 10) gives (8,
            // 64, 12).
            for(int z = -2; z <= 2; z++) {
                BlockPos pos = this.field_174879_c;
                BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);


                // Empty space above farmland
                if (world.func_180495_p(newPos) == Blocks.field_150350_a.func_176223_P() &&
                    world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150458_ak) {
                    // If carrot in storage set space to carrot.
                    for(int i = 0; i < 4; i++) {
                        // Takes one carrot from the first of slots 0 to 3 that holds carrots, then
                        // breaks so a spot is planted once; if no slot holds carrots, the spot
                        // stays empty.
                        if(items.get(i).func_77973_b() == Items.field_151172_bF) {
                            items.get(i).func_190920_e(items.get(i).func_190916_E() - 1);
                            world.func_175656_a(newPos, Blocks.field_150459_bM.func_176223_P());
                            this.func_70296_d();
                            break;
                        }
                    }
                } else {
                    BlockState carrotState = world.func_180495_p(newPos);
                    // Check if carrot is at max growth stage.
                    if (carrotState == Blocks.field_150459_bM.func_176223_P().func_206870_a(CropsBlock.field_176488_a, 7)) {
                        // Walks slots 0 to 7 in order and uses the first that holds carrots below
                        // 64 or is empty; e.g. if slot 0 is full and slot 1 has 10 carrots, slot 1
                        // ends with 12 to 14. If no slot qualifies, the crop is not removed.
                        for(int i = 0; i < 8; i++) {
                            if(items.get(i).func_77973_b() == Items.field_151172_bF && items.get(i).func_190916_E() < 64) {
                                field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1.0D, 1.0D, 1.0D);

                                // Adds 2 to 4 carrots, since nextInt(3) yields 0, 1 or 2.
                                items.get(i).func_190920_e(items.get(i).func_190916_E() + 2 + rand.nextInt(3));

                                // Prevent having more than 64 carrots in slot.
                                if(items.get(i).func_190916_E() > 64) {
                                    // e.g. 62 plus a roll of 4 is 66, cut back to 64.
                                    items.get(i).func_190920_e(64);
                                }
                                // return block to air now that carrot has been picked.
                                world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
                                break;
                            } else if(items.get(i).func_190926_b()) {
                                field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1.0D, 1.0D, 1.0D);
                                // An empty slot gets a new carrot stack with 1 to 3 carrots.
                                this.func_70299_a(i, new ItemStack(Items.field_151172_bF));
                                this.func_70301_a(i).func_190920_e(1 + rand.nextInt(3));
                                // return block to air now that carrot has been picked.
                                world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
                                break;
                            }
                        }
                        // Runs for every ripe crop found, whether or not a slot took the harvest.
                        this.func_70296_d();
                    }

                }
            }
        }
    }

    @Override
    public int[] func_180463_a(Direction direction) {
        // Every side sees all eight slots; the two checks below limit what each may move.
        return new int[] {0,1,2,3,4,5,6,7};
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
        // Insertion also requires func_94041_b to accept the stack, whatever the side.
        return this.func_94041_b(index, stack) && (index == 0 || index == 1 || index == 2 || index == 3);
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
        // Extraction depends only on the slot index, not on the stack or side.
        return index == 4 || index == 5|| index == 6 || index == 7;
    }

    @Override
    protected ITextComponent func_213907_g() {
        return new TranslationTextComponent("container.steamworks.carrot_farmer");
    }

    @Override
    protected Container func_213906_a(int id, PlayerInventory playerInventory) {
        return new CarrotFarmerContainer(id, playerInventory, this, this.fields);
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
        // Usable only while a world exists and the tile at this position is still this one, and
        // then only if the player's distance measure from the block centre (each coordinate + 0.5)
        // is at most 64.0.
        return this.field_145850_b == null || this.field_145850_b.func_175625_s(this.field_174879_c) != this ? false : player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        this.items.clear();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tags) {
        super.func_230337_a_(state, tags);
        // Code for loading the miniInventory
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(tags, items);

        // Code for loading the progress
        this.progress = tags.func_74762_e("Progress");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tags) {
        // super writes its own entries first; items and Progress are added to the same compound,
        // which is then returned.
        super.func_189515_b(tags);

        // Code for mini-inventory
        ItemStackHelper.func_191282_a(tags, items);

        // Code for progress
        tags.func_74768_a("Progress", progress);
        return tags;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // Starts from func_189517_E_, which already holds Progress, so the packet carries progress
        // as well as the slots.
        CompoundNBT tags =  func_189517_E_();

        // Do this in client/server side synchronisation
        ItemStackHelper.func_191282_a(tags, items);

        // The packet is tagged with type 1 and the farmer's position.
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
        // This branch runs only for a non-null side, the item handler capability and
        // field_145846_f false; any other request goes to super.
        if (!this.field_145846_f && side != null && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (side == Direction.UP) {
                return this.handlers[0].cast();
            } else if (side == Direction.DOWN) {
                return this.handlers[1].cast();
            } else {
                // Any side other than UP and DOWN, horizontal ones included, gets the wrapper made
                // for NORTH.
                return this.handlers[2].cast();
            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void func_145843_s() {
        // After super, every wrapper is invalidated so holders of these capabilities see that they
        // are gone.
        super.func_145843_s();
        for (LazyOptional<? extends IItemHandler> handler : this.handlers) {
            handler.invalidate();
        }
    }
}
