package com.sydavik.steamworks;

import com.sydavik.steamworks.blocks.BeetrootFarmer.BeetrootFarmerScreen;
import com.sydavik.steamworks.blocks.CactusFarmer.CactusFarmerScreen;
import com.sydavik.steamworks.blocks.CarrotFarmer.CarrotFarmerScreen;
import com.sydavik.steamworks.blocks.MelonFarmer.MelonFarmerScreen;
import com.sydavik.steamworks.blocks.PotatoFarmer.PotatoFarmerScreen;
import com.sydavik.steamworks.blocks.PumpkinFarmer.PumpkinFarmerScreen;
import com.sydavik.steamworks.blocks.ShugarcaneFarmer.ShugarcaneFarmerScreen;
import com.sydavik.steamworks.blocks.TreeFarmer.TreeFarmerScreen;
import com.sydavik.steamworks.blocks.WheatFarmer.WheatFarmerScreen;
import com.sydavik.steamworks.data.DataGenerators;
import com.sydavik.steamworks.setup.ModContainers;
import com.sydavik.steamworks.setup.Registration;

import net.minecraft.client.gui.ScreenManager;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point. The constructor runs Registration.register and then attaches listeners to the
 * mod event bus. doClientStuff then binds each of the nine farmer container types from
 * ModContainers to the matching screen constructor. Each binding pairs a farmer's container type
 * with that same farmer's screen.
 */
@Mod("steamworks")
public class Steamworks {

    public Steamworks() {
        Registration.register();
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registering the instance lets the non-static doClientStuff receive events, while
        // DataGenerators is registered as a class, so only its static @SubscribeEvent methods are
        // picked up.
        modEventBus.register(this);
        modEventBus.register(DataGenerators.class);
    }

    /**
     * Each farmer's container type opens its screen on the client.
     */
    @SubscribeEvent
    public void doClientStuff(FMLClientSetupEvent event) {
        // One binding per farmer; a container type left out of this list has no screen factory on
        // the client.
        ScreenManager.func_216911_a(ModContainers.WHEAT_FARMER.get(), WheatFarmerScreen::new);
        ScreenManager.func_216911_a(ModContainers.CARROT_FARMER.get(), CarrotFarmerScreen::new);
        ScreenManager.func_216911_a(ModContainers.POTATO_FARMER.get(), PotatoFarmerScreen::new);
        ScreenManager.func_216911_a(ModContainers.BEETROOT_FARMER.get(), BeetrootFarmerScreen::new);
        ScreenManager.func_216911_a(ModContainers.SHUGARCANE_FARMER.get(), ShugarcaneFarmerScreen::new);
        ScreenManager.func_216911_a(ModContainers.CACTUS_FARMER.get(), CactusFarmerScreen::new);
        ScreenManager.func_216911_a(ModContainers.PUMPKIN_FARMER.get(), PumpkinFarmerScreen::new);
        ScreenManager.func_216911_a(ModContainers.MELON_FARMER.get(), MelonFarmerScreen::new);
        ScreenManager.func_216911_a(ModContainers.TREE_FARMER.get(), TreeFarmerScreen::new);
    }
}
