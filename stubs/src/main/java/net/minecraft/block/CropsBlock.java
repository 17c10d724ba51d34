// Stand-in for Minecraft's CropsBlock (host program, not served): only the members this mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.properties.BlockStateProperties;

/**
 * A crop's age starts at 0; growing it is the host's part.
 */
public class CropsBlock extends Block {
    public static final IntegerProperty field_176488_a = BlockStateProperties.field_208170_W;

    CropsBlock(IntegerProperty age) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e), age);
    }
}
