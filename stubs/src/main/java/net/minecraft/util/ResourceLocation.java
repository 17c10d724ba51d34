// Stand-in for Minecraft's ResourceLocation (host program, not served): only the members this mod calls.
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Reads "namespace:path"; without a colon the namespace is "minecraft".
     */
    public ResourceLocation(String location) {
        // Characters are not checked here; Minecraft throws ResourceLocationException for invalid
        // ones, such as upper case.
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    public String func_110624_b() {
        return this.namespace;
    }

    public String func_110623_a() {
        return this.path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && this.toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
