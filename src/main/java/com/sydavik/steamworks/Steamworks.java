package com.sydavik.steamworks;

import com.sydavik.steamworks.data.DataGenerators;
import com.sydavik.steamworks.setup.Registration;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("steamworks")
public class Steamworks {

    public Steamworks() {
        Registration.register();
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.register(this);
        modEventBus.register(DataGenerators.class);
    }

    @SubscribeEvent
    public void doClientStuff(FMLClientSetupEvent event) {

    }
}
