/*
 * Draws the potato farmer screen: the constructor raises the player inventory label, and each
 * frame draws func_230446_a_, then the container through super, then func_230459_a_, with the
 * background method painting a 176 by 149 region of the texture centred on the screen.
 */
package com.sydavik.steamworks.blocks.PotatoFarmer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class PotatoFarmerScreen extends ContainerScreen<PotatoFarmerContainer> {

  public static final ResourceLocation TEXTURE = new ResourceLocation("steamworks", "textures/gui/carrot_farmer.png");

  public PotatoFarmerScreen(PotatoFarmerContainer container, PlayerInventory playerInventory, ITextComponent title) {
    super(container, playerInventory, title);

    // Shift the player inventory label up by 18 pixels.
    this.field_238745_s_ -= 18;
  }

  @Override
  public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    // Drawn before super so the container lands over it, with func_230459_a_ last so its output is
    // on top.
    this.func_230446_a_(matrixStack);
    super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    this.func_230459_a_(matrixStack, mouseX, mouseY);
  }

  @Override
  protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
    if (this.field_230706_i_ == null) {
      return;
    }
    // Resets the colour to opaque white so the texture is drawn without a tint.
    RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
    // Bind the texture
    this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
    // Center the GUI on the screen
    final int posX = (this.field_230708_k_ - this.field_146999_f) / 2;
    final int posY = (this.field_230709_l_ - this.field_147000_g) / 2;
    // Render the graphical representation
    this.func_238474_b_(matrixStack, posX, posY, 0, 0, 176, 149);
  }
}
