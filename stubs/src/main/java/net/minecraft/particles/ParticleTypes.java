// Stand-in for Minecraft's ParticleTypes (renderer, not rebuilt): only the members this mod calls.
package net.minecraft.particles;

public class ParticleTypes {
    public static final IParticleData field_197632_y = new IParticleData() {
    };
}
