/*
 * Builds the menu for the pumpkin farmer and links its slots to the player's inventory. Container
 * slots 0-3 are the block's inputs, 4-7 are outputs that refuse player placement, 8-34 are the
 * player's main inventory and 35-43 the hotbar. The server passes the real block inventory and its
 * field array. The client instead gets a new detached `PumpkinFarmerTileEntity` and an IntArray
 * sized from a byte in the opening packet, both filled by container sync. Shift-clicking moves
 * block slots into the player range, and player slots into the inputs.
 */
package com.sydavik.steamworks.blocks.PumpkinFarmer;

import com.sydavik.steamworks.setup.ModContainers;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.IIntArray;
import net.minecraft.util.IntArray;

public class PumpkinFarmerContainer extends Container {

    private final IInventory inventory;
    private IIntArray fields;

    // CLIENT
    public PumpkinFarmerContainer(int id, PlayerInventory playerInventory, PacketBuffer buffer) {
        // The byte read here must be the one the server wrote as the field count, or the array
        // size will not match.
        this(id, playerInventory, new PumpkinFarmerTileEntity(), new IntArray(buffer.readByte()));
    }

    // SERVER
    public PumpkinFarmerContainer(int id, PlayerInventory playerInventory, IInventory inventory, IIntArray fields) {
        super(ModContainers.PUMPKIN_FARMER.get(), id);
        this.inventory = inventory;
        this.fields = fields;
        // Registers the field array so its values sync to the client while the menu is open.
        this.func_216961_a(fields);

        // INPUTS
        this.func_75146_a(new Slot(inventory, 0, 44, 18));
        this.func_75146_a(new Slot(inventory, 1, 62, 18));
        this.func_75146_a(new Slot(inventory, 2, 44, 36));
        this.func_75146_a(new Slot(inventory, 3, 62, 36));

        // OUTPUTS
        this.func_75146_a(new Slot(inventory, 4, 98, 18) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });
        this.func_75146_a(new Slot(inventory, 5, 116, 18) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });
        this.func_75146_a(new Slot(inventory, 6, 98, 36) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });
        this.func_75146_a(new Slot(inventory, 7, 116, 36) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });

        // PLAYER INVENTORY
        for(int y = 0; y < 3; y++) {
            for(int x = 0; x < 9; x++) {
                // Player inventory indices 9-35 form the main grid. For example, y=1, x=2 gives
                // idx 11, inventory slot 20, drawn at (44, 85).
                int idx = x + y * 9;
                int posX = 8 + x * 18;
                int posY = 67 + y * 18;
                func_75146_a(new Slot(playerInventory, idx + 9, posX, posY));
            }
        }
        // PLAYER HOTBAR
        for(int x = 0; x < 9; x++) {
            int idx = x;
            int posX = 8 + x * 18;
            // The hotbar sits 4 pixels below the last grid row (67 + 3*18 = 121).
            int posY = 125;
            func_75146_a(new Slot(playerInventory, idx, posX, posY));
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // Delegates the range check to the block inventory; on the client that is the detached
        // instance.
        return inventory.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();
            int inventorySize = 8;
            int playerInventoryEnd = inventorySize + 27;
            int playerHotbarEnd = playerInventoryEnd + 9;
            // Slot 1 fills the player range from its end (hotbar first) and then reports the moved
            // amount through the slot.
            if (index == 1) {
                if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, true)) {
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(itemstack1, itemstack);
            } else if (index < inventorySize) {
                if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (index > 7) {
                // The end bound is exclusive, so shift-click reaches only the input slots 0-3.
                if (!this.func_75135_a(itemstack1, 0, 4, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, false)) {
                return ItemStack.field_190927_a;
            }
            // An emptied source slot is cleared; otherwise it is flagged as changed so the change
            // syncs.
            if (itemstack1.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
            // Returning empty when nothing moved stops the repeated shift-click transfer.
            if (itemstack1.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }
            slot.func_190901_a(player, itemstack1);
        }
        return itemstack;
    }

}
