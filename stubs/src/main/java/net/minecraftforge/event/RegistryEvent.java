// Stand-in for Forge's RegistryEvent (host program, not served): only the members this mod calls.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent extends Event {

    public static class Register extends RegistryEvent {
        private final IForgeRegistry<?> registry;

        public Register(IForgeRegistry<?> registry) {
            this.registry = registry;
        }

        public IForgeRegistry<?> getRegistry() {
            return this.registry;
        }
    }
}
