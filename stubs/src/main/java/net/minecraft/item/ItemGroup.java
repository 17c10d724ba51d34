// Stand-in for Minecraft's ItemGroup (host program, not served): only the members this mod calls.
package net.minecraft.item;

public abstract class ItemGroup {
    private ItemStack iconItemStack = ItemStack.field_190927_a;

    public ItemGroup(String label) {
    }

    public abstract ItemStack func_78016_d();

    /**
     * Made on first use, when the icon's item is registered.
     */
    public ItemStack func_151244_d() {
        if (this.iconItemStack.func_190926_b()) {
            this.iconItemStack = this.func_78016_d();
        }
        return this.iconItemStack;
    }
}
