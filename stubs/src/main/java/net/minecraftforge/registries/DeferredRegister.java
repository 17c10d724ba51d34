// Stand-in for Forge's DeferredRegister (host program, not served): only the members this mod calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;

/**
 * Holds entries until its registry's event fires on the bus it was registered on, then creates
 * and registers them in the order they were added.
 */
public class DeferredRegister<T extends ForgeRegistryEntry<T>> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B extends ForgeRegistryEntry<B>> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // A repeated name is not rejected here, while Forge's DeferredRegister throws on a
        // duplicate registration.
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(this.modid, name));
        this.entries.put(entry, supplier);
        return entry;
    }

    public void register(IEventBus bus) {
        bus.register(new EventDispatcher());
    }

    private class EventDispatcher {
        @SubscribeEvent
        public void handleEvent(RegistryEvent.Register event) {
            if (event.getRegistry() != DeferredRegister.this.registry) {
                return;
            }
            DeferredRegister.this.entries.forEach((entry, supplier) -> {
                T value = supplier.get();
                value.setRegistryName(entry.getId());
                DeferredRegister.this.registry.register(value);
                entry.updateReference(DeferredRegister.this.registry);
            });
        }
    }
}
