// Stand-in for Minecraft's AbstractBlock (host program, not served): only the members this mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {

    public AbstractBlock(AbstractBlock.Properties properties) {
    }

    /**
     * A player right-clicks the block; a plain block does nothing.
     */
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        return ActionResultType.PASS;
    }

    public static class Properties {

        public static Properties func_200945_a(Material material) {
            // The material is dropped here; Minecraft keeps it in the properties.
            return new Properties();
        }
    }
}
