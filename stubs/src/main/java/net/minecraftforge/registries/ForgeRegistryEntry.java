// Stand-in for Forge's ForgeRegistryEntry (host program, not served): only the members this mod calls.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public abstract class ForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    public final V setRegistryName(ResourceLocation name) {
        // Renaming is allowed here. Forge throws when a name is already set.
        this.registryName = name;
        @SuppressWarnings("unchecked")
        V self = (V) this;
        return self;
    }

    public final ResourceLocation getRegistryName() {
        return this.registryName;
    }
}
