/*
 * Builds the menu that pairs the farmer's eight-slot inventory with the player's 36 slots and
 * moves stacks between them on shift-click. The server passes in the tile entity itself and its
 * synced int array. The client constructor makes a blank tile entity and an int array sized from
 * one byte of the opening packet. Slot indices run 0-3 seeds, 4-7 output, 8-34 main inventory and
 * 35-43 hotbar, and the shift-click bounds rely on that order.
 */
package com.sydavik.steamworks.blocks.BeetrootFarmer;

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

public class BeetrootFarmerContainer extends Container {
    private final IInventory inventory;
    private IIntArray fields;

    public BeetrootFarmerContainer(int id, PlayerInventory playerInventory, PacketBuffer buffer) {
        // Reads the one byte that encodeExtraData writes, the field count, so this array is the
        // same size as the server's.
        this(id, playerInventory, new BeetrootFarmerTileEntity(), new IntArray(buffer.readByte()));
    }

    public BeetrootFarmerContainer(int id, PlayerInventory playerInventory, IInventory inventory, IIntArray fields) {
        super(ModContainers.BEETROOT_FARMER.get(), id);
        this.inventory = inventory;
        this.fields = fields;
        // Registers the array so its values are kept in step with the client while the menu is
        // open.
        func_216961_a(fields);

        // Seed slots
        func_75146_a(new Slot(this.inventory, 0, 44, 18));
        func_75146_a(new Slot(this.inventory, 1, 62, 18));
        func_75146_a(new Slot(this.inventory, 2, 44, 36));
        func_75146_a(new Slot(this.inventory, 3, 62, 36));

        // Output slots
        func_75146_a(new Slot(this.inventory, 4, 98, 18) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });

        func_75146_a(new Slot(this.inventory, 5, 116, 18) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });

        func_75146_a(new Slot(this.inventory, 6, 98, 36) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });

        func_75146_a(new Slot(this.inventory, 7, 116, 36) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });

        // Main player rows map to player slots 9-35 at 18-pixel spacing; for y 1 and x 2, idx is
        // 11, player slot 20, drawn at (44, 85).
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                int idx = x + y * 9;
                int posX = 8 + x * 18;
                int posY = 67 + y * 18;
                func_75146_a(new Slot(playerInventory, idx + 9, posX, posY));
            }
        }

        // Hotbar maps to player slots 0-8, drawn at y 125, 4 pixels below the last main row, which
        // ends at 67 + 2 * 18 + 18 = 121.
        for (int x = 0; x < 9; x++) {
            int idx = x;
            int posX = 8 + x * 18;
            int posY = 125;
            func_75146_a(new Slot(playerInventory, idx, posX, posY));
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // Defers to the tile entity, which checks that it still sits at its position and that the
        // player is close enough.
        return this.inventory.func_70300_a(player);
    }

    /**
     * Handles shift-click on a slot: returns a copy of the stack as it was before the move, or an
     * empty stack when nothing could be moved.
     */
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();
            // Container slots end before index 8 and player slots end before 44; both are
            // exclusive merge bounds.
            int inventorySize = 8;
            int playerHotbarEnd = 44;


            // Slot 1 is merged into player slots 8-43 starting from the hotbar end, and the slot
            // is then given the before and after stacks.
            if (index == 1) {
                if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, true)) { // Mover para o inventário do jogador
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(itemstack1, itemstack);

            } else if (index < inventorySize) {
                if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, false)) { // Mover do container
                    return ItemStack.field_190927_a;
                }

            } else if (index > 7) {
                // Player slots go into the seed slots 0-3 only; the end index 4 is exclusive.
                if (!this.func_75135_a(itemstack1, 0, 4, false)) { // Mover para o container
                    return ItemStack.field_190927_a;
                }
            } else if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, false)) {
                return ItemStack.field_190927_a;
            }

            // A fully moved stack leaves the slot empty; otherwise the slot is only marked
            // changed.
            if (itemstack1.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // Nothing was moved, so an empty result ends the shift-click.
            if (itemstack1.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            slot.func_190901_a(player, itemstack1);
        }
        return itemstack;
    }
}
