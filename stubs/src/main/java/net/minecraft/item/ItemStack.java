// Stand-in for Minecraft's ItemStack (host program, not served): only the members this mod calls.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An item and a count; no item, air or a count of 0 or less reads as empty.
 */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((IItemProvider) null);

    @Nullable
    private final Item item;
    private int count;

    public ItemStack(@Nullable IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(@Nullable IItemProvider item, int count) {
        this.item = item == null ? null : item.func_199767_j();
        this.count = count;
    }

    /**
     * Reads a stack saved by func_77955_b; an unknown item reads as empty.
     */
    public static ItemStack func_199557_a(CompoundNBT tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.func_74779_i("id")));
        return item == null ? field_190927_a : new ItemStack(item, tag.func_74771_c("Count"));
    }

    public CompoundNBT func_77955_b(CompoundNBT tag) {
        tag.func_74778_a("id", this.func_77973_b().getRegistryName().toString());
        tag.func_74774_a("Count", (byte) this.func_190916_E());
        return tag;
    }

    public boolean func_190926_b() {
        return this.item == null || this.item == Items.field_190931_a || this.count <= 0;
    }

    public Item func_77973_b() {
        return this.func_190926_b() ? Items.field_190931_a : this.item;
    }

    public int func_190916_E() {
        return this.func_190926_b() ? 0 : this.count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        this.count += amount;
    }

    public void func_190918_g(int amount) {
        this.count -= amount;
    }

    /**
     * Every stack reports 64 here; Minecraft takes the limit from the item, such as 1 for tools.
     */
    public int func_77976_d() {
        return 64;
    }

    public ItemStack func_77946_l() {
        return this.func_190926_b() ? field_190927_a : new ItemStack(this.item, this.count);
    }

    /**
     * Takes up to amount off this stack into a new one.
     */
    public ItemStack func_77979_a(int amount) {
        ItemStack part = this.func_77946_l();
        part.func_190920_e(Math.min(amount, this.func_190916_E()));
        this.func_190918_g(part.func_190916_E());
        return part;
    }

    @Override
    public String toString() {
        return this.func_190916_E() + " " + this.func_77973_b().getRegistryName();
    }
}
