/*
 * Defines a creative-mode item group named "farmers_tab" whose icon is the wheat farmer block from
 * ModBlocks.
 */
package com.sydavik.steamworks.utils.tabs;

import com.sydavik.steamworks.setup.ModBlocks;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

public class FarmersTab {

    public static final ItemGroup FARMERS_TAB = new ItemGroup("farmers_tab") {
        @Override
        public ItemStack func_78016_d() {
            // The block is looked up each time this method runs, not when the group is created.
            return new ItemStack(ModBlocks.WHEAT_FARMER_BLOCK.get());
        }
    };
}
