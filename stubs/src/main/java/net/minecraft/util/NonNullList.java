// Stand-in for Minecraft's NonNullList (host program, not served): only the members this mod calls.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    @Nullable
    private final E defaultValue;

    protected NonNullList(List<E> list, @Nullable E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    /**
     * A list that grows, as a container's slots do.
     */
    public static <E> NonNullList<E> func_191196_a() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    /**
     * A list of fixed size, filled with the default value.
     */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E defaultValue) {
        Object[] values = new Object[size];
        Arrays.fill(values, Objects.requireNonNull(defaultValue));
        return new NonNullList<>(Arrays.asList((E[]) values), defaultValue);
    }

    @Override
    public E get(int index) {
        return this.list.get(index);
    }

    @Override
    public E set(int index, E value) {
        return this.list.set(index, Objects.requireNonNull(value));
    }

    @Override
    public void add(int index, E value) {
        this.list.add(index, Objects.requireNonNull(value));
    }

    @Override
    public int size() {
        return this.list.size();
    }

    /**
     * A fixed-size list is filled with its default value again; a growing one is emptied.
     */
    @Override
    public void clear() {
        if (this.defaultValue == null) {
            this.list.clear();
        } else {
            for (int i = 0; i < this.size(); i++) {
                this.set(i, this.defaultValue);
            }
        }
    }
}
