// Stand-in for Forge's FMLJavaModLoadingContext (host program, not served): only the members this mod calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus;

    FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    /**
     * The context of the mod being constructed.
     */
    public static FMLJavaModLoadingContext get() {
        return current;
    }

    static void set(FMLJavaModLoadingContext context) {
        current = context;
    }

    public IEventBus getModEventBus() {
        return this.modEventBus;
    }
}
