package com.sydavik.steamworks.data;

import com.sydavik.steamworks.data.client.ModBlockStateProvider;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.GatherDataEvent;

public class DataGenerators {

    /**
     * A data run asks for the providers on the mod event bus; the block states are client data.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator gen = event.getGenerator();
        // Only a run that asks for client data gets the block state provider; a server-only run
        // adds nothing.
        if (event.includeClient()) {
            gen.func_200390_a(new ModBlockStateProvider(gen, event.getExistingFileHelper()));
        }
    }
}
