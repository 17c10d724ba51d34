/*
 * Runs the cactus farmer block. On each server tick it scans the 25 positions of a 5x5 area
 * centred on the block, at the block's own height. It plants from input slots 0-3 on one of two
 * accepted ground blocks with four air neighbours, and it harvests the planted block found one
 * level up into the slots. The eight slots are saved to NBT with a progress value and sent to
 * clients in the update packet. Sided wrappers expose them to automation, which may insert only
 * into slots 0-3 and extract only from slots 4-7. The progress value reaches the open container
 * through the fields array.
 */
package com.sydavik.steamworks.blocks.CactusFarmer;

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

public class CactusFarmerTileEntity extends LockableTileEntity implements ISidedInventory, ITickableTileEntity {
	final static int WORK_TIME = 40;
	
	private final static int FREQUENCY_TICKS = 20;
	
	private NonNullList<ItemStack> items;
	
	/**
	 * Three item-handler wrappers, in the order up, down, north; getCapability picks one of them
	 * by side.
	 */
	private final LazyOptional<? extends IItemHandler>[] handlers;
	
	/**
	 * Exposed to the container as field 0 and stored under the tag "Progress".
	 */
	private int progress = 0;
	
	/**
	 * Maintains references to storage fields.
	 */
	private final IIntArray fields = new IIntArray() {
        // Index 0 reads the live progress value; any other index reads 0.
        public int func_221476_a(int index) {
        	switch(index)
        	{
        	case 0: return progress;
        	default: return 0;
        	}
        }

        public void func_221477_a(int index, int value) {
            switch(index) {
	            case 0:
	            	progress = value;
	            	break;
            }
            
        }

		public int func_221478_a() {
			return 1; // see @progress
		}
	};
	
