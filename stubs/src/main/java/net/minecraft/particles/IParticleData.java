// Stand-in for Minecraft's IParticleData (renderer, not rebuilt): only the members this mod calls.
package net.minecraft.particles;

public interface IParticleData {
}
