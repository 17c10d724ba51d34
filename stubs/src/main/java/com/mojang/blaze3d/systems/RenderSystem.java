// Stand-in for Minecraft's RenderSystem (renderer, not rebuilt): only the members this mod calls.
package com.mojang.blaze3d.systems;

public class RenderSystem {

    /**
     * Sets the draw colour; the stand-in draws no pixels.
     */
    public static void color4f(float red, float green, float blue, float alpha) {
    }
}
