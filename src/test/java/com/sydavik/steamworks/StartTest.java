/*
 * Loads the mod and checks every registry name in FARMERS. Under each name a block, an item, a
 * tile entity type and a container type must be registered, the block's item must be that same
 * item, and that item must sit in FarmersTab.FARMERS_TAB.
 */
package com.sydavik.steamworks;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sydavik.steamworks.setup.ModBlocks;
import com.sydavik.steamworks.utils.tabs.FarmersTab;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class StartTest {
    /**
     * The other test classes loop over these names too; each one is a path in the steamworks
     * namespace, spelt exactly as registered.
     */
    static final String[] FARMERS = {"wheat_farmer", "carrot_farmer", "potato_farmer", "beetroot_farmer",
            "shugarcane_farmer", "cactus_farmer", "pumpkin_farmer", "melon_farmer", "tree_farmer"};

    @Test
    void loadingRegistersEveryFarmerWithItsItemInTheFarmersTab() {
        ModLoader.load(Steamworks.class);

        for (String farmer : FARMERS) {
            ResourceLocation name = new ResourceLocation("steamworks", farmer);
            Block block = ForgeRegistries.BLOCKS.getValue(name);
            Item item = ForgeRegistries.ITEMS.getValue(name);
            assertNotNull(block, farmer);
            // The Block stub returns air when no item is mapped, so sameness proves the item was
            // registered for this block.
            assertSame(item, block.func_199767_j(), farmer);
            assertSame(FarmersTab.FARMERS_TAB, item.func_77640_w(), farmer);
            assertNotNull(ForgeRegistries.TILE_ENTITIES.getValue(name), farmer);
            assertNotNull(ForgeRegistries.CONTAINERS.getValue(name), farmer);
        }
        // The stack the tab returns from func_151244_d must carry the wheat farmer's block item.
        assertSame(ModBlocks.WHEAT_FARMER_BLOCK.get().func_199767_j(), FarmersTab.FARMERS_TAB.func_151244_d().func_77973_b());
    }
}
