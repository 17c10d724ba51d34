/*
 * Declares one tile entity type per farmer in Registration.TILE_ENTITY_TYPES. Each is built by
 * TileEntityType.Builder from the tile entity's constructor and the one ModBlocks block that may
 * hold it, then finished by func_206865_a with null. Every builder runs inside a supplier, so it
 * reads its block only when tile entity types are registered, after blocks. Blocks reach back
 * through these fields in their createTileEntity.
 */
package com.sydavik.steamworks.setup;

import com.sydavik.steamworks.blocks.BeetrootFarmer.BeetrootFarmerTileEntity;
import com.sydavik.steamworks.blocks.CactusFarmer.CactusFarmerTileEntity;
import com.sydavik.steamworks.blocks.CarrotFarmer.CarrotFarmerTileEntity;
import com.sydavik.steamworks.blocks.MelonFarmer.MelonFarmerTileEntity;
import com.sydavik.steamworks.blocks.PotatoFarmer.PotatoFarmerTileEntity;
import com.sydavik.steamworks.blocks.PumpkinFarmer.PumpkinFarmerTileEntity;
import com.sydavik.steamworks.blocks.ShugarcaneFarmer.ShugarcaneFarmerTileEntity;
import com.sydavik.steamworks.blocks.TreeFarmer.TreeFarmerTileEntity;
import com.sydavik.steamworks.blocks.WheatFarmer.WheatFarmerTileEntity;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;

public class ModTileEntityTypes {

    /**
     * The two lookups form a loop: this supplier calls ModBlocks.WHEAT_FARMER_BLOCK.get(), and
     * WheatFarmerBlock.createTileEntity calls WHEAT_FARMER.get(). The loop resolves because each
     * call happens only after its entry has been registered.
     */
    public static final RegistryObject<TileEntityType<WheatFarmerTileEntity>> WHEAT_FARMER = Registration.TILE_ENTITY_TYPES.register("wheat_farmer",
            () -> TileEntityType.Builder.func_223042_a(WheatFarmerTileEntity::new, ModBlocks.WHEAT_FARMER_BLOCK.get()).func_206865_a(null));
    /**
     * Each type lists only one block, taken from the ModBlocks field of the same farmer. Swapping
     * fields would tie a tile entity type to another farmer's block.
     */
    public static final RegistryObject<TileEntityType<CarrotFarmerTileEntity>> CARROT_FARMER = Registration.TILE_ENTITY_TYPES.register("carrot_farmer",
            () -> TileEntityType.Builder.func_223042_a(CarrotFarmerTileEntity::new, ModBlocks.CARROT_FARMER_BLOCK.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<PotatoFarmerTileEntity>> POTATO_FARMER = Registration.TILE_ENTITY_TYPES.register("potato_farmer",
            () -> TileEntityType.Builder.func_223042_a(PotatoFarmerTileEntity::new, ModBlocks.POTATO_FARMER_BLOCK.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<BeetrootFarmerTileEntity>> BEETROOT_FARMER = Registration.TILE_ENTITY_TYPES.register("beetroot_farmer",
            () -> TileEntityType.Builder.func_223042_a(BeetrootFarmerTileEntity::new, ModBlocks.BEETROOT_FARMER_BLOCK.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<ShugarcaneFarmerTileEntity>> SHUGARCANE_FARMER = Registration.TILE_ENTITY_TYPES.register("shugarcane_farmer",
            () -> TileEntityType.Builder.func_223042_a(ShugarcaneFarmerTileEntity::new, ModBlocks.SHUGARCANE_FARMER_BLOCK.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<CactusFarmerTileEntity>> CACTUS_FARMER = Registration.TILE_ENTITY_TYPES.register("cactus_farmer",
            () -> TileEntityType.Builder.func_223042_a(CactusFarmerTileEntity::new, ModBlocks.CACTUS_FARMER_BLOCK.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<PumpkinFarmerTileEntity>> PUMPKIN_FARMER = Registration.TILE_ENTITY_TYPES.register("pumpkin_farmer",
            () -> TileEntityType.Builder.func_223042_a(PumpkinFarmerTileEntity::new, ModBlocks.PUMPKIN_FARMER_BLOCK.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<MelonFarmerTileEntity>> MELON_FARMER = Registration.TILE_ENTITY_TYPES.register("melon_farmer",
            () -> TileEntityType.Builder.func_223042_a(MelonFarmerTileEntity::new, ModBlocks.MELON_FARMER_BLOCK.get()).func_206865_a(null));
    /**
     * The registry names here repeat those in ModBlocks and ModContainers, keeping all three
     * entries for a farmer under one name.
     */
    public static final RegistryObject<TileEntityType<TreeFarmerTileEntity>> TREE_FARMER = Registration.TILE_ENTITY_TYPES.register("tree_farmer",
            () -> TileEntityType.Builder.func_223042_a(TreeFarmerTileEntity::new, ModBlocks.TREE_FARMER_BLOCK.get()).func_206865_a(null));

    /**
     * Package-private, so only setup classes can call it; loading this class adds the tile entity
     * types to the register.
     */
    static void register() {

    }
}
