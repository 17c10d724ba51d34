/*
 * Holds the four DeferredRegisters (blocks, items, tile entity types and container types), all
 * under the steamworks namespace, which the setup classes fill with entries. register() attaches
 * them to the mod event bus and then loads those classes.
 */
package com.sydavik.steamworks.setup;

import net.minecraft.block.Block;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class Registration {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "steamworks");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "steamworks");
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "steamworks");
    public static final DeferredRegister<ContainerType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.CONTAINERS, "steamworks");

    /**
     * Hands the registers to the mod event bus, which fills them when the registry events fire,
     * then loads the classes that hold the entries.
     */
    public static void register() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The registers must be attached while the mod is being constructed, before the registry
        // events fire; otherwise their entries are never registered.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        TILE_ENTITY_TYPES.register(modEventBus);
        CONTAINERS.register(modEventBus);

        // Each empty register() call forces its class to load, running the static initialisers
        // that add the entries; the method bodies themselves do nothing.
        ModBlocks.register();
        ModItems.register();
        ModTileEntityTypes.register();
        ModContainers.register();
        ModRecipes.register();
    }
}
