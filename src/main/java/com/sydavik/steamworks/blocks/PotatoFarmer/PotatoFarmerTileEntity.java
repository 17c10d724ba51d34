/*
 * Farms potatoes automatically on the server and stores the harvest in eight item slots. Each tick
 * it scans the 5x5 square at its own height. It plants a potato from slots 0-3 into each air block
 * that sits on farmland, and breaks each fully grown crop into the first suitable slot. Side rules
 * let automation insert only into slots 0-3 and extract only from slots 4-7, through three
 * per-side wrappers. The single progress value is shared with the open container through `fields`,
 * written to disk under "Progress", and sent to clients together with the slots in update packets.
 */
package com.sydavik.steamworks.blocks.PotatoFarmer;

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

public class PotatoFarmerTileEntity extends LockableTileEntity implements ISidedInventory, ITickableTileEntity {

    /**
     * Read and written through index 0 of `fields`, and persisted under the "Progress" key.
     */
    private int progress = 0;
    static final int WORK_TIME = 40;
    private static final int FREQUENCY_TICKS = 20;

    /**
     * Holds eight slots: 0-3 are insertable inputs and 4-7 are extractable outputs. The list is
     * replaced with a fresh one on every load.
     */
    private NonNullList<ItemStack> items;
    /**
     * Holds one wrapper per face, in the order UP, DOWN, NORTH. `getCapability` picks a wrapper by
     * that index order, and the wrappers are invalidated when the block entity is removed.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers;

    /**
     * Exposes `progress` as index 0 of a one-element array for container syncing. Reads of any
     * other index return 0, and writes to any other index are ignored.
     */
    private final IIntArray fields = new IIntArray() {
        @Override
        public int func_221476_a(int index) {
            switch(index) {
                case 0:
                    return progress;
                default:
                    return 0;
            }
        }

        @Override
        public void func_221477_a(int index, int value) {
            switch(index) {
                case 0:
                    progress = value;
                default:
                    break;
            }
        }

        @Override
        public int func_221478_a() {
            return 1;
        }
    };

