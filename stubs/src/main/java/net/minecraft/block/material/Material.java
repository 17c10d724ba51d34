// Stand-in for Minecraft's Material (host program, not served): only the members this mod calls.
package net.minecraft.block.material;

public final class Material {
    public static final Material field_151576_e = new Material();
}
