// Stand-in for Minecraft's Blocks (host program, not served): only the members this mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.state.properties.BlockStateProperties;

public class Blocks {
    public static final Block field_150350_a = block();            // air
    public static final Block field_196658_i = block();            // grass block
    public static final Block field_150346_d = block();            // dirt
    public static final Block field_196660_k = block();            // coarse dirt
    public static final Block field_196661_l = block();            // podzol
    public static final Block field_150391_bh = block();           // mycelium
    public static final Block field_150354_m = block();            // sand
    public static final Block field_196611_F = block();            // red sand
    public static final Block field_150458_ak = block();           // farmland
    public static final Block field_150355_j = block();            // water
    public static final Block field_150464_aj = new CropsBlock(CropsBlock.field_176488_a);                  // wheat
    public static final Block field_150459_bM = new CropsBlock(CropsBlock.field_176488_a);                  // carrots
    public static final Block field_150469_bN = new CropsBlock(CropsBlock.field_176488_a);                  // potatoes
    public static final Block field_185773_cZ = new CropsBlock(BlockStateProperties.field_208168_U);        // beetroots
    public static final Block field_196608_cF = block();           // sugar cane
    public static final Block field_150434_aF = block();           // cactus
    public static final Block field_150393_bb = block();           // pumpkin stem
    public static final Block field_150423_aK = block();           // pumpkin
    public static final Block field_150394_bc = block();           // melon stem
    public static final Block field_150440_ba = block();           // melon
    public static final Block field_196674_t = block();            // oak sapling
    public static final Block field_196617_K = block();            // oak log

    /**
     * Plain blocks carry no properties, so sugar cane, cactus and the stems lack the age Minecraft
     * gives them.
     */
    private static Block block() {
        return new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e));
    }
}
