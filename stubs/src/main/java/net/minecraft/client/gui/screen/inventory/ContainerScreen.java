// Stand-in for Minecraft's ContainerScreen (renderer, not rebuilt): only the members this mod calls.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.text.ITextComponent;

public abstract class ContainerScreen<T extends Container> extends Screen {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_238745_s_;
    protected final T field_147002_h;

    public ContainerScreen(T menu, PlayerInventory playerInventory, ITextComponent title) {
        super(title);
        this.field_147002_h = menu;
        this.field_238745_s_ = this.field_147000_g - 94;
    }

    public T func_212873_a_() {
        return this.field_147002_h;
    }

    /**
     * The background first; slots, items and labels are the renderer's.
     */
    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230450_a_(matrixStack, partialTicks, mouseX, mouseY);
    }

    protected abstract void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY);

    /**
     * Draws nothing here, unlike Minecraft, which draws the tooltip of the item under the mouse.
     */
    protected void func_230459_a_(MatrixStack matrixStack, int mouseX, int mouseY) {
    }
}
