/*
 * Forge data generator for block states and models, bound to the "steamworks" mod id passed to its
 * superclass.
 */
package com.sydavik.steamworks.data.client;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(DataGenerator gen, ExistingFileHelper exFileHelper) {
        super(gen, "steamworks", exFileHelper);
    }

    /**
     * With an empty body, this registers no block states or models.
     */
    @Override
    protected void registerStatesAndModels() {

    }
}