    public PotatoFarmerTileEntity() {
        super(ModTileEntityTypes.POTATO_FARMER.get());
        // Creating the wrappers in the order UP, DOWN, NORTH fixes handlers[0..2], which
        // `getCapability` depends on.
        handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);
        // The size of 8 must match the 8 reported as the slot count and the 8 used when reloading
        // from NBT.
        items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
    }

    /**
     * Writes the field count (1) as a single byte. A client container built from this buffer reads
     * that byte to size its own int array.
     */
    void encodeExtraData(PacketBuffer buffer) {
        buffer.writeByte(fields.func_221478_a());
    }

    @Override
    public void func_73660_a() {
    	World world = this.field_145850_b;
    	assert world != null;
    	// only the server farms; the client gets the blocks and slots from it
    	if(world.field_72995_K) {
    		return;
    	}
    	
    	// A new Random is created each tick and is used only for harvest yields.
    	Random rand = new Random();
    	
    	// all output slots full: nothing to do
    	if(items.get(4).func_190916_E() >= 64
    			&& items.get(5).func_190916_E() >= 64
    			&& items.get(6).func_190916_E() >= 64
    			&& items.get(7).func_190916_E() >= 64) {
    		// Input slots are not checked here, so the tick also stops when only the inputs still
    		// have room.
    		return;
    	}
    	
    	// scan the 5x5 area around the farmer at its own height
    	for(int x = -2; x <= 2; x++) {
    		// All 25 positions share the farmer's own y, including its own position at offset 0,0.
    		for(int z = -2; z <= 2; z++) {
    			// For example, a farmer at (10, 64, 10) checks x 8..12 and z 8..12, all at y 64.
    			BlockPos pos = this.field_174879_c;
    			BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);
    			
    			// Only an exact match with the default air state counts as empty. Any other state
    			// at this position falls through to the harvest check.
    			if(world.func_180495_p(newPos) == Blocks.field_150350_a.func_176223_P()) {
    				// plant a potato from the input slots on empty farmland
    				if(world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150458_ak) {
    					// Takes a potato from the first of slots 0-3 that holds potatoes. The
    					// break limits each empty position to one planting per tick.
    					for(int i = 0; i < 4; i++) {
    						if(items.get(i).func_77973_b() == Items.field_151174_bG) {
    	    					items.get(i).func_190920_e(items.get(i).func_190916_E() - 1);
    	    					// Places the crop's default state, which grows from here until it
    	    					// matches the age-7 check below.
    	    					world.func_175656_a(newPos, Blocks.field_150469_bN.func_176223_P());
    	    					this.func_70296_d();
    	    					break;
    	    				}
    					}
    				}
    				// An air position has nothing to harvest, so the harvest check is skipped.
    				continue;
    			}
    			
    			// harvest fully grown potatoes into the first slot that can take them
    			BlockState potatoState = world.func_180495_p(newPos);
    			// Block states are shared instances, so identity comparison works here. Only the
    			// crop at age 7 matches.
    			if(potatoState == Blocks.field_150469_bN.func_176223_P().func_206870_a(CropsBlock.field_176488_a, 7)) {
    				// Scans all eight slots, including inputs. Within each slot, a non-full potato
    				// stack is tried before an empty slot. So an empty slot 0 wins over potatoes
    				// sitting in slot 5, and harvests can refill the planting slots.
    				for(int i = 0; i < 8; i++) {
    					if(items.get(i).func_77973_b() == Items.field_151174_bG && items.get(i).func_190916_E() < 64) {
        					field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1.0D, 1.0D, 1.0D);
    						// Adds 2 to 4 potatoes (2 + 0..2). For example, 62 + 4 = 66 is then
    						// clamped back to 64.
    						items.get(i).func_190920_e(items.get(i).func_190916_E() + 2 + rand.nextInt(3));
    						if(items.get(i).func_190916_E() > 64) {
    							items.get(i).func_190920_e(64);
    						}
    						world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
    						break;
    					}
    					if(items.get(i).func_190926_b()) {
        					field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1.0D, 1.0D, 1.0D);
    						// An empty slot gets a new stack whose size is then set to 1..3. The
    						// crop is removed only when some slot took the yield.
    						func_70299_a(i, new ItemStack(Items.field_151174_bG));
    						func_70301_a(i).func_190920_e(1 + rand.nextInt(3));
    						world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
    						break;
    					}
    				}
    				// Marks the inventory changed after every mature crop, even when no slot had
    				// room and the crop was left standing.
    				this.func_70296_d();
    			}
    		}
    	}
    }

    @Override
    public int[] func_180463_a(Direction direction) {
        // Every face can see all eight slots; the two checks below decide what each slot allows.
        return new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
        // Insertion also requires the general slot-validity check, and is limited to input slots
        // 0-3 regardless of face.
        return func_94041_b(index, stack) && (index==0 || index==1 || index==2 || index==3);
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
    	// Extraction from output slots 4-7 is allowed for any stack and any face. Inputs are never
    	// extracted.
    	return (index==4 || index==5 || index==6 || index==7);
    }

    @Override
    protected ITextComponent func_213907_g() {
        return new TranslationTextComponent("container.steamworks.potato_farmer");
    }

    @Override
    protected Container func_213906_a(int id, PlayerInventory playerInventory) {
        // Passing the shared `fields` lets the container track `progress` live.
        return new PotatoFarmerContainer(id, playerInventory, this, this.fields);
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
        // Stores the stack as given, with no size clamp or change marking.
        this.items.set(index, stack);
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Requires that this block entity is still the one at its position, and that the player is
        // within the 64.0 limit measured from the block centre (+0.5 on each axis).
        return field_145850_b != null && field_145850_b.func_175625_s(field_174879_c) == this
            && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D, field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        this.items.clear();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tags) {
        super.func_230337_a_(state, tags);

        // Starts from a fresh empty list so that slots missing from the tag end up empty instead
        // of keeping stale stacks.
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

    @Override
    @Nullable
    public SUpdateTileEntityPacket func_189518_D_() {
        // The update tag already carries progress; the slots are added here so the client's load
        // at `onDataPacket` restores both.
        CompoundNBT tags = this.func_189517_E_();
        ItemStackHelper.func_191282_a(tags, this.items);

        // Sends this block entity's position with type 1 and the combined tag.
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, tags);
    }

    @Override
    public CompoundNBT func_189517_E_() {
        // Only progress is added here; items reach clients through the packet path above.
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
        // Removed block entities and null sides fall through to the default capability lookup.
        if(!this.field_145846_f && side != null && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (side == Direction.UP) return handlers[0].cast();
            if (side == Direction.DOWN) return handlers[1].cast();
            // Every horizontal face shares the NORTH wrapper.
            return handlers[2].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // Invalidating stops neighbours from using cached handlers after removal.
        for(LazyOptional<? extends IItemHandler> handler : handlers) {
            handler.invalidate();
        }
    }

}
