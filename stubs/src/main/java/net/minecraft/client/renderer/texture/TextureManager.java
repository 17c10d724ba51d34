// Stand-in for Minecraft's TextureManager (renderer, not rebuilt): only the members this mod calls.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

/**
 * Reads each bound texture from the classpath, at assets/namespace/path; draws no pixels.
 */
public class TextureManager {
    private final Map<ResourceLocation, Texture> byPath = new HashMap<>();

    public void func_110577_a(ResourceLocation location) {
        this.byPath.computeIfAbsent(location, TextureManager::read);
    }

    @Nullable
    public Texture func_229267_b_(ResourceLocation location) {
        return this.byPath.get(location);
    }

    private static Texture read(ResourceLocation location) {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        try (InputStream in = TextureManager.class.getClassLoader().getResourceAsStream(path)) {
            BufferedImage image = in == null ? null : ImageIO.read(in);
            // A missing or unreadable image throws here, whereas Minecraft's manager logs it and
            // falls back to its missing-texture placeholder.
            if (image == null) {
                throw new IllegalStateException("No texture at " + path);
            }
            return new Texture(image);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
