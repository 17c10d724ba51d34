/*
 * Declares nine farmer blocks in Registration.BLOCKS and, through the private register helper, a
 * BlockItem under the same name for each in Registration.ITEMS. Nothing is built when this class
 * loads: both entries hold suppliers that Forge runs when the registers are filled. Each item's
 * supplier reads its block entry, so blocks must be registered before items. ModTileEntityTypes
 * reads these fields to tie each tile entity type to its block.
 */
package com.sydavik.steamworks.setup;

import com.sydavik.steamworks.blocks.BeetrootFarmer.BeetrootFarmerBlock;
import com.sydavik.steamworks.blocks.CactusFarmer.CactusFarmerBlock;
import com.sydavik.steamworks.blocks.CarrotFarmer.CarrotFarmerBlock;
import com.sydavik.steamworks.blocks.MelonFarmer.MelonFarmerBlock;
import com.sydavik.steamworks.blocks.PotatoFarmer.PotatoFarmerBlock;
import com.sydavik.steamworks.blocks.PumpkinFarmer.PumpkinFarmerBlock;
import com.sydavik.steamworks.blocks.ShugarcaneFarmer.ShugarcaneFarmerBlock;
import com.sydavik.steamworks.blocks.TreeFarmer.TreeFarmerBlock;
import com.sydavik.steamworks.blocks.WheatFarmer.WheatFarmerBlock;
import com.sydavik.steamworks.utils.tabs.FarmersTab;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.fml.RegistryObject;

public class ModBlocks {

    /**
     * The static initialisers run in declaration order the first time the class loads, and each
     * one claims its name in both the block and the item register at that moment.
     */
    public static final RegistryObject<Block> WHEAT_FARMER_BLOCK = register("wheat_farmer", WheatFarmerBlock::new);
    public static final RegistryObject<Block> CARROT_FARMER_BLOCK = register("carrot_farmer", CarrotFarmerBlock::new);
    public static final RegistryObject<Block> POTATO_FARMER_BLOCK = register("potato_farmer", PotatoFarmerBlock::new);
    public static final RegistryObject<Block> BEETROOT_FARMER_BLOCK = register("beetroot_farmer", BeetrootFarmerBlock::new);
    public static final RegistryObject<Block> SHUGARCANE_FARMER_BLOCK = register("shugarcane_farmer", ShugarcaneFarmerBlock::new);
    public static final RegistryObject<Block> CACTUS_FARMER_BLOCK = register("cactus_farmer", CactusFarmerBlock::new);
    public static final RegistryObject<Block> PUMPKIN_FARMER_BLOCK = register("pumpkin_farmer", PumpkinFarmerBlock::new);
    public static final RegistryObject<Block> MELON_FARMER_BLOCK = register("melon_farmer", MelonFarmerBlock::new);
    public static final RegistryObject<Block> TREE_FARMER_BLOCK = register("tree_farmer", TreeFarmerBlock::new);

    /**
     * Package-private, so only setup classes can call it; loading this class adds the blocks to
     * the registers.
     */
    static void register() {

    }

    /**
     * Each farmer block gets a block item of the same name in the farmers tab.
     */
    private static RegistryObject<Block> register(String name, Supplier<Block> block) {
        RegistryObject<Block> registryObject = Registration.BLOCKS.register(name, block);
        // registryObject.get() stays inside the supplier, so it runs only when the item is built,
        // by which time the block entry holds its value.
        Registration.ITEMS.register(name, () -> new BlockItem(registryObject.get(), new Item.Properties().func_200916_a(FarmersTab.FARMERS_TAB)));
        return registryObject;
    }
}
