/*
 * Checks the item-handler capability, the saving and client sync, and the data-generation hook of
 * every farmer in StartTest.FARMERS, after loading the mod once for the whole class. Each test
 * places a farmer's block at one fixed position in a fresh World. It then works on the tile entity
 * created there, both through its IInventory slots and through its sided IItemHandler views. The
 * tests treat slots 0 to 3 as inputs and 4 to 7 as outputs.
 */
package com.sydavik.steamworks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.sydavik.steamworks.FarmersTest.assertStack;

import com.sydavik.steamworks.data.client.ModBlockStateProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.IDataProvider;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

class ForgeHooksTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void loadMod() {
        // The registries must be filled before place() looks a block up by name, so loading has to
        // happen ahead of every test.
        ModLoader.load(Steamworks.class);
    }

    /**
     * Sets the block's default state at POS and returns the tile entity the world then holds
     * there. Callers cast it to IInventory, so a farmer whose tile entity lacked that interface
     * would fail with a ClassCastException.
     */
    private static TileEntity place(World world, String farmer) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("steamworks", farmer));
        world.func_175656_a(POS, block.func_176223_P());
        return world.func_175625_s(POS);
    }

    private static IItemHandler handler(TileEntity tileEntity, Direction side) {
        // orElse(null) means a side with no handler shows up as a NullPointerException at its
        // first use.
        return tileEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side).orElse(null);
    }

    @Test
    void hoppersFillTheInputsAndEmptyTheOutputs() {
        for (String farmer : StartTest.FARMERS) {
            World world = new World(false);
            TileEntity tileEntity = place(world, farmer);
            IInventory inventory = (IInventory) tileEntity;
            IItemHandler top = handler(tileEntity, Direction.UP);

            // An empty remainder means all 10 items were accepted into input slot 0.
            assertTrue(top.insertItem(0, new ItemStack(Items.field_151014_N, 10), false).func_190926_b(), farmer);
            assertStack(Items.field_151014_N, 10, inventory.func_70301_a(0));
            // Output slot 4 refuses insertion from above, so the whole stack of 5 comes back and
            // the slot stays empty.
            assertStack(Items.field_151014_N, 5, top.insertItem(4, new ItemStack(Items.field_151014_N, 5), false));
            assertTrue(inventory.func_70301_a(4).func_190926_b(), farmer);

            // Setting the slot directly bypasses the handler's rules, which gives output slot 5
            // something to extract.
            inventory.func_70299_a(5, new ItemStack(Items.field_151015_O, 7));
            IItemHandler bottom = handler(tileEntity, Direction.DOWN);
            // The call asks for 64 but only 7 are there, so it returns 7 and leaves the slot
            // empty.
            assertStack(Items.field_151015_O, 7, bottom.extractItem(5, 64, false));
            assertTrue(inventory.func_70301_a(5).func_190926_b(), farmer);
            // The bottom face gives nothing from input slot 0, although that slot holds 10.
            assertTrue(bottom.extractItem(0, 64, false).func_190926_b(), farmer);

            IItemHandler side = handler(tileEntity, Direction.EAST);
            assertTrue(side.insertItem(1, new ItemStack(Items.field_151014_N, 3), false).func_190926_b(), farmer);
            assertStack(Items.field_151014_N, 3, inventory.func_70301_a(1));
            // With no side given, the farmer exposes no item handler at all.
            assertFalse(tileEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).isPresent(), farmer);

            // The optional is taken before the block is replaced, and it must report absent
            // afterwards. So the handler has to be invalidated when the tile entity goes.
            LazyOptional<IItemHandler> given = tileEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, Direction.UP);
            world.func_175656_a(POS, Blocks.field_150350_a.func_176223_P());
            assertFalse(given.isPresent(), farmer);
        }
    }

    @Test
    void slotsAreSavedLoadedAndSentToTheClient() {
        for (String farmer : StartTest.FARMERS) {
            TileEntity tileEntity = place(new World(false), farmer);
            IInventory inventory = (IInventory) tileEntity;
            // One stack goes in input slot 2 and one in output slot 6; the other six slots stay
            // empty.
            inventory.func_70299_a(2, new ItemStack(Items.field_151014_N, 12));
            inventory.func_70299_a(6, new ItemStack(Items.field_151015_O, 40));

            World loaded = new World(false);
            // A second farmer in its own world is loaded from the NBT the first one writes.
            IInventory fresh = (IInventory) place(loaded, farmer);
            ((TileEntity) fresh).func_230337_a_(loaded.func_180495_p(POS), tileEntity.func_189515_b(new CompoundNBT()));
            World client = new World(true);
            TileEntity clientTileEntity = place(client, farmer);
            // The client-side farmer is filled only from the first farmer's update packet.
            clientTileEntity.onDataPacket(new NetworkManager(), tileEntity.func_189518_D_());

            // Both copies are compared with the original across all 8 slots, so the empty slots
            // must match as well.
            for (IInventory copy : new IInventory[] {fresh, (IInventory) clientTileEntity}) {
                for (int i = 0; i < 8; i++) {
                    ItemStack stack = inventory.func_70301_a(i);
                    assertStack(stack.func_77973_b(), stack.func_190916_E(), copy.func_70301_a(i));
                }
            }
        }
    }

    @Test
    void dataRunAddsTheBlockStateProviderAndRunsIt() throws IOException {
        List<IDataProvider> added = new ArrayList<>();
        List<IDataProvider> ran = new ArrayList<>();
        // Each added provider is recorded and then handed to the real add wrapped, so that running
        // the generator also records that it ran.
        DataGenerator generator = new DataGenerator() {
            @Override
            public void func_200390_a(IDataProvider provider) {
                added.add(provider);
                super.func_200390_a(cache -> {
                    provider.func_200398_a(cache);
                    ran.add(provider);
                });
            }
        };

        ModLoader.runData(Steamworks.class, generator);

        // Exactly one provider must be added, and it must be a ModBlockStateProvider; equal lists
        // mean each added provider also ran, in the same order.
        assertEquals(1, added.size());
        assertTrue(added.get(0) instanceof ModBlockStateProvider);
        assertEquals(added, ran);
    }
}
