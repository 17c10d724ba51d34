// Stand-in for Minecraft's Container (host program, not served): only the members this mod calls.
package net.minecraft.inventory.container;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIntArray;
import net.minecraft.util.NonNullList;

/**
 * Stacks merge on item alone in this stub; Minecraft also requires their tags to be equal.
 */
public abstract class Container {
    public final NonNullList<Slot> field_75151_b = NonNullList.func_191196_a();
    @Nullable
    private final ContainerType<?> menuType;

    protected Container(@Nullable ContainerType<?> menuType, int id) {
        this.menuType = menuType;
    }

    /**
     * A null type is returned here, where Minecraft throws UnsupportedOperationException.
     */
    public ContainerType<?> func_216957_a() {
        return this.menuType;
    }

    protected Slot func_75146_a(Slot slot) {
        this.field_75151_b.add(slot);
        return slot;
    }

    /**
     * Tracks the values for the client's menu; sending them is networking, which is not rebuilt.
     */
    protected void func_216961_a(IIntArray data) {
    }

    public abstract boolean func_75145_c(PlayerEntity player);

    /**
     * Shift-click on a slot; a container that does not say otherwise moves nothing.
     */
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        return ItemStack.field_190927_a;
    }

    /**
     * Moves the stack into slots start (inclusive) to end (exclusive), from the end backwards
     * when reverse is set: first onto stacks of the same item, then into the first empty slots
     * that accept it, up to 64 a slot. True when anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
                Slot slot = this.field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.func_75211_c();
                if (pass == 0 && !target.func_190926_b() && target.func_77973_b() == stack.func_77973_b()) {
                    int amount = Math.min(stack.func_190916_E(), stack.func_77976_d() - target.func_190916_E());
                    if (amount > 0) {
                        target.func_190917_f(amount);
                        stack.func_190918_g(amount);
                        slot.func_75218_e();
                        moved = true;
                    }
                } else if (pass == 1 && target.func_190926_b() && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(stack.func_77976_d()));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
