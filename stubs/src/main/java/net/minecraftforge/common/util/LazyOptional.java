// Stand-in for Forge's LazyOptional (host program, not served): only the members this mod calls.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * A value made on first use, present until invalidated.
 */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private final Supplier<T> supplier;
    private T value;
    private boolean isValid = true;

    private LazyOptional(@Nullable Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return this.supplier != null && this.isValid;
    }

    public T orElse(T other) {
        if (!this.isPresent()) {
            return other;
        }
        // Unlike Forge, which rejects a supplier that returns null, this stub keeps null and calls
        // the supplier again on the next use.
        if (this.value == null) {
            this.value = this.supplier.get();
        }
        return this.value;
    }

    public void invalidate() {
        this.isValid = false;
    }
}