	/**
	 * Initializes a new cactus farmer tile entity with
	 * the type specified in ModTileEntityTypes.CACTUS_FARMER.
	 */
	public CactusFarmerTileEntity() {
		super(ModTileEntityTypes.CACTUS_FARMER.get());
        // getCapability indexes this array as 0 for up, 1 for down and 2 for north, so the order
        // of faces here must stay in step with it.
        this.handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);
		// The eight slots start empty: 0-3 are inputs and 4-7 are outputs.
		this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
	}

	/**
	 * Writes the field count, 1, as one byte; the container's buffer constructor reads it back to
	 * size its IntArray, so the two must stay in step.
	 */
	void encodeExtraData(final PacketBuffer buffer) {
		buffer.writeByte(this.fields.func_221478_a());
	}
	
	/**
	 * Stops early on the client, or when all four output slots hold 64 or more; otherwise it
	 * visits every position in the area, and at each one it plants at most one item or harvests at
	 * most one block.
	 */
	@Override
	public void func_73660_a() {
		final World world = this.field_145850_b;
		assert world != null;
		// Only the server farms; the client gets the blocks and slots from it.
		if (world.field_72995_K)
		{
			return;
		}

		// Check if the output inventory is full
		if (this.items.get(4).func_190916_E() >= 64
				&& this.items.get(5).func_190916_E() >= 64
				&& this.items.get(6).func_190916_E() >= 64
				&& this.items.get(7).func_190916_E() >= 64
				)
		{
			return; // Nothing we can do...
		}
		
		// Process all nearby cactus in a 5x5 area.
		for(int x = -2; x <= 2; ++x)
		{
			for(int z = -2; z <= 2; ++z)
			{
				// Position to check
				final BlockPos pos = this.field_174879_c;
				// The row is the farmer's own height; x and z each run from -2 to 2, giving 25
				// positions, the farmer's own included.
				final BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);
				
				// AIR, no blocks around
				if (world.func_180495_p(newPos) == Blocks.field_150350_a.func_176223_P()
						&& (world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150354_m
						|| world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_196611_F)
						&& world.func_180495_p(newPos.func_177974_f()).func_177230_c() == Blocks.field_150350_a
						&& world.func_180495_p(newPos.func_177978_c()).func_177230_c() == Blocks.field_150350_a
						&& world.func_180495_p(newPos.func_177976_e()).func_177230_c() == Blocks.field_150350_a
						&& world.func_180495_p(newPos.func_177968_d()).func_177230_c() == Blocks.field_150350_a
						)
				{
					// Reached only when the position is air, the block below is one of the two
					// ground blocks and all four horizontal neighbours are air; the first input
					// slot holding the item gives up one and the block is placed, and the break
					// limits this to one per position.
					for(int i = 0; i < 4; ++i)
					{
						if (this.items.get(i).func_77973_b() == Items.field_221774_cw)
						{
							this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() - 1);
							
							world.func_175656_a(newPos, Blocks.field_150434_aF.func_176223_P());
							this.func_70296_d();
							break;
						}
					}
				}
				else
				{
					// Any position that fails the planting test is checked for the planted block
					// directly above it, so a two-high column at heights y and y+1 loses only its
					// y+1 block.
					BlockState cactusState = world.func_180495_p(newPos.func_177984_a());
					
					if (cactusState.func_177230_c() == Blocks.field_150434_aF) {
						// Slots 0-7 are tried in order, inputs first: the first slot that holds
						// the item below 64 or is empty takes one, and if no slot qualifies the
						// block is left standing.
						for (int i = 0; i < 8; ++i)
						{
							if(this.items.get(i).func_77973_b() == Items.field_221774_cw
									&& this.items.get(i).func_190916_E() < 64
									) {
								field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1.0D, 1.0D, 1.0D);
								this.items.get(i).func_190920_e(this.items.get(i).func_190916_E() + 1);
								if (this.items.get(i).func_190916_E() > 64)
									this.items.get(i).func_190920_e(64);
								
								// Chomp!
								world.func_175656_a(newPos.func_177984_a(), Blocks.field_150350_a.func_176223_P());
								break;
							}
							else if (this.items.get(i).func_190926_b())
							{
								field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1.0D, 1.0D, 1.0D);
								this.func_70299_a(i, new ItemStack(Items.field_221774_cw));
								
								// Chomp!
								world.func_175656_a(newPos.func_177984_a(), Blocks.field_150350_a.func_176223_P());
								break;
							}
						}
						// Marks the tile entity changed whenever the planted block is found, even
						// when no slot took the item.
						this.func_70296_d();
					}
				}
			}
		}

	}
	
	@Override
	public int[] func_180463_a(final Direction direction) {
		// Every face sees all eight slots; the two methods below decide which slots accept or give
		// items.
		return new int[]{0,1,2,3,4,5,6,7};
	}
	
	@Override
	public boolean func_180462_a(final int index, final ItemStack stack, @Nullable final Direction direction) {
		// Insertion by automation needs the general slot check to pass and an input slot, 0-3.
		return this.func_94041_b(index, stack) && (index == 0 || index == 1 || index == 2 || index == 3);
	}
	
	@Override
	public boolean func_180461_b(final int index, final ItemStack stack, final Direction direction) {
		// Extraction ignores the stack and the face: only output slots 4-7 give items.
		return index == 4 || index == 5 || index == 6 || index == 7;
	}
	
    protected ITextComponent func_213907_g() {
        return new TranslationTextComponent("container.steamworks.cactus_farmer");
    }
    
    protected Container func_213906_a(int id, PlayerInventory playerInventory) {
        // Passes the container this inventory and the live fields, so the server-side menu reads
        // progress directly.
        return new CactusFarmerContainer(id, playerInventory, this, this.fields);
    }

    public int func_70302_i_() {
        return 8;
    }
    
    public boolean func_191420_l() {
        // Empty only when all eight slots are.
        return this.items.stream().allMatch(ItemStack::func_190926_b);
    }
    
    public ItemStack func_70301_a(final int index) {
        return this.items.get(index);
    }
    
    public ItemStack func_70298_a(final int index, final int amount) {
        return ItemStackHelper.func_188382_a(this.items, index, amount);
    }
    
    public ItemStack func_70304_b(final int index) {
        return ItemStackHelper.func_188383_a(this.items, index);
    }
    
    /**
     * Stores the stack as given, with no count limit and no change mark; harvesting uses it to put
     * a new single-item stack into an empty slot.
     */
    public void func_70299_a(final int index, final ItemStack stack) {
        items.set(index, stack);
    }
    
    /**
     * Usable only while the world still holds this same tile entity at its position and the player
     * is within 8 blocks of the block centre, a squared distance of 64.
     */
    public boolean func_70300_a(final PlayerEntity player) {
        return this.field_145850_b != null && this.field_145850_b.func_175625_s(this.field_174879_c) == this && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5, this.field_174879_c.func_177956_o() + 0.5, this.field_174879_c.func_177952_p() + 0.5) <= 64.0;
    }

	public void func_174888_l() {
        this.items.clear();
	}
    
    public void func_230337_a_(final BlockState state, final CompoundNBT tags) {
        super.func_230337_a_(state, tags);
        // Resets all eight slots before loading, so slots missing from the tag come back empty
        // instead of keeping their old stacks.
        this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(tags, this.items);
        this.progress = tags.func_74762_e("Progress");
    }
    
    public CompoundNBT func_189515_b(final CompoundNBT tags) {
        super.func_189515_b(tags);
        ItemStackHelper.func_191282_a(tags, this.items);
        tags.func_74768_a("Progress", this.progress);
        return tags;
    }
    
    /**
     * The packet is the update tag, holding the base data plus progress, with the slots added;
     * onDataPacket feeds it back through the NBT loader.
     */
    @Nullable
    public SUpdateTileEntityPacket func_189518_D_() {
        final CompoundNBT tags = this.func_189517_E_();
        ItemStackHelper.func_191282_a(tags, this.items);
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, tags);
    }
    
    /**
     * This tag carries progress but not the slots; only the update packet adds them.
     */
    public CompoundNBT func_189517_E_() {
        final CompoundNBT tags = super.func_189517_E_();
        tags.func_74768_a("Progress", this.progress);
        return tags;
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
        // The client loads the slots that the update packet carries.
        this.func_230337_a_(this.func_195044_w(), packet.func_148857_g());
    }
    
    @Override
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, @Nullable final Direction side) {
        // Lookups with a null side, or made after removal, fall back to the parent; south, east
        // and west share the north wrapper.
        if (!this.field_145846_f && side != null && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (side == Direction.UP) {
                return this.handlers[0].cast();
            }
            if (side == Direction.DOWN) {
                return this.handlers[1].cast();
            }
            return this.handlers[2].cast();
        }
        return super.getCapability(cap, side);
    }
    
    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // Invalidating the wrappers handed out by getCapability tells their holders to stop using
        // a removed block.
        for (final LazyOptional<? extends IItemHandler> handler : this.handlers) {
            handler.invalidate();
        }
    }
}
