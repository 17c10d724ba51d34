// Stand-in for Minecraft's client (host program, not served): only the members this mod calls.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public Screen field_71462_r;
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return this.textureManager;
    }

    /**
     * Shows the screen in a window of 854 by 480 pixels at GUI scale 2.
     */
    public void func_147108_a(@Nullable Screen screen) {
        this.field_71462_r = screen;
        if (screen != null) {
            // The size is fixed here; Minecraft uses the window's scaled size.
            screen.func_231158_b_(this, 427, 240);
        }
    }
}
