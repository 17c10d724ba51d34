/*
 * Draws the cactus farmer's menu: first a darkened backdrop, then the 176 by 149 texture centred
 * on screen, with the parent class drawing slots and items over it and a tooltip for the hovered
 * stack drawn last.
 */
package com.sydavik.steamworks.blocks.CactusFarmer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class CactusFarmerScreen extends ContainerScreen<CactusFarmerContainer> {
	public final static ResourceLocation TEXTURE = new ResourceLocation("steamworks", "textures/gui/cactus_farmer.png");
	
    public CactusFarmerScreen(CactusFarmerContainer container, final PlayerInventory playerInventory, final ITextComponent title) {
        super(container, playerInventory, title);
        // Moves the player-inventory title 18 pixels up, in line with the inventory rows that
        // start at y 67 in the container.
        this.field_238745_s_ -= 18;
    }
    
    @Override
    public void func_230430_a_(final MatrixStack matrixStack, final int x, final int y, final float partialTicks) {
        // The backdrop comes first and the tooltip last, so the tooltip sits above the slots.
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, x, y, partialTicks);
        this.func_230459_a_(matrixStack, x, y);
    }
    
    @Override
    protected void func_230450_a_(final MatrixStack matrixStack, final float partialTicks, final int x, final int y) {
        // Without the client there is no texture manager to bind the texture with, so nothing is
        // drawn.
        if (this.field_230706_i_ == null) {
            return;
        }
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_230706_i_.func_110434_K().func_110577_a(CactusFarmerScreen.TEXTURE);
        // Centres the panel, e.g. a 430-pixel-wide screen gives (430 - 176) / 2 = 127.
        final int posX = (this.field_230708_k_ - this.field_146999_f) / 2;
        final int posY = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrixStack, posX, posY, 0, 0, 176, 149);
    }

}
