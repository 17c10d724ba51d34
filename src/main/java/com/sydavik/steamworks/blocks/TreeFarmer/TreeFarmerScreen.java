/*
 * Draws the tree farmer's container screen. It first calls func_230446_a_, then the inherited
 * render, which draws tree_farmer.png centred on screen through func_230450_a_, and last
 * func_230459_a_ with the mouse position.
 */
package com.sydavik.steamworks.blocks.TreeFarmer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class TreeFarmerScreen extends ContainerScreen<TreeFarmerContainer> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("steamworks", "textures/gui/tree_farmer.png");

    public TreeFarmerScreen(TreeFarmerContainer container, PlayerInventory playerInventory, ITextComponent title) {
        super(container, playerInventory, title);
        // Subtracts 18 from the inherited field_238745_s_ once, at construction.
        this.field_238745_s_ -= 18;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int x, int y, float partialTicks) {
        // Order matters: each of the three calls draws over what the one before it drew.
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, x, y, partialTicks);
        this.func_230459_a_(matrixStack, x, y);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int x, int y) {
        // Draws nothing while field_230706_i_ is null, since the texture is bound through it.
        if (this.field_230706_i_ == null) {
            return;
        }
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        // Centres a 176 by 149 region from the texture's top-left corner.
        int posX = (this.field_230708_k_ - this.field_146999_f) / 2;
        // Integer division centres the region; e.g. a width of 427 with field_146999_f at 176
        // gives posX (427 - 176) / 2 = 125.
        int posY = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrixStack, posX, posY, 0, 0, 176, 149);
    }
}
