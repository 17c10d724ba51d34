package com.sydavik.steamworks.blocks.WheatFarmer;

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

public class WheatFarmerContainer extends Container {

    /** Slots for the hotbar of the player inventory */
    private static final int HOTBAR_SLOT_COUNT = 9;
    /** The row of slots for the main player inventory */
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    /** The number of slots for each row in the players inventory */
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;

    /** Inventory linked to the Wheat Farmer block */
    private final IInventory inventory;

    /** The fields used to contain information from the TileEntity to the GUI. */
    private IIntArray fields;

    /** The basic constructor that is called by Minecraft to link the client and server-side */
    public WheatFarmerContainer(int id, PlayerInventory playerInventory, PacketBuffer buffer) {
        // The client has no world block to read, so it builds a throwaway tile entity; the byte
        // read here is the field count written by encodeExtraData, which must stay in step with
        // it.
        this(id, playerInventory, new WheatFarmerTileEntity(),  new IntArray(buffer.readByte()));
    }

    /** The main constructor that is used to link the two GUI and Container. */
    public WheatFarmerContainer(int id, PlayerInventory playerInventory, IInventory inventory, IIntArray fields) {
        super(ModContainers.WHEAT_FARMER.get(), id);
        this.inventory = inventory;
        this.fields = fields;
        this.func_216961_a(fields);

        //Container Inventory Slots
        this.func_75146_a(new Slot(inventory, 0, 44, 18));
        this.func_75146_a(new Slot(inventory, 1, 62, 18));
        this.func_75146_a(new Slot(inventory, 2, 44, 36));
        this.func_75146_a(new Slot(inventory, 3, 62, 36));
        // Slots 4 to 7 are output only: the player can take from them but never place into them.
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

        //Player Inventory
        for (int y = 0; y < PLAYER_INVENTORY_ROW_COUNT; ++y) {
            for (int x = 0; x < PLAYER_INVENTORY_COLUMN_COUNT; ++x) {
                int slotNumber = HOTBAR_SLOT_COUNT + y * PLAYER_INVENTORY_COLUMN_COUNT + x;
                int xPos = 8 + x * 18;
                // The extra -17 shifts the player rows up to fit a shorter texture; row 0 sits at
                // y 67, row 2 at y 103.
                int yPos = 84 + y * 18 - 17;
                this.func_75146_a(new Slot(playerInventory, slotNumber, xPos, yPos));
            }
        }

        //Player Hotbar
        for (int x = 0; x < HOTBAR_SLOT_COUNT; ++x) {
            int slotNumber = x;
            int xPos = 8 + x * 18;
            int yPos = 142 - 17;
            this.func_75146_a(new Slot(playerInventory, slotNumber, xPos, yPos));
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return this.inventory.func_70300_a(player);
    }

    /** This is where you specify what happens when a player shift clicks a slot in the gui
     *  (when you shift click a slot in the TileEntity Inventory, it moves it to the first available position in the hotbar and/or
     *    player inventory.  When you shift-click a slot in the player Inventory, it moves it to the first available
     *    position in the TileEntity's inventory)*/
    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();

            // Bounds are end-exclusive: 8 to 44 covers every player slot, 0 to 4 covers only
            // the input slots 0-3.
            int containerSlots = 8;
            int hotbarEnd = 44;

            // Slot 1 alone fills from the last player slot backwards, and onSlotChange is called
            // only on this path.
            if(index == 1) { // Slot 1 fills the player inventory from the end
                if(!this.func_75135_a(itemstack1, containerSlots, hotbarEnd, true)) {	//Try to place in player inventory / action bar
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(itemstack1, itemstack);
            }
            // Item is in a container slot, try to place it in the player inventory / hotbar
            else if (index < containerSlots) {
                if (!this.func_75135_a(itemstack1, containerSlots, hotbarEnd, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (index > containerSlots - 1){
                if (!this.func_75135_a(itemstack1, 0, 4, false)) {
                    return ItemStack.field_190927_a;
                }
            }
            else if (!this.func_75135_a(itemstack1, containerSlots, hotbarEnd, false)) {
                return ItemStack.field_190927_a;
            }


            if (itemstack1.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved; returning empty stops the caller from
            // repeating the transfer.
            if (itemstack1.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            slot.func_190901_a(player, itemstack1);
        }

        return itemstack;
    }
}
