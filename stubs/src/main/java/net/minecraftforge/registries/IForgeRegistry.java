// Stand-in for Forge's IForgeRegistry (host program, not served): only the members this mod calls.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends ForgeRegistryEntry<V>> {
    void register(V value);

    /**
     * Null when nothing is registered under that name.
     */
    V getValue(ResourceLocation key);
}
