// Stand-in for Forge's SidedInvWrapper (host program, not served): only the members this mod calls.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

/**
 * The slots an inventory gives for one face, numbered from 0, under its face rules.
 */
public class SidedInvWrapper implements IItemHandler {
    private final ISidedInventory inv;
    private final Direction side;

    public SidedInvWrapper(ISidedInventory inv, Direction side) {
        this.inv = inv;
        this.side = side;
    }

    @SuppressWarnings("unchecked")
    public static LazyOptional<IItemHandler>[] create(ISidedInventory inv, Direction... sides) {
        LazyOptional<IItemHandler>[] handlers = new LazyOptional[sides.length];
        for (int i = 0; i < sides.length; i++) {
            Direction side = sides[i];
            handlers[i] = LazyOptional.of(() -> new SidedInvWrapper(inv, side));
        }
        return handlers;
    }

    private int index(int slot) {
        // An out-of-range slot throws here; Forge's wrapper maps it to no slot and treats it as
        // empty.
        return this.inv.func_180463_a(this.side)[slot];
    }

    @Override
    public int getSlots() {
        return this.inv.func_180463_a(this.side).length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.inv.func_70301_a(this.index(slot));
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        int index = this.index(slot);
        ItemStack present = this.inv.func_70301_a(index);
        // Stacks match by item alone here, ignoring tags, and isItemValidForSlot is skipped; Forge
        // checks both.
        if (stack.func_190926_b() || !this.inv.func_180462_a(index, stack, this.side)
                || !present.func_190926_b() && present.func_77973_b() != stack.func_77973_b()) {
            return stack;
        }
        // Capped by the stack's max size only; Forge also caps by the inventory's stack limit.
        int amount = Math.min(stack.func_190916_E(), stack.func_77976_d() - present.func_190916_E());
        if (amount <= 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack inserted = stack.func_77946_l();
            inserted.func_190920_e(present.func_190916_E() + amount);
            this.inv.func_70299_a(index, inserted);
            this.inv.func_70296_d();
        }
        ItemStack rest = stack.func_77946_l();
        rest.func_190918_g(amount);
        return rest.func_190926_b() ? ItemStack.field_190927_a : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        int index = this.index(slot);
        ItemStack present = this.inv.func_70301_a(index);
        if (amount <= 0 || present.func_190926_b() || !this.inv.func_180461_b(index, present, this.side)) {
            return ItemStack.field_190927_a;
        }
        if (simulate) {
            ItemStack copy = present.func_77946_l();
            copy.func_190920_e(Math.min(amount, present.func_190916_E()));
            return copy;
        }
        ItemStack extracted = this.inv.func_70298_a(index, amount);
        this.inv.func_70296_d();
        return extracted;
    }
}
