// Stand-in for Minecraft's Item (host program, not served): only the members this mod calls.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.util.IItemProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    public static final Map<Block, Item> field_179220_a = new HashMap<>();

    @Nullable
    private final ItemGroup category;

    public Item(Item.Properties properties) {
        this.category = properties.category;
    }

    @Override
    public Item func_199767_j() {
        return this;
    }

    @Nullable
    public ItemGroup func_77640_w() {
        return this.category;
    }

    /**
     * Only the creative tab is kept; Minecraft's properties also carry stack size, durability and
     * more.
     */
    public static class Properties {
        private ItemGroup category;

        public Properties func_200916_a(ItemGroup group) {
            this.category = group;
            return this;
        }
    }
}
