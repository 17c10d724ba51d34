/*
 * Runs one wheat farmer pass outside a game. It lays a 5 by 5 floor of Blocks.field_150458_ak at
 * height 63 around the origin and places the farmer block at (0, 64, 0). It puts 30 of
 * Items.field_151014_N into the farmer's slot 0, then calls func_217391_K on the world. Next it
 * swaps each exactly planted spot one layer up for the grown state and prints the count and slot
 * 0. Finally it calls func_217391_K again and prints every slot, so the two calls bracket the
 * swap.
 */
package com.sydavik.steamworks.example;

import com.sydavik.steamworks.Steamworks;
import com.sydavik.steamworks.setup.ModBlocks;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CropsBlock;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.javafmlmod.ModLoader;

/**
 * Plays the host's part: loads the mod, feeds a wheat farmer on farmland with seeds, ticks the
 * world, grows the wheat it planted and ticks again.
 */
public class WheatFarmExample {

    public static void main(String[] args) {
        ModLoader.load(Steamworks.class);

        World world = new World(false);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150458_ak.func_176223_P());
            }
        }
        BlockPos farmerPos = new BlockPos(0, 64, 0);
        world.func_175656_a(farmerPos, ModBlocks.WHEAT_FARMER_BLOCK.get().func_176223_P());
        // The cast expects the farmer placed just above to have left an IInventory at farmerPos;
        // any other object there throws ClassCastException.
        IInventory farmer = (IInventory) world.func_175625_s(farmerPos);
        farmer.func_70299_a(0, new ItemStack(Items.field_151014_N, 30));

        world.func_217391_K();
        BlockState planted = Blocks.field_150464_aj.func_176223_P();
        // grown differs from planted only in CropsBlock.field_176488_a, set to 7.
        BlockState grown = planted.func_206870_a(CropsBlock.field_176488_a, 7);
        // The scan compares states with ==, so only spots holding exactly planted are counted; the
        // farmer itself fills (0, 64, 0), so count is at most 24 of the 25 spots.
        int count = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                BlockPos pos = new BlockPos(x, 64, z);
                if (world.func_180495_p(pos) == planted) {
                    count++;
                    // Growth is the host's part.
                    world.func_175656_a(pos, grown);
                }
            }
        }
        System.out.println("Planted " + count + " wheat; slot 0 holds " + farmer.func_70301_a(0));

        // This second call sees the grown states set above, and the loop then prints all
        // func_70302_i_ slots rather than only slot 0.
        world.func_217391_K();
        for (int i = 0; i < farmer.func_70302_i_(); i++) {
            System.out.println("Slot " + i + ": " + farmer.func_70301_a(i));
        }
    }
}
