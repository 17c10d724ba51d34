// Stand-in for Minecraft's Texture (renderer, not rebuilt): the image read for a bound location.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class Texture {
    private final BufferedImage image;

    Texture(BufferedImage image) {
        this.image = image;
    }
}
