/*
 * Builds the potato farmer menu: eight machine slots (0-3 open, 4-7 refusing placement), then 27
 * main and 9 hotbar player slots, in container order 0-7, 8-34, 35-43. The shift-click method
 * relies on that order for its ranges. The server passes the real inventory and field array; the
 * client constructor builds a new PotatoFarmerTileEntity and an IntArray sized by the buffer's
 * first byte.
 */
package com.sydavik.steamworks.blocks.PotatoFarmer;

import com.sydavik.steamworks.setup.ModContainers;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.IIntArray;
import net.minecraft.util.IntArray;

public class PotatoFarmerContainer extends Container {

  private final IInventory inventory;
  private IIntArray fields;

  // Called on the client side.
  public PotatoFarmerContainer(int id, PlayerInventory playerInventory, PacketBuffer buffer) {
    // Reads one byte as the IntArray length, so the opener must write the field count first; a
    // count of 1 gives a one-element array.
    this(id, playerInventory, new PotatoFarmerTileEntity(), new IntArray(buffer.readByte()));
  }

  public PotatoFarmerContainer(int id, PlayerInventory playerInventory, IInventory inventory, IIntArray fields) {
    super(ModContainers.POTATO_FARMER.get(), id);

    this.inventory = inventory;
    this.fields = fields;
    this.func_216961_a(fields);

    // Input slots
    this.func_75146_a(new Slot(this.inventory, 0, 44, 18));
    this.func_75146_a(new Slot(this.inventory, 1, 62, 18));
    this.func_75146_a(new Slot(this.inventory, 2, 44, 36));
    this.func_75146_a(new Slot(this.inventory, 3, 62, 36));
    // Output slots
    this.func_75146_a(new Slot(this.inventory, 4, 98, 18) {
      @Override
      public boolean func_75214_a(ItemStack stack) {
        return false;
      }
    });
    this.func_75146_a(new Slot(this.inventory, 5, 116, 18) {
      @Override
      public boolean func_75214_a(ItemStack stack) {
        return false;
      }
    });
    this.func_75146_a(new Slot(this.inventory, 6, 98, 36) {
      @Override
      public boolean func_75214_a(ItemStack stack) {
        return false;
      }
    });
    this.func_75146_a(new Slot(this.inventory, 7, 116, 36) {
      @Override
      public boolean func_75214_a(ItemStack stack) {
        return false;
      }
    });

    // Main inventory (9x3)
    for (int y = 0; y < 3; y++) {
      for (int x = 0; x < 9; x++) {
        final int idx = x + y * 9;
        final int posX = 8 + x * 18;
        final int posY = 67 + y * 18;
        this.func_75146_a(new Slot(playerInventory, idx + 9, posX, posY));
      }
    }
    // Hotbar inventory (9x1)
    for (int x = 0; x < 9; x++) {
      final int idx = x;
      final int posX = 8 + x * 18;
      final int posY = 125;
      this.func_75146_a(new Slot(playerInventory, idx, posX, posY));
    }
  }

  @Override
  public boolean func_75145_c(PlayerEntity player) {
    // Delegates to the inventory, so the menu stays usable by the same rule the inventory applies.
    return this.inventory.func_70300_a(player);
  }

  @Override
  public ItemStack func_82846_b(PlayerEntity player, int index) {
    ItemStack originalStack = ItemStack.field_190927_a;
    Slot slot = this.field_75151_b.get(index);

    if (slot == null || !slot.func_75216_d()) {
      return originalStack;
    }

    ItemStack stack = slot.func_75211_c();
    // The copy taken before merging is used both to detect whether anything moved and as the
    // return value.
    originalStack = stack.func_77946_l();
    // Actual slot index ranges in the container interface.
    final int inventorySize = 8;
    // 8 + 27 = 35 and 35 + 9 = 44; the merge end bound is exclusive, so 8 to 44 covers both player
    // groups.
    final int playerInventoryEnd = inventorySize + 9 * 3;
    final int playerHotbarEnd = playerInventoryEnd + 9;

    // Slot 1 alone merges with the extra true argument and then calls func_75220_a with the stacks
    // from after and before the merge.
    if (index == 1) {
      if (!this.func_75135_a(stack, inventorySize, playerHotbarEnd, true)) {
        return ItemStack.field_190927_a;
      }

      slot.func_75220_a(stack, originalStack);
    }
    // Moving from the tile inventory to the player's backpack.
    else if (index < inventorySize) {
      if (!this.func_75135_a(stack, inventorySize, playerHotbarEnd, false)) {
        return ItemStack.field_190927_a;
      }
    }
    // Moving from the player's backpack to the tile inventory.
    else if (index >= inventorySize) {
      // The bound 4 is exclusive, so shift-clicked items can go to input slots 0-3 only.
      if (!this.func_75135_a(stack, 0, 4, false)) {
        return ItemStack.field_190927_a;
      }
    }
    else if (!this.func_75135_a(stack, inventorySize, playerHotbarEnd, false)) {
      return ItemStack.field_190927_a;
    }

    // An emptied slot is set to the empty stack; otherwise func_75218_e is called on it.
    if (stack.func_190926_b()) {
      slot.func_75215_d(ItemStack.field_190927_a);
    } else {
      slot.func_75218_e();
    }

    // An unchanged count means nothing moved, so the empty stack is returned instead of the copy.
    if (stack.func_190916_E() == originalStack.func_190916_E()) {
      return ItemStack.field_190927_a;
    }

    slot.func_190901_a(player, stack);

    return originalStack;
  }
}
