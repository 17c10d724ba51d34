/*
 * Tests each farmer by building a small world around it, putting a stack in slot 0 of its tile
 * entity's inventory, calling tick, and checking blocks and slots afterwards. place() sets the
 * world field that set, at and tick act on, so each test calls place first. A second place call
 * switches every later step to the new world. Planting is measured by how many items slot 0 loses,
 * and harvesting by which slot fills and which block turns to AIR. Further tests cover full
 * outputs, the client's world and spots the farmers must skip.
 */
package com.sydavik.steamworks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sydavik.steamworks.setup.ModBlocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CropsBlock;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.javafmlmod.ModLoader;

/**
 * Each farmer stands at (0, 64, 0) on a 7 by 7 square of soil; the test grows what it planted.
 */
class FarmersTest {
    /**
     * States are compared with assertSame throughout, so this holds the default state of
     * field_150350_a for identity checks.
     */
    private static final BlockState AIR = Blocks.field_150350_a.func_176223_P();

    /**
     * Replaced by each place call and read by set, at and tick, so it stays null until the first
     * place.
     */
    private World world;

    /**
     * Runs once, before the first test, so that the ModBlocks RegistryObjects can be resolved by
     * get() inside place.
     */
    @BeforeAll
    static void loadMod() {
        ModLoader.load(Steamworks.class);
    }

    private IInventory place(RegistryObject<Block> farmer, Block soil, ItemStack input) {
        return this.place(new World(false), farmer, soil, input);
    }

