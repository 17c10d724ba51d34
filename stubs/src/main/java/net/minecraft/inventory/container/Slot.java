// Stand-in for Minecraft's Slot (host program, not served): only the members this mod calls.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * One slot of an inventory in a container; the screen position belongs to the renderer.
 */
public class Slot {
    private final int slot;
    public final IInventory field_75224_c;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slot = index;
    }

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    public ItemStack func_75211_c() {
        return this.field_75224_c.func_70301_a(this.slot);
    }

    public boolean func_75216_d() {
        return !this.func_75211_c().func_190926_b();
    }

    public void func_75215_d(ItemStack stack) {
        this.field_75224_c.func_70299_a(this.slot, stack);
        this.func_75218_e();
    }

    public void func_75218_e() {
        this.field_75224_c.func_70296_d();
    }

    /**
     * Lets a crafting result count what a shift-click made; a plain slot makes nothing.
     */
    public void func_75220_a(ItemStack after, ItemStack before) {
    }

    public ItemStack func_190901_a(PlayerEntity player, ItemStack stack) {
        this.func_75218_e();
        return stack;
    }
}
