// Stand-in for Minecraft's BlockStateProperties (host program, not served): only the members this mod calls.
package net.minecraft.state.properties;

import net.minecraft.state.IntegerProperty;

public class BlockStateProperties {
    public static final IntegerProperty field_208168_U = IntegerProperty.func_177719_a("age", 0, 3);
    public static final IntegerProperty field_208170_W = IntegerProperty.func_177719_a("age", 0, 7);
}
