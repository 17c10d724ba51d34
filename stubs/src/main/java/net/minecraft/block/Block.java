// Stand-in for Minecraft's Block, with Forge's tile entity hooks (host program, not served): only the members this mod calls.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.state.IntegerProperty;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IItemProvider;
import net.minecraft.world.IBlockReader;

/**
 * Keeps one state per set of property values, so that states compare with ==.
 */
public class Block extends AbstractBlock implements IItemProvider {
    private final Map<Map<IntegerProperty, Integer>, BlockState> states = new HashMap<>();
    private final BlockState defaultState;

    /**
     * Properties come in through this constructor here; Minecraft's Block declares them in
     * fillStateContainer.
     */
    public Block(AbstractBlock.Properties properties, IntegerProperty... stateProperties) {
        super(properties);
        Map<IntegerProperty, Integer> values = new HashMap<>();
        for (IntegerProperty property : stateProperties) {
            values.put(property, 0);
        }
        this.defaultState = this.state(values);
    }

    BlockState state(Map<IntegerProperty, Integer> values) {
        return this.states.computeIfAbsent(values, v -> new BlockState(this, v));
    }

    public final BlockState func_176223_P() {
        return this.defaultState;
    }

    /**
     * The block item registered for this block, or air.
     */
    @Override
    public Item func_199767_j() {
        return Item.field_179220_a.getOrDefault(this, Items.field_190931_a);
    }

    public boolean hasTileEntity(BlockState state) {
        return false;
    }

    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return null;
    }
}
