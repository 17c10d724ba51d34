/*
 * Lays out the cactus farmer's menu and moves stacks on shift-click. Container slots 0-3 are the
 * machine's input slots and 4-7 its output slots, which refuse inserted items. Slots 8-34 are the
 * player's main inventory and 35-43 the hotbar, and the shift-click ranges depend on that order.
 * On the server the container wraps the tile entity and its live int fields. On the client the
 * buffer constructor builds a detached tile entity and an IntArray sized from one byte, which must
 * match what the server wrote when it opened the menu.
 */
package com.sydavik.steamworks.blocks.CactusFarmer;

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

public class CactusFarmerContainer extends Container
{
	private final IInventory inventory;
    private IIntArray fields;

    /**
     * Client-side constructor: it reads exactly one byte, the field count, so the server's extra
     * data must begin with that byte; the fresh tile entity only gives the slots an inventory to
     * point at.
     */
    public CactusFarmerContainer(final int id, final PlayerInventory playerInventory, final PacketBuffer buffer) {
        this(id, playerInventory, new CactusFarmerTileEntity(), new IntArray(buffer.readByte()));
    }
    
    public CactusFarmerContainer(final int id, final PlayerInventory playerInventory, final IInventory inventory, final IIntArray fields) {
        super(ModContainers.CACTUS_FARMER.get(), id);
        this.inventory = inventory;
        this.fields = fields;
        // Registers the int fields for syncing with the client; index 0 carries the tile entity's
        // progress value.
        this.func_216961_a(fields);
        
        // Input slots
        this.func_75146_a(new Slot(this.inventory, 0, 44, 18));
        this.func_75146_a(new Slot(this.inventory, 1, 62, 18));
        this.func_75146_a(new Slot(this.inventory, 2, 44, 36));
        this.func_75146_a(new Slot(this.inventory, 3, 62, 36));

        // Output slots
        this.func_75146_a(new Slot(this.inventory, 4, 98, 18) {
            public boolean func_75214_a(final ItemStack stack) {
                return false;
            }
        });
        this.func_75146_a(new Slot(this.inventory, 5, 116, 18) {
            public boolean func_75214_a(final ItemStack stack) {
                return false;
            }
        });
        this.func_75146_a(new Slot(this.inventory, 6, 98, 36) {
            public boolean func_75214_a(final ItemStack stack) {
                return false;
            }
        });
        this.func_75146_a(new Slot(this.inventory, 7, 116, 36) {
            public boolean func_75214_a(final ItemStack stack) {
                return false;
            }
        });
        
        // Player inventory.
        int idx;
        int posX;
        int posY;
        // Main inventory: player indices 9-35 become container slots 8-34 in rows 18 pixels apart,
        // e.g. x=2, y=1 gives player slot 20 drawn at (44, 85).
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                idx = x + y * 9;
                posX = 8 + x * 18;
                posY = 67 + y * 18;
                this.func_75146_a(new Slot(playerInventory, idx + 9, posX, posY));
            }
        }
        // Hotbar: player indices 0-8 become container slots 35-43 on one row at y 125, four pixels
        // below the last main row, which ends at 121.
        for (int x = 0; x < 9; ++x) {
            idx = x;
            posX = 8 + x * 18;
            posY = 125;
            this.func_75146_a(new Slot(playerInventory, idx, posX, posY));
        }
    }
    
    /**
     * Valid only while the backing inventory accepts the player; for the tile entity that means it
     * is still in place and the player is within range.
     */
    @Override
    public boolean func_75145_c(final PlayerEntity player) {
        return this.inventory.func_70300_a(player);
    }
    
    /**
     * Shift-click tries to merge the clicked stack into a target range whose end index is
     * exclusive, then returns a copy of the original stack, or empty when nothing moved, which
     * tells the caller to stop repeating.
     */
    @Override
    public ItemStack func_82846_b(final PlayerEntity player, final int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        final Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
        	// Source
            final ItemStack itemstack2 = slot.func_75211_c();
            // Target
            itemstack = itemstack2.func_77946_l();
            // 8 is the first player slot and 44 is one past the last hotbar slot, so the range
            // 8..44 covers all 36 player slots.
            final int inventorySize = 8;
            final int playerHotbarEnd = 44;

            // Container slot 1 alone fills the player range backwards from the hotbar end, then
            // notifies the slot of the amount that moved.
            if (index == 1) {
                // Input Slot -> Player Inventory / Hotbar
                if (!this.func_75135_a(itemstack2, inventorySize, playerHotbarEnd, true)) {
                	// Abort
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(itemstack2, itemstack);
            } else if (index < inventorySize) {
            	// Input / Output Slots -> Player Inventory / Hotbar
            	if (!this.func_75135_a(itemstack2, inventorySize, playerHotbarEnd, false)) {
            		// Abort
            		return ItemStack.field_190927_a;
            	}
            } else if (index > 7) {
            	// Player Inventory / Hotbar -> Input Slots
            	if (!this.func_75135_a(itemstack2, 0, 4, false)) {
            		// Abort
            		return ItemStack.field_190927_a;
            	}
            } else {
            	// Misc -> Player Inventory / Hotbar
            	if (!this.func_75135_a(itemstack2, inventorySize, playerHotbarEnd, false)) {
            		// Abort
            		return ItemStack.field_190927_a;
            	}
            }
            // The merge shrank itemstack2 in place: an emptied slot is set to empty, otherwise the
            // slot is marked as changed.
            if (itemstack2.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
            // An unchanged count means nothing fit, e.g. all four input slots full of other items,
            // so empty is returned to end the transfer.
            if (itemstack2.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }
            slot.func_190901_a(player, itemstack2);
        }
        return itemstack;
    }
}
