// Stand-in for Forge's mod loader (host program, not served): starts a @Mod class the way Forge does.
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.GatherDataEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A game loads each mod once, so a mod class is constructed once per process and later calls
 * reuse it.
 */
public final class ModLoader {
    private static final Map<Class<?>, IEventBus> MOD_EVENT_BUSES = new HashMap<>();
    private static final Set<Class<?>> SET_UP = new HashSet<>();

    /**
     * A game's start: the mod is constructed, the registry events fire, then the client setup.
     */
    public static synchronized void load(Class<?> modClass) {
        IEventBus modEventBus = construct(modClass);
        if (SET_UP.add(modClass)) {
            modEventBus.post(new FMLClientSetupEvent());
        }
    }

    /**
     * Forge's data run for client data: the mod is constructed, GatherDataEvent hands it the
     * generator, and the generator runs what the mod added.
     */
    public static synchronized void runData(Class<?> modClass, DataGenerator generator) throws IOException {
        construct(modClass).post(new GatherDataEvent(generator, new ExistingFileHelper(), true));
        generator.func_200392_c();
    }

    /**
     * Checks the class's mod id against META-INF/mods.toml, constructs it with its own mod event
     * bus, then fires the registry events in Forge's order.
     */
    static IEventBus construct(Class<?> modClass) {
        IEventBus known = MOD_EVENT_BUSES.get(modClass);
        if (known != null) {
            return known;
        }
        String modId = modClass.getAnnotation(Mod.class).value();
        if (!modIds().contains(modId)) {
            throw new IllegalStateException("META-INF/mods.toml declares no mod " + modId);
        }
        IEventBus modEventBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modEventBus));
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e);
        }
        // Only these four registries fire here. Forge fires an event for every registry, with
        // blocks and items first.
        modEventBus.post(new RegistryEvent.Register(ForgeRegistries.BLOCKS));
        modEventBus.post(new RegistryEvent.Register(ForgeRegistries.ITEMS));
        modEventBus.post(new RegistryEvent.Register(ForgeRegistries.TILE_ENTITIES));
        modEventBus.post(new RegistryEvent.Register(ForgeRegistries.CONTAINERS));
        MOD_EVENT_BUSES.put(modClass, modEventBus);
        return modEventBus;
    }

    private static List<String> modIds() {
        Config modsToml = new TomlParser().parse(ModLoader.class.getClassLoader().getResource("META-INF/mods.toml"));
        List<Config> mods = modsToml.get("mods");
        return mods.stream().map(mod -> mod.<String>get("modId")).collect(Collectors.toList());
    }
}
