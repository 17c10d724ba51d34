// Stand-in for Minecraft's Screen (renderer, not rebuilt): only the members this mod calls.
package net.minecraft.client.gui.screen;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen {
    protected final ITextComponent field_230704_d_;
    @Nullable
    protected Minecraft field_230706_i_;
    public int field_230708_k_;
    public int field_230709_l_;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    public ITextComponent func_231171_q_() {
        return this.field_230704_d_;
    }

    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        // Unlike Minecraft, this never goes on to call the screen's own setup hook.
        this.field_230706_i_ = minecraft;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
    }

    /**
     * Widgets are drawn by the renderer, which is not rebuilt.
     */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    public void func_230446_a_(MatrixStack matrixStack) {
    }

    public void func_238474_b_(MatrixStack matrixStack, int x, int y, int u, int v, int width, int height) {
    }
}