    /**
     * The soil layer lies at y 63, one below the farmer, and x and z from -3 to 3 give 49 soil
     * blocks. The tests look for planted blocks in the y 64 layer above the soil, where 48 spots
     * are free beside the farmer.
     */
    private IInventory place(World world, RegistryObject<Block> farmer, Block soil, ItemStack input) {
        this.world = world;
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                this.set(x, 63, z, soil.func_176223_P());
            }
        }
        this.set(0, 64, 0, farmer.get().func_176223_P());
        IInventory inventory = (IInventory) this.world.func_175625_s(new BlockPos(0, 64, 0));
        inventory.func_70299_a(0, input);
        return inventory;
    }

    private void set(int x, int y, int z, BlockState state) {
        this.world.func_175656_a(new BlockPos(x, y, z), state);
    }

    private BlockState at(int x, int y, int z) {
        return this.world.func_180495_p(new BlockPos(x, y, z));
    }

    private void tick() {
        this.world.func_217391_K();
    }

    static void assertStack(Item item, int count, ItemStack stack) {
        assertSame(item, stack.func_77973_b());
        assertEquals(count, stack.func_190916_E());
    }

    /**
     * Both bounds are inclusive; on failure, the stack's toString is the message.
     */
    private static void assertCountBetween(int min, int max, ItemStack stack) {
        assertTrue(stack.func_190916_E() >= min && stack.func_190916_E() <= max, stack.toString());
    }

    @Test
    void wheatFarmerPlantsSeedsAndStoresRipeWheat() {
        // 30 seeds go in and slot 0 holds 6 after one tick, so 24 were planted.
        IInventory farmer = this.place(ModBlocks.WHEAT_FARMER_BLOCK, Blocks.field_150458_ak, new ItemStack(Items.field_151014_N, 30));
        this.tick();
        assertSame(Blocks.field_150464_aj.func_176223_P(), this.at(1, 64, 0));
        assertStack(Items.field_151014_N, 6, farmer.func_70301_a(0));

        // Sets CropsBlock.field_176488_a to 7 on the crop at (1, 64, 0); the next tick harvests
        // that state.
        this.set(1, 64, 0, Blocks.field_150464_aj.func_176223_P().func_206870_a(CropsBlock.field_176488_a, 7));
        this.tick();
        assertSame(AIR, this.at(1, 64, 0));
        // The harvested item goes to slot 4, apart from the seeds in slot 0.
        assertStack(Items.field_151015_O, 1, farmer.func_70301_a(4));
        // The harvest gives back one or two seeds.
        assertCountBetween(7, 8, farmer.func_70301_a(0));
    }

    @Test
    void carrotFarmerPlantsCarrotsAndHarvestsIntoTheFirstCarrotStack() {
        IInventory farmer = this.place(ModBlocks.CARROT_FARMER_BLOCK, Blocks.field_150458_ak, new ItemStack(Items.field_151172_bF, 30));
        this.tick();
        assertSame(Blocks.field_150459_bM.func_176223_P(), this.at(1, 64, 0));
        assertStack(Items.field_151172_bF, 6, farmer.func_70301_a(0));

        this.set(1, 64, 0, Blocks.field_150459_bM.func_176223_P().func_206870_a(CropsBlock.field_176488_a, 7));
        this.tick();
        assertSame(AIR, this.at(1, 64, 0));
        // The 6 left after planting plus 2 to 4 from the harvest gives 8 to 10, all in slot 0, so
        // slot 4 stays empty.
        assertCountBetween(8, 10, farmer.func_70301_a(0));
        assertTrue(farmer.func_70301_a(4).func_190926_b());
    }

    @Test
    void potatoFarmerPlantsPotatoesAndHarvestsIntoTheFirstPotatoStack() {
        IInventory farmer = this.place(ModBlocks.POTATO_FARMER_BLOCK, Blocks.field_150458_ak, new ItemStack(Items.field_151174_bG, 30));
        this.tick();
        assertSame(Blocks.field_150469_bN.func_176223_P(), this.at(1, 64, 0));
        assertStack(Items.field_151174_bG, 6, farmer.func_70301_a(0));

        this.set(1, 64, 0, Blocks.field_150469_bN.func_176223_P().func_206870_a(CropsBlock.field_176488_a, 7));
        this.tick();
        assertSame(AIR, this.at(1, 64, 0));
        assertCountBetween(8, 10, farmer.func_70301_a(0));
    }

    @Test
    void beetrootFarmerPlantsSeedsAndStoresRipeBeetroots() {
        IInventory farmer = this.place(ModBlocks.BEETROOT_FARMER_BLOCK, Blocks.field_150458_ak, new ItemStack(Items.field_185163_cU, 30));
        this.tick();
        assertSame(Blocks.field_185773_cZ.func_176223_P(), this.at(1, 64, 0));
        assertStack(Items.field_185163_cU, 6, farmer.func_70301_a(0));

        this.set(1, 64, 0, Blocks.field_185773_cZ.func_176223_P().func_206870_a(BlockStateProperties.field_208168_U, 3));
        this.tick();
        assertSame(AIR, this.at(1, 64, 0));
        assertStack(Items.field_185164_cV, 1, farmer.func_70301_a(4));
        // The 6 left after planting plus 1 to 3 returned by the harvest gives 7 to 9.
        assertCountBetween(7, 9, farmer.func_70301_a(0));
    }

    @Test
    void sugarCaneFarmerPlantsBesideWaterAndCutsTheCaneAboveTheBottom() {
        IInventory farmer = this.place(ModBlocks.SHUGARCANE_FARMER_BLOCK, Blocks.field_150354_m, new ItemStack(Items.field_222065_kN, 10));
        // Water replaces the soil at (3, 63, 0); of the 10 inputs, one is planted at (2, 64, 0)
        // beside it, leaving 9.
        this.set(3, 63, 0, Blocks.field_150355_j.func_176223_P());
        this.tick();
        assertSame(Blocks.field_196608_cF.func_176223_P(), this.at(2, 64, 0));
        assertStack(Items.field_222065_kN, 9, farmer.func_70301_a(0));

        // A second block stacked at y 65 is cut while the bottom one stays, and the cut item
        // returns to slot 0, taking it from 9 to 10.
        this.set(2, 65, 0, Blocks.field_196608_cF.func_176223_P());
        this.tick();
        assertSame(AIR, this.at(2, 65, 0));
        assertSame(Blocks.field_196608_cF.func_176223_P(), this.at(2, 64, 0));
        assertStack(Items.field_222065_kN, 10, farmer.func_70301_a(0));
    }

    @Test
    void cactusFarmerPlantsEveryOtherSpotAndCutsTheCactusAboveTheBottom() {
        IInventory farmer = this.place(ModBlocks.CACTUS_FARMER_BLOCK, Blocks.field_150354_m, new ItemStack(Items.field_221774_cw, 20));
        this.tick();
        assertSame(Blocks.field_150434_aF.func_176223_P(), this.at(-2, 64, -2));
        assertSame(AIR, this.at(-2, 64, -1));
        // 20 in and 8 left means 12 were planted; (-2, 64, -2) holds one, while its neighbour (-2,
        // 64, -1) stays AIR.
        assertStack(Items.field_221774_cw, 8, farmer.func_70301_a(0));

        this.set(-2, 65, -2, Blocks.field_150434_aF.func_176223_P());
        this.tick();
        assertSame(AIR, this.at(-2, 65, -2));
        assertStack(Items.field_221774_cw, 9, farmer.func_70301_a(0));
    }

    @Test
    void pumpkinFarmerPlantsStemsAndPicksPumpkins() {
        IInventory farmer = this.place(ModBlocks.PUMPKIN_FARMER_BLOCK, Blocks.field_150458_ak, new ItemStack(Items.field_151080_bb, 20));
        this.tick();
        assertSame(Blocks.field_150393_bb.func_176223_P(), this.at(-2, 64, -2));
        assertStack(Items.field_151080_bb, 6, farmer.func_70301_a(0));

        // The block set at (-1, 64, -2), east of the stem at (-2, 64, -2), is removed, and one
        // field_221687_cF lands in slot 1 rather than slot 0 or 4.
        this.set(-1, 64, -2, Blocks.field_150423_aK.func_176223_P());
        this.tick();
        assertSame(AIR, this.at(-1, 64, -2));
        assertStack(Items.field_221687_cF, 1, farmer.func_70301_a(1));
    }

    @Test
    void melonFarmerPlantsStemsAndSlicesMelons() {
        IInventory farmer = this.place(ModBlocks.MELON_FARMER_BLOCK, Blocks.field_150458_ak, new ItemStack(Items.field_151081_bc, 20));
        this.tick();
        assertSame(Blocks.field_150394_bc.func_176223_P(), this.at(-2, 64, -2));
        assertStack(Items.field_151081_bc, 6, farmer.func_70301_a(0));

        this.set(-1, 64, -2, Blocks.field_150440_ba.func_176223_P());
        this.tick();
        assertSame(AIR, this.at(-1, 64, -2));
        assertSame(Items.field_151127_ba, farmer.func_70301_a(1).func_77973_b());
        // Only the item is checked exactly; the count is allowed anywhere from 1 to 6 inclusive.
        assertCountBetween(1, 6, farmer.func_70301_a(1));
    }

    @Test
    void treeFarmerPlantsSaplingsAndCutsTheWholeTrunk() {
        // All 5 inputs are used, leaving slot 0 empty: one is planted at (-2, 64, 2), while (-1,
        // 64, -2) stays AIR.
        IInventory farmer = this.place(ModBlocks.TREE_FARMER_BLOCK, Blocks.field_196658_i, new ItemStack(Items.field_221592_t, 5));
        this.tick();
        assertSame(Blocks.field_196674_t.func_176223_P(), this.at(-2, 64, 2));
        assertSame(AIR, this.at(-1, 64, -2));
        assertTrue(farmer.func_70301_a(0).func_190926_b());

        // A column from y 64 to 66 is removed whole by one tick, and its 3 blocks arrive as 3
        // items in slot 4.
        for (int y = 64; y <= 66; y++) {
            this.set(-2, y, -2, Blocks.field_196617_K.func_176223_P());
        }
        this.tick();
        for (int y = 64; y <= 66; y++) {
            assertSame(AIR, this.at(-2, y, -2));
        }
        assertStack(Items.field_221554_G, 3, farmer.func_70301_a(4));
    }

    @Test
    void fullOutputsStopTheHarvest() {
        BlockState log = Blocks.field_196617_K.func_176223_P();
        this.stopsWhenFull(ModBlocks.WHEAT_FARMER_BLOCK, Blocks.field_150464_aj.func_176223_P().func_206870_a(CropsBlock.field_176488_a, 7), 1);
        this.stopsWhenFull(ModBlocks.CARROT_FARMER_BLOCK, Blocks.field_150459_bM.func_176223_P().func_206870_a(CropsBlock.field_176488_a, 7), 1);
        this.stopsWhenFull(ModBlocks.POTATO_FARMER_BLOCK, Blocks.field_150469_bN.func_176223_P().func_206870_a(CropsBlock.field_176488_a, 7), 1);
        this.stopsWhenFull(ModBlocks.BEETROOT_FARMER_BLOCK, Blocks.field_185773_cZ.func_176223_P().func_206870_a(BlockStateProperties.field_208168_U, 3), 1);
        // The two tall crops use height 2, so blocks stand at y 64 and 65 and only the one at 65
        // is checked.
        this.stopsWhenFull(ModBlocks.SHUGARCANE_FARMER_BLOCK, Blocks.field_196608_cF.func_176223_P(), 2);
        this.stopsWhenFull(ModBlocks.CACTUS_FARMER_BLOCK, Blocks.field_150434_aF.func_176223_P(), 2);
        this.stopsWhenFull(ModBlocks.PUMPKIN_FARMER_BLOCK, Blocks.field_150423_aK.func_176223_P(), 1);
        this.stopsWhenFull(ModBlocks.MELON_FARMER_BLOCK, Blocks.field_150440_ba.func_176223_P(), 1);
        this.stopsWhenFull(ModBlocks.TREE_FARMER_BLOCK, log, 1);

        // With room for one more log, the tree farmer cuts the trunk's bottom log and stops.
        IInventory farmer = this.place(ModBlocks.TREE_FARMER_BLOCK, Blocks.field_196658_i, ItemStack.field_190927_a);
        // Slots 4 to 6 get 64 and slot 7 gets 63, leaving room for exactly one more item.
        for (int i = 4; i < 8; i++) {
            farmer.func_70299_a(i, new ItemStack(Items.field_221554_G, i < 7 ? 64 : 63));
        }
        this.set(1, 64, 0, log);
        this.set(1, 65, 0, log);
        this.tick();
        assertSame(AIR, this.at(1, 64, 0));
        assertSame(log, this.at(1, 65, 0));
        // Slot 7 reaching 64 shows the single cut log filled the last room, and the log still at y
        // 65 shows no more of the trunk was cut.
        assertStack(Items.field_221554_G, 64, farmer.func_70301_a(7));
    }

    /**
     * Grown blocks from y 64 up to the given height stand beside a farmer whose outputs hold 64
     * each; after a tick the top one is still there.
     */
    private void stopsWhenFull(RegistryObject<Block> block, BlockState grown, int height) {
        // Every farmer here stands on field_150458_ak whatever its kind, and slot 0 starts empty,
        // so the farmer has nothing to plant. Slots 4 to 7 are filled with full stacks of
        // field_151015_O for all nine farmers, not just the wheat one.
        IInventory farmer = this.place(block, Blocks.field_150458_ak, ItemStack.field_190927_a);
        for (int i = 4; i < 8; i++) {
            farmer.func_70299_a(i, new ItemStack(Items.field_151015_O, 64));
        }
        // With height 2, this sets y 64 and 65, and the assertion below reads y 63 + 2 = 65.
        for (int y = 64; y < 64 + height; y++) {
            this.set(1, y, 0, grown);
        }
        this.tick();
        assertSame(grown, this.at(1, 63 + height, 0), block.getId().toString());
    }

    @Test
    void clientCopiesLeaveTheFarmingToTheServer() {
        this.farmsNothingOnTheClient(ModBlocks.WHEAT_FARMER_BLOCK, Blocks.field_150458_ak, Items.field_151014_N);
        this.farmsNothingOnTheClient(ModBlocks.CARROT_FARMER_BLOCK, Blocks.field_150458_ak, Items.field_151172_bF);
        this.farmsNothingOnTheClient(ModBlocks.POTATO_FARMER_BLOCK, Blocks.field_150458_ak, Items.field_151174_bG);
        this.farmsNothingOnTheClient(ModBlocks.BEETROOT_FARMER_BLOCK, Blocks.field_150458_ak, Items.field_185163_cU);
        this.farmsNothingOnTheClient(ModBlocks.SHUGARCANE_FARMER_BLOCK, Blocks.field_150354_m, Items.field_222065_kN);
        this.farmsNothingOnTheClient(ModBlocks.CACTUS_FARMER_BLOCK, Blocks.field_150354_m, Items.field_221774_cw);
        this.farmsNothingOnTheClient(ModBlocks.PUMPKIN_FARMER_BLOCK, Blocks.field_150458_ak, Items.field_151080_bb);
        this.farmsNothingOnTheClient(ModBlocks.MELON_FARMER_BLOCK, Blocks.field_150458_ak, Items.field_151081_bc);
        this.farmsNothingOnTheClient(ModBlocks.TREE_FARMER_BLOCK, Blocks.field_196658_i, Items.field_221592_t);
    }

    /**
     * On the client's copy of the world, with water for the sugar cane, a tick plants nothing.
     */
    private void farmsNothingOnTheClient(RegistryObject<Block> block, Block soil, Item input) {
        // Passes World(true) where the three-argument place passes World(false); each farmer must
        // then stay idle.
        IInventory farmer = this.place(new World(true), block, soil, new ItemStack(input, 20));
        this.set(3, 63, 0, Blocks.field_150355_j.func_176223_P());
        this.tick();
        // All 20 inputs remain in slot 0, and (2, 64, 0), the spot the sugar cane test plants on,
        // stays AIR.
        assertStack(input, 20, farmer.func_70301_a(0));
        assertSame(AIR, this.at(2, 64, 0), block.getId().toString());
    }

    @Test
    void plantingNeedsWaterOrRoomBeside() {
        // Sugar cane only where the soil touches water.
        IInventory farmer = this.place(ModBlocks.SHUGARCANE_FARMER_BLOCK, Blocks.field_150354_m, new ItemStack(Items.field_222065_kN, 10));
        // No water is placed here, so all 10 stay in slot 0.
        this.tick();
        assertStack(Items.field_222065_kN, 10, farmer.func_70301_a(0));

        // A cactus only with air on all four sides.
        this.place(ModBlocks.CACTUS_FARMER_BLOCK, Blocks.field_150354_m, new ItemStack(Items.field_221774_cw, 20));
        // This block touches the east side of (-2, 64, -2), which then stays AIR. In the cactus
        // test, (-2, 64, -1) stayed empty, but here it gets a cactus, so skipping one spot lets
        // the next one along z be planted.
        this.set(-1, 64, -2, Blocks.field_150346_d.func_176223_P());
        this.tick();
        assertSame(AIR, this.at(-2, 64, -2));
        assertSame(Blocks.field_150434_aF.func_176223_P(), this.at(-2, 64, -1));

        this.stemsNeedAirEastAndWest(ModBlocks.PUMPKIN_FARMER_BLOCK, Items.field_151080_bb, Blocks.field_150393_bb);
        this.stemsNeedAirEastAndWest(ModBlocks.MELON_FARMER_BLOCK, Items.field_151081_bc, Blocks.field_150394_bc);
    }

    /**
     * A block east of a spot keeps its stem out; stems north and south of one do not.
     */
    private void stemsNeedAirEastAndWest(RegistryObject<Block> block, Item seeds, Block stem) {
        this.place(block, Blocks.field_150458_ak, new ItemStack(seeds, 20));
        // (-2, 64, -2) stays AIR, while the loop below expects stems at z -1 to 1; each of those
        // has another stem as its north or south neighbour.
        this.set(-1, 64, -2, Blocks.field_150346_d.func_176223_P());
        this.tick();
        assertSame(AIR, this.at(-2, 64, -2));
        for (int z = -1; z <= 1; z++) {
            assertSame(stem.func_176223_P(), this.at(-2, 64, z));
        }
    }
}
