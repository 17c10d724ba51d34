// Stand-in for Minecraft's BlockState (host program, not served): only the members this mod calls.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.state.IntegerProperty;

public final class BlockState {
    private final Block block;
    private final Map<IntegerProperty, Integer> values;

    BlockState(Block block, Map<IntegerProperty, Integer> values) {
        this.block = block;
        this.values = values;
    }

    public Block func_177230_c() {
        return this.block;
    }

    /**
     * The block's one state with that value; a property the block does not have is refused.
     */
    public BlockState func_206870_a(IntegerProperty property, int value) {
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.block);
        }
        Map<IntegerProperty, Integer> changed = new HashMap<>(this.values);
        // Any value passes here; Minecraft refuses one outside the property's range.
        changed.put(property, value);
        return this.block.state(changed);
    }
}
