// Stand-in for Forge's GatherDataEvent (host program, not served): fired on the mod event bus by a data run.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper;
    private final boolean includeClient;

    public GatherDataEvent(DataGenerator generator, ExistingFileHelper existingFileHelper, boolean includeClient) {
        this.generator = generator;
        this.existingFileHelper = existingFileHelper;
        this.includeClient = includeClient;
    }

    public DataGenerator getGenerator() {
        return this.generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return this.existingFileHelper;
    }

    /**
     * Given straight to the constructor in this stub; Forge reads it from the data run's settings.
     */
    public boolean includeClient() {
        return this.includeClient;
    }
}
