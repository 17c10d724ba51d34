/*
 * Builds the tree farmer's menu from eight machine slots, then the player's 27 storage slots as
 * container slots 8 to 34 and the hotbar as 35 to 43, and registers the synced int fields. The
 * client constructor reads the field count from the packet and backs the menu with a new tile
 * entity and an IntArray of that size, which server updates then fill. Shift-click moves stacks
 * from machine slots into the player slots, and from player slots into inputs 0 to 3.
 */
package com.sydavik.steamworks.blocks.TreeFarmer;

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

public class TreeFarmerContainer extends Container {

    /**
     * Whether the player can keep using the menu is decided by this inventory.
     */
    private final IInventory inventory;
    private IIntArray fields;

    public TreeFarmerContainer(int id, PlayerInventory playerInventory, PacketBuffer extraData) {
        this(id, playerInventory, new TreeFarmerTileEntity(), new IntArray(extraData.readByte()));
    }

    public TreeFarmerContainer(int id, PlayerInventory playerInventory, IInventory inventory, IIntArray fields) {
        super((ContainerType) ModContainers.TREE_FARMER.get(), id);

        this.inventory = inventory;
        this.fields = fields;
        // Registers the fields so their values are tracked and sent to the client while the menu
        // is open.
        this.func_216961_a(fields);

        this.func_75146_a(new Slot(this.inventory, 0, 44, 18));
        this.func_75146_a(new Slot(this.inventory, 1, 62, 18));
        this.func_75146_a(new Slot(this.inventory, 2, 44, 36));
        this.func_75146_a(new Slot(this.inventory, 3, 62, 36));
        // Output slot: refuses any stack the player tries to place, but taking from it still
        // works.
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

        int index;
        // Player storage starts at player slot 9; for example, x = 3 and y = 1 give player slot
        // 21, drawn at (62, 85).
        for(int y = 0; y < 3; y++) {
            for(int x = 0; x < 9; x++) {
                index = x + y * 9;
                int posX = 8 + x * 18;
                int posY = 67 + y * 18;
                this.func_75146_a(new Slot(playerInventory, index + 9, posX, posY));
            }
        }
        // Hotbar slots 0 to 8 sit in one row at y 125, below the storage grid.
        for(int x = 0; x < 9; x++) {
            index = x;
            int posX = 8 + x * 18;
            int posY = 125;
            this.func_75146_a(new Slot(playerInventory, index, posX, posY));
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return this.inventory.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            // This copy of the original stack is compared with the remainder after the merge and
            // is the value returned.
            itemstack = itemstack1.func_77946_l();
            int inventorySize = 8;
            int playerHotbarEnd = 44;
            // Slot 1 merges into player slots 8 to 43 in reverse order, so the hotbar fills first,
            // and it then calls the slot's change handler.
            if (index == 1) {
                if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, true)) {
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(itemstack1, itemstack);
            }
            else if (index < inventorySize) {
                if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, false)) {
                    return ItemStack.field_190927_a;
                }
            }
            else if (index > 7) {
                // Player items go to input slots 0 to 3 only, because the end index of
                // mergeItemStack is exclusive.
                if (!this.func_75135_a(itemstack1, 0, 4, false)) {
                    return ItemStack.field_190927_a;
                }
            }
            else if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, false)) {
                return ItemStack.field_190927_a;
            }
            // An emptied slot is set to the empty stack; otherwise the slot is told that its
            // contents changed.
            if (itemstack1.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            }
            else {
                slot.func_75218_e();
            }
            // When nothing moved, the method returns an empty stack so the shift-click caller
            // stops retrying.
            if (itemstack1.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }
            // Runs the slot's on-take handling with what is left of the stack.
            slot.func_190901_a(player, itemstack1);
        }
        return itemstack;
    }
}
