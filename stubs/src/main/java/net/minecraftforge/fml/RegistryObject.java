// Stand-in for Forge's RegistryObject (host program, not served): only the members this mod calls.
package net.minecraftforge.fml;

import java.util.Objects;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public final class RegistryObject<T> {
    private final ResourceLocation name;
    private T value;

    public RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    /**
     * Fails until the registry event of its registry has fired.
     */
    public T get() {
        return Objects.requireNonNull(this.value, () -> "Registry Object not present: " + this.name);
    }

    public ResourceLocation getId() {
        return this.name;
    }

    @SuppressWarnings("unchecked")
    public void updateReference(IForgeRegistry<?> registry) {
        this.value = (T) registry.getValue(this.name);
    }
}
