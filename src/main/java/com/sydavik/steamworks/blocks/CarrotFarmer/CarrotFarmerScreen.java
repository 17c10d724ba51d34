/*
 * Draws the carrot farmer's window: each frame runs the inherited drawing between two extra calls,
 * and the background step binds TEXTURE and copies a 176 by 149 region from its top-left corner,
 * centred on screen.
 */
package com.sydavik.steamworks.blocks.CarrotFarmer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class CarrotFarmerScreen extends ContainerScreen<CarrotFarmerContainer> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("steamworks","textures/gui/carrot_farmer.png");

    public CarrotFarmerScreen(CarrotFarmerContainer container, PlayerInventory playerInventory, ITextComponent title) {
        super(container, playerInventory, title);
        // The inherited field_238745_s_ is lowered by 18 from whatever the parent constructor set.
        this.field_238745_s_ -= 18;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int x, int y, float partialTicks) {
        this.func_230446_a_(matrixStack);
        // The call before super runs first and the one after runs last, so their output lies
        // beneath and above everything super draws.
        super.func_230430_a_(matrixStack, x, y, partialTicks);
        this.func_230459_a_(matrixStack, x, y);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int x, int y) {
        // The next lines dereference field_230706_i_, so nothing is drawn until it is set.
        if (this.field_230706_i_ == null) {
            return;
        }
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        // Half the leftover space gives the offset: e.g. 400 and 176 give 112, and an odd gap such
        // as 401 - 176 = 225 rounds down to 112.
        int posX = (this.field_230708_k_ - this.field_146999_f) / 2;
        int posY = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrixStack, posX, posY, 0, 0, 176, 149);
    }

}
