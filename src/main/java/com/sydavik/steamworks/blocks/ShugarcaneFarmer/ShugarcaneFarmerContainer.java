/*
 * Menu for the sugarcane farmer that lays eight farmer slots above 27 main player slots and 9
 * hotbar slots, and syncs an int array from the farmer. The server builds it with the real
 * inventory and field array. The client builds it from a packet buffer with a new
 * ShugarcaneFarmerTileEntity and an IntArray sized by the byte read. Slots 4-7 refuse stacks
 * placed by hand, and shift-click moves items between the farmer and player slots.
 */
package com.sydavik.steamworks.blocks.ShugarcaneFarmer;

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

public class ShugarcaneFarmerContainer extends Container {
    private final IInventory inventory;
    private IIntArray fields;

    public ShugarcaneFarmerContainer(int id, PlayerInventory playerInventory, PacketBuffer buffer) {
        // The byte read sizes the IntArray, so it must equal the size of the server's field array
        // for tracked values to line up.
        this(id, playerInventory, new ShugarcaneFarmerTileEntity(), new IntArray(buffer.readByte()));
    }

    public ShugarcaneFarmerContainer(int id, PlayerInventory playerInventory, IInventory inventory, IIntArray fields) {
        super(ModContainers.SHUGARCANE_FARMER.get(), id);
        this.inventory = inventory;
        this.fields = fields;
        // Registers the array so its values are kept in step with the client copy.
        this.func_216961_a(fields);

        // Slots 0-3 form a 2x2 input grid, 18 pixels apart.
        this.func_75146_a(new Slot(this.inventory, 0, 44, 18));
        this.func_75146_a(new Slot(this.inventory, 1, 62, 18));
        this.func_75146_a(new Slot(this.inventory, 2, 44, 36));
        this.func_75146_a(new Slot(this.inventory, 3, 62, 36));
        // Output slots 4-7 reject any stack placed by hand, so players can only take from them.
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

        // Container slots 8-34 show player slots 9-35; x=2, y=1 gives idx 11, player slot 20,
        // drawn at (44, 85).
        for(int y = 0; y < 3; ++y) {
            for(int x = 0; x < 9; ++x) {
                int idx = x + y * 9;
                int posX = 8 + x*18;
                int posY = 67 + y*18;
                this.func_75146_a(new Slot(playerInventory, idx + 9, posX, posY));
            }
        }


        // Hotbar player slots 0-8 become container slots 35-43 on a row at y 125.
        for(int x = 0; x < 9; ++x) {
            int idx = x;
            int posX = 8 + x*18;
            int posY = 125;
            this.func_75146_a(new Slot(playerInventory, idx, posX, posY));
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player){
        // Delegates the reach check to the farmer inventory.
        return this.inventory.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            result = stack.func_77946_l();
            // 44 is 8 farmer slots plus 36 player slots and serves as the exclusive end of the
            // player range.
            int inventorySize = 8, playerHotbarEnd = 44;
            // Slot 1 fills the player slots starting from the end and calls the slot's change
            // hook, while the other farmer slots fill from the start.
            if(index == 1) {
                if (!this.func_75135_a(stack, inventorySize, playerHotbarEnd, true)) {
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(stack, result);
            } else if(index < inventorySize) {
                if (!this.func_75135_a(stack, inventorySize, playerHotbarEnd, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if(index > inventorySize - 1) {
                // The end bound 4 is exclusive, so shift-clicks from the player side fill only
                // input slots 0-3.
                if (!this.func_75135_a(stack, 0, 4, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!this.func_75135_a(stack, inventorySize, playerHotbarEnd, false)) {
                return ItemStack.field_190927_a;
            }


            // An emptied slot is set to the empty stack; otherwise it is marked changed.
            if(stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // If nothing moved, returning empty ends the repeated shift-click moves for this slot.
            if(stack.func_190916_E() == result.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            // Runs the slot's take hook with the remaining stack.
            slot.func_190901_a(player, stack);
        }

        return result;
    }
}
