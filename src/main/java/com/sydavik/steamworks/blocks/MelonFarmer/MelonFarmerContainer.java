package com.sydavik.steamworks.blocks.MelonFarmer;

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

/**
 * Container with 4 input slots, 4 output slots, then 27 player inventory and 9 hotbar slots
 * (indices 0 to 44).
 */
public class MelonFarmerContainer extends Container {
    private final IInventory inventory;
    private IIntArray fields;

    // Client-side constructor, reads the field count from the buffer
    public MelonFarmerContainer(int id, PlayerInventory playerInventory, PacketBuffer buffer) {
        // The dummy tile entity only supplies an inventory of the right size on the client; real
        // contents arrive by sync.
        this(id, playerInventory, new MelonFarmerTileEntity(), new IntArray(buffer.readByte()));
    }

    public MelonFarmerContainer(int id, PlayerInventory playerInventory,  IInventory inventory, IIntArray fields) {
        super(ModContainers.MELON_FARMER.get(), id);

        this.inventory = inventory;
        this.fields = fields;
        this.func_216961_a(fields);

        // Input slots
        this.func_75146_a(new Slot(inventory, 0, 44, 18));      // top input slot
        this.func_75146_a(new Slot(inventory, 1, 62, 18));      // top input slot
        this.func_75146_a(new Slot(inventory, 2, 44, 36));      // bottom input slot
        this.func_75146_a(new Slot(inventory, 3, 62, 36));      // bottom input slot

        // Output slots
        this.func_75146_a(new Slot(inventory, 4, 98, 18) {       // top output slot
            // Output slots refuse any item placed by the player.
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });
        this.func_75146_a(new Slot(inventory, 5, 116, 18) {      // top output slot
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });
        this.func_75146_a(new Slot(inventory, 6, 98, 36) {       // bottom output slot
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });
        this.func_75146_a(new Slot(inventory, 7, 116, 36) {      // bottom output slot
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });

        // the player inventory model
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                // Offset by 9 because player inventory indices 0 to 8 are the hotbar.
                int idx = x + y * 9;
                int posX = 8 + x * 18;
                int posY = 67 + y * 18;

                this.func_75146_a(new Slot(playerInventory, idx + 9, posX, posY));
            }
        }

        // the player hotbar model
        for (int x = 0; x < 9; ++x) {
            int idx = x;
            int posX = 8 + x * 18;
            // Hotbar sits 4 pixels below the third inventory row (67 + 2 * 18 + 18 = 121, plus 4).
            int posY = 125;
            this.func_75146_a(new Slot(playerInventory, idx, posX, posY));
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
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
            int playerHotbarEnd = 44;

            // slot 1 is merged into the player inventory from the back
            if (index == 1) {
                // Merge end index is exclusive, so 8 to 44 covers slots 8 to 43.
                if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, true)) {
                    return ItemStack.field_190927_a;
                }

                // Lets the slot react to crafting-style output by comparing the stack before and
                // after the move.
                slot.func_75220_a(itemstack1, itemstack);
            }
            // if we moved the item from our TE to the player inventory
            else if (index < inventorySize) {
                if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, false)) {
                    return ItemStack.field_190927_a;
                }
            }
            // if we move from the player inventory or hotbar to our TE
            else if (index >= inventorySize) {
                // End index 4 is exclusive, so items go only into input slots 0 to 3.
                if (!this.func_75135_a(itemstack1, 0, 4, false)) {
                    return ItemStack.field_190927_a;
                }
            }
            // otherwise move to the player inventory
            else if (!this.func_75135_a(itemstack1, inventorySize, playerHotbarEnd, false)) {
                return ItemStack.field_190927_a;
            }

            if (itemstack1.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // Nothing was moved, so returning empty stops the caller from retrying.
            if (itemstack1.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            slot.func_190901_a(player, itemstack1);
        }

        return itemstack;
    }
}
