/*
 * Checks that right-clicking a farmer opens its menu on the server and its screen on the client,
 * and how shift-clicking moves stacks between the farmer and the player. open() places the farmer
 * in a fresh World and stands a new player two blocks along x from it. It then right-clicks and
 * keeps the farmer and the player in fields for the test to use. The menu it returns is whatever
 * the click left in the player's open-container field. Each loop pass calls open() anew, so only
 * the current screen held by Minecraft's single instance carries over between farmers.
 */
package com.sydavik.steamworks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.matrix.MatrixStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class GuiTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Both fields are set by open() and read by the test that called it.
     */
    private IInventory farmer;
    private ServerPlayerEntity player;

    @BeforeAll
    static void loadMod() {
        ModLoader.load(Steamworks.class);
    }

    /**
     * A player beside the farmer right-clicks it.
     */
    private Container open(String name) {
        World world = new World(false);
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("steamworks", name));
        world.func_175656_a(POS, block.func_176223_P());
        this.farmer = (IInventory) world.func_175625_s(POS);
        this.player = new ServerPlayerEntity();
        this.player.func_70107_b(2.5, 64, 0.5);
        // The hit result is null, and the click must report SUCCESS or the test fails here.
        assertSame(ActionResultType.SUCCESS, block.func_225533_a_(block.func_176223_P(), world, POS, this.player, Hand.MAIN_HAND, null));
        return this.player.field_71070_bA;
    }

    @Test
    void rightClickOpensTheFarmersContainerAndScreen() throws ReflectiveOperationException {
        for (String name : StartTest.FARMERS) {
            Container menu = this.open(name);
            assertSame(ForgeRegistries.CONTAINERS.getValue(new ResourceLocation("steamworks", name)), menu.func_216957_a());
            // 44 is 8 farmer slots plus the player's 36.
            assertEquals(44, menu.field_75151_b.size(), name);
            // On the server, menu slot 7 is backed by the farmer object itself.
            assertSame(this.farmer, menu.field_75151_b.get(7).field_75224_c);
            assertTrue(menu.func_75145_c(this.player), name);

            // The right-click is expected to have set Minecraft's current screen to the farmer's
            // screen.
            ContainerScreen<?> screen = (ContainerScreen<?>) Minecraft.func_71410_x().field_71462_r;
            Container clientMenu = screen.func_212873_a_();
            assertSame(menu.getClass(), clientMenu.getClass());
            // The client menu has the same class but its own inventory behind slot 0, not the
            // server's farmer.
            assertNotSame(this.farmer, clientMenu.field_75151_b.get(0).field_75224_c);
            assertEquals("container.steamworks." + name, ((TranslationTextComponent) screen.func_231171_q_()).func_150268_i());
            // In the ContainerScreen stub, rendering runs only the background step, which is where
            // the texture gets bound.
            screen.func_230430_a_(new MatrixStack(), 0, 0, 0.0f);
            ResourceLocation texture = (ResourceLocation) screen.getClass().getField("TEXTURE").get(null);
            // The TextureManager stub returns only textures bound earlier and reads each from
            // assets on the classpath. A non-null result therefore means rendering bound TEXTURE
            // and its image exists.
            assertNotNull(Minecraft.func_71410_x().func_110434_K().func_229267_b_(texture), name);

            // Out of reach, the menu closes.
            this.player.func_70107_b(10.5, 64, 0.5);
            // At x 10.5 the player is ten blocks from the farmer along x, against two blocks
            // before.
            assertFalse(menu.func_75145_c(this.player), name);
        }
    }

    @Test
    void shiftClickMovesSeedsIntoTheInputsAndHarvestToThePlayer() {
        for (String name : StartTest.FARMERS) {
            Container menu = this.open(name);
            for (int i = 0; i < 4; i++) {
                // Inputs 0 to 2 hold 64 and input 3 holds 60, so exactly 4 more fit: the player's
                // 64 drop to 60 and input 3 reaches 64.
                this.farmer.func_70299_a(i, new ItemStack(Items.field_151014_N, i < 3 ? 64 : 60));
            }
            this.player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151014_N, 64));

            // Container slot 8 is the player's inventory slot 9; the inputs take 4, the outputs none.
            assertEquals(64, menu.func_82846_b(this.player, 8).func_190916_E(), name);
            assertEquals(64, this.farmer.func_70301_a(3).func_190916_E(), name);
            assertEquals(60, this.player.field_71071_by.func_70301_a(9).func_190916_E(), name);
            for (int i = 4; i < 8; i++) {
                assertTrue(this.farmer.func_70301_a(i).func_190926_b(), name);
            }
            // Nor onto seeds in an output slot.
            this.farmer.func_70299_a(6, new ItemStack(Items.field_151014_N, 10));
            // An empty result means nothing moved, and output slot 6 keeps its 10.
            assertTrue(menu.func_82846_b(this.player, 8).func_190926_b(), name);
            assertEquals(10, this.farmer.func_70301_a(6).func_190916_E(), name);

            this.farmer.func_70299_a(5, new ItemStack(Items.field_151015_O, 10));
            // Menu slot 5 is farmer output slot 5. Its stack lands in player slot 10 because slot
            // 9 still holds the 60 left over.
            menu.func_82846_b(this.player, 5);
            assertTrue(this.farmer.func_70301_a(5).func_190926_b(), name);
            assertSame(Items.field_151015_O, this.player.field_71071_by.func_70301_a(10).func_77973_b());

            // With all 36 player slots full, the output stack has nowhere to go.
            for (int i = 0; i < 36; i++) {
                this.player.field_71071_by.func_70299_a(i, new ItemStack(Items.field_221774_cw, 64));
            }
            this.farmer.func_70299_a(6, new ItemStack(Items.field_151015_O, 10));
            // The empty result and the unchanged 10 in slot 6 show that a full inventory leaves
            // the output where it is.
            assertTrue(menu.func_82846_b(this.player, 6).func_190926_b(), name);
            assertEquals(10, this.farmer.func_70301_a(6).func_190916_E(), name);
        }
    }
}
