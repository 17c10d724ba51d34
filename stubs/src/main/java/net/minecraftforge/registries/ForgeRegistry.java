// Stand-in for Forge's ForgeRegistry (host program, not served): a map from registry name to entry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends ForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new HashMap<>();

    @Override
    public void register(V value) {
        // A second entry under one name replaces the first. Forge's registry refuses it.
        this.entries.put(value.getRegistryName(), value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return this.entries.get(key);
    }
}
