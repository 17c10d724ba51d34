package com.sydavik.steamworks;

import com.sydavik.steamworks.setup.Registration;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("steamworks")
public class Steamworks {

    public Steamworks() {
        Registration.register();
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
    }

    @SubscribeEvent
    public void doClientStuff(FMLClientSetupEvent event) {

    }
}
