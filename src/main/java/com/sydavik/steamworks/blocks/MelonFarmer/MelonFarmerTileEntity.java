/*
 * Each time func_73660_a runs on the server, it plants Items.field_151081_bc from slots 0-3 as
 * Blocks.field_150394_bc on qualifying spots in a square around the tile, then clears
 * Blocks.field_150440_ba blocks from a wider square and adds Items.field_151127_ba to the first
 * slot that can take it. The eight-stack items list is shared by that tick logic, the
 * sided-inventory rules, NBT save and load, the update packet and the three SidedInvWrapper
 * handlers that getCapability hands out. The progress value is saved, sent in the update tag and
 * exposed to the container through the fields array. Only the fields setter and loading change
 * progress.
 */
package com.sydavik.steamworks.blocks.MelonFarmer;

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

public class MelonFarmerTileEntity extends LockableTileEntity implements ISidedInventory, ITickableTileEntity {

  static final int WORK_TIME = 40;

  private static final int FREQUENCY_TICKS = 20;
  /**
   * Half-width for both loops: planting covers offsets -(MELON_RANGE+1) to MELON_RANGE+1, so 1
   * gives a 5x5 square, and harvesting covers MELON_RANGE+2, so 1 gives 7x7.
   */
  static final int MELON_RANGE = 1;

  /**
   * Slots 0-3 accept insertion and supply seeds for planting, and slots 4-7 are the extraction
   * slots; harvesting may fill any of the eight. The list is replaced, not cleared, on each load.
   */
  private NonNullList<ItemStack> items;
  /**
   * Holds the wrappers in the order UP, DOWN, NORTH, as passed to SidedInvWrapper.create;
   * getCapability indexes them by that order.
   */
  private final LazyOptional<? extends IItemHandler>[] handlers;

  private int progress = 0;

  /**
   * Exposes progress as index 0 of a one-element int array for the container; other indices read
   * 0, and writes to them are ignored.
   */
  private final IIntArray fields = new IIntArray() {
    public int func_221476_a(int index) {
      switch (index) {
        case 0:
          return progress;
        default:
          return 0;
      }
    }
    public void func_221477_a(int index, int value) {
      switch (index) {
        // progress
        case 0: progress = value; break;
      }
    }
    public int func_221478_a() {
      return 1;
    }
  };

  public MelonFarmerTileEntity() {
    super(ModTileEntityTypes.MELON_FARMER.get());

    this.handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);

