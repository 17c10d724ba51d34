/*
 * Lays out the slots of a carrot farmer's container. It holds four input and four output slots
 * from the farmer's inventory, then the player's 27 main slots and 9 hotbar slots, and tracks the
 * farmer's int fields. The buffer constructor builds a new CarrotFarmerTileEntity and an IntArray
 * sized from the buffer. The other constructor takes an inventory and fields from its caller.
 * Shift-clicks move a stack between the machine slots and the player slots by slot index.
 */
package com.sydavik.steamworks.blocks.CarrotFarmer;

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

/**
 * Slot order is fixed: 0-3 input, 4-7 output, 8-34 player main inventory, 35-43 hotbar; the
 * shift-click index ranges below depend on it.
 */
public class CarrotFarmerContainer extends Container {
    private final IInventory inventory;
    private IIntArray fields;

    public CarrotFarmerContainer(int id, PlayerInventory playerInventory, PacketBuffer buffer) {
        // One byte sets the IntArray's size, so whoever writes the buffer must put that field
        // count first; a wrong count gives an array of the wrong length.
        this(id, playerInventory, new CarrotFarmerTileEntity(), new IntArray(buffer.readByte()));
    }

    public CarrotFarmerContainer(int id, PlayerInventory playerInventory, IInventory inventory, IIntArray fields) {
        super(ModContainers.CARROT_FARMER.get(), id);
        this.inventory = inventory;
        this.fields = fields;
        // fields is handed to func_216961_a before any slot is added.
        this.func_216961_a(fields);

        this.func_75146_a(new Slot(this.inventory, 0, 44, 18));
        this.func_75146_a(new Slot(this.inventory, 1, 62, 18));
        this.func_75146_a(new Slot(this.inventory, 2, 44, 36));
        this.func_75146_a(new Slot(this.inventory, 3, 62, 36));
        // The four output slots override func_75214_a to return false for every stack, while
        // inputs 0-3 keep the Slot default.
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

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // idx + 9 skips player slots 0-8, which the hotbar loop adds; e.g. y = 2, x = 8
                // gives idx 26, container slot 34, player slot 35, drawn at (152, 103).
                int idx = x + y * 9;
                int posX = 8 + x * 18;
                int posY = 67 + y * 18;
                this.func_75146_a(new Slot(playerInventory, idx + 9, posX, posY));
            }
        }
        for (int x = 0; x < 9; x++) {
            int idx = x;
            int posX = 8 + x * 18;
            // The hotbar row sits 22 pixels below the last main row at 103 and maps player slots
            // 0-8 to container slots 35-43.
            int posY = 125;
            this.func_75146_a(new Slot(playerInventory, idx, posX, posY));
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return this.inventory.func_70300_a(player);
    }

    /**
     * Returns a copy of the clicked stack as it was before the move, or the empty stack when the
     * slot is empty or nothing could be moved; e.g. shift-clicking container slot 20 tries input
     * slots 0 to 3 only.
     */
    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();

            // Slot 1 alone fills the player's slots from the hotbar end backwards.
            if (index == 1) {
                if (!this.func_75135_a(itemstack1, 8, 44, true)) {
                    return ItemStack.field_190927_a;
                }
                // Only slot 1 hands the moved stack and its pre-move copy to func_75220_a.
                slot.func_75220_a(itemstack1, itemstack);
            } else if (index < 8) {
                // Slots 0 and 2-7 go to the player range 8-43, filled from slot 8 forwards.
                if (!this.func_75135_a(itemstack1, 8, 44, false)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // The end bound is exclusive, so only the input slots 0-3 receive.
                if (!this.func_75135_a(itemstack1, 0, 4, false)) {
                    return ItemStack.field_190927_a;
                }
            }

            // A stack moved in full leaves the slot set to the empty stack; a part move only calls
            // func_75218_e on it.
            if (itemstack1.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // Equal counts of the stack and its copy mean no item left the slot, so the empty
            // stack is returned and func_190901_a is not reached.
            if (itemstack1.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            slot.func_190901_a(player, itemstack1);
        }
        // Empty when the clicked slot was empty; otherwise the copy holding the count from before
        // the move.
        return itemstack;
    }
}