    // Eight empty stacks, matching func_70302_i_ and the index ranges used by the sided-inventory
    // rules.
    this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
  }

  /**
   * Writes the field count (1) as one byte; a client container can size its IntArray from it, as
   * PotatoFarmerContainer does with its buffer.
   */
  void encodeExtraData(PacketBuffer buffer) {
    buffer.writeByte(fields.func_221478_a());
  }

  public void func_73660_a() {
    World world = this.field_145850_b;
    assert world != null;
    // Only the server farms; the client gets the blocks and slots from it.
    if (world.field_72995_K) {
      return;
    }
    // A new Random on each call supplies the harvest yields.
    Random rand = new Random();

    //Stop when all output slots are full
    if (items.get(4).func_190916_E() >= 64 && items.get(5).func_190916_E() >= 64 && items.get(6).func_190916_E() >= 64 && items.get(7).func_190916_E() >= 64) {
      return;
    }
    //Plant Seeds
    for (int x = -MELON_RANGE - 1; x <= MELON_RANGE + 1; x++) {
      for (int z = -MELON_RANGE - 1; z <= MELON_RANGE + 1; z++) {
        BlockPos pos = this.field_174879_c;
        BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);
        // A spot qualifies when it equals the default state of Blocks.field_150350_a, the block
        // below is Blocks.field_150458_ak, and both neighbours from func_177974_f and
        // func_177976_e are Blocks.field_150350_a.
        if (world.func_180495_p(newPos) == Blocks.field_150350_a.func_176223_P() && world.func_180495_p(newPos.func_177977_b()).func_177230_c() == Blocks.field_150458_ak && world.func_180495_p(newPos.func_177974_f()).func_177230_c() == Blocks.field_150350_a && world.func_180495_p(newPos.func_177976_e()).func_177230_c() == Blocks.field_150350_a) {
          // Only slots 0-3 are searched, and the break limits each spot to one item taken and one
          // block placed.
          for (int i = 0; i < 4; i++) {
            if (items.get(i).func_77973_b() == Items.field_151081_bc) {
              items.get(i).func_190920_e(items.get(i).func_190916_E() - 1);
              world.func_175656_a(newPos, Blocks.field_150394_bc.func_176223_P());
              this.func_70296_d();
              break;
            }
          }
        }
      }
    }
    //Harvest Melons
    for (int x = -MELON_RANGE - 2; x <= MELON_RANGE + 2; x++) {
      for (int z = -MELON_RANGE - 2; z <= MELON_RANGE + 2; z++) {
        BlockPos pos = this.field_174879_c;
        BlockPos newPos = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o(), pos.func_177952_p() + z);
        BlockState melonState = world.func_180495_p(newPos);
        // Slots 0-7 are scanned in order, and the first slot that can take output wins; if none
        // can, the block is left in place.
        if (melonState.func_177230_c() == Blocks.field_150440_ba) {
          for (int i = 0; i < 8; i++) {
            // A partial stack of Items.field_151127_ba gains 3 + nextInt(4), that is 3 to 6,
            // capped at 64: a stack of 62 becomes 65 to 68 and is cut to 64.
            if (items.get(i).func_77973_b() == Items.field_151127_ba && items.get(i).func_190916_E() < 64) {
              this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1, 1, 1);
              items.get(i).func_190920_e(items.get(i).func_190916_E() + 3 + rand.nextInt(4));
              if (items.get(i).func_190916_E() > 64) {
                items.get(i).func_190920_e(64);
              }
              world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
              break;
            } else if (items.get(i).func_190926_b()) {
              this.field_145850_b.func_195594_a(ParticleTypes.field_197632_y, newPos.func_177958_n(), newPos.func_177956_o(), newPos.func_177952_p(), 1, 1, 1);
              func_70299_a(i, new ItemStack(Items.field_151127_ba));
              items.get(i).func_190920_e(items.get(i).func_190916_E() + rand.nextInt(6));
              world.func_175656_a(newPos, Blocks.field_150350_a.func_176223_P());
              break;
            }
          }
          // Marked dirty even when no slot took the output.
          this.func_70296_d();
        }
      }
    }
  }

  @Override
  public int[] func_180463_a(Direction side) {
    return new int[]{0,1,2,3,4,5,6,7};
  }

  @Override
  public boolean func_180462_a(int index, ItemStack itemStackIn, @Nullable Direction direction) {
    return this.func_94041_b(index, itemStackIn) && (index == 0 || index == 1 || index == 2 || index == 3);
  }

  @Override
  public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
    return index == 4 || index == 5 || index == 6 || index == 7;
  }

  @Override
  protected ITextComponent func_213907_g() {
    return new TranslationTextComponent("container.steamworks.melon_farmer");
  }

  @Override
  protected Container func_213906_a(int id, PlayerInventory playerInventory) {
    // Passes the live fields array, so the menu reads and writes this tile's progress directly.
    return new MelonFarmerContainer(id, playerInventory, this, this.fields);
  }

  @Override
  public int func_70302_i_() {
    // Must stay equal to the size of items.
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
  public ItemStack func_70298_a(int index, int count) {
    return ItemStackHelper.func_188382_a(this.items, index, count);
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
    // Usable while the player is within 8 blocks (64.0 is the squared distance).
    return this.field_145850_b != null &&
        this.field_145850_b.func_175625_s(this.field_174879_c) == this &&
        player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D,
            this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
  }

  @Override
  public void func_174888_l() {
    this.items.clear();
  }

  @Override
  public void func_230337_a_(BlockState state, CompoundNBT tags) {
    super.func_230337_a_(state, tags);
    // A new list of empty stacks is built first, so slots absent from the tag load as empty rather
    // than keeping their old stacks.
    this.items = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
    ItemStackHelper.func_191283_b(tags, this.items);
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
    // Starts from the update tag, which already carries Progress, and adds the slots, so the load
    // in onDataPacket restores both.
    final CompoundNBT tag = func_189517_E_();

    ItemStackHelper.func_191282_a(tag, this.items);
    return new SUpdateTileEntityPacket(this.field_174879_c, 1, tag);
  }

  @Override
  public CompoundNBT func_189517_E_() {
    // Carries Progress but not the slots; func_189518_D_ adds those for its packet.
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
    // Answers only for the item-handler capability on a non-null side while field_145846_f is
    // false; everything else goes to super.
    if (!this.field_145846_f && side != null && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
      if (side == Direction.UP) {
        return handlers[0].cast();
      } else if (side == Direction.DOWN) {
        return handlers[1].cast();
      } else {
        // Every side other than UP and DOWN shares the NORTH wrapper.
        return handlers[2].cast();
      }
    }
    return super.getCapability(cap, side);
  }

  @Override
  public void func_145843_s() {
    super.func_145843_s();
    // Invalidating after super tells holders of these LazyOptionals that the handlers can no
    // longer be used.
    for (LazyOptional<? extends IItemHandler> handler : handlers) {
      handler.invalidate();
    }
  }
}
