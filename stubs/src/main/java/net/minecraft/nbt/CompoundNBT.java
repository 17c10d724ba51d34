// Stand-in for Minecraft's CompoundNBT (host program, not served): a plain map, only the members this mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT implements INBT {
    private final Map<String, Object> tags = new HashMap<>();

    public void func_74768_a(String key, int value) {
        this.tags.put(key, value);
    }

    public void func_74774_a(String key, byte value) {
        this.tags.put(key, value);
    }

    public void func_74778_a(String key, String value) {
        this.tags.put(key, value);
    }

    public void func_218657_a(String key, INBT value) {
        this.tags.put(key, value);
    }

    /**
     * A missing key, or one of another type, reads as 0.
     */
    public int func_74762_e(String key) {
        Object value = this.tags.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public byte func_74771_c(String key) {
        Object value = this.tags.get(key);
        return value instanceof Number ? ((Number) value).byteValue() : 0;
    }

    public String func_74779_i(String key) {
        Object value = this.tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    /**
     * A missing key reads as an empty list; the type is the element type's id (10 for compounds).
     */
    public ListNBT func_150295_c(String key, int type) {
        // The type goes unchecked here; Minecraft returns an empty list when the elements are of
        // another type.
        Object value = this.tags.get(key);
        return value instanceof ListNBT ? (ListNBT) value : new ListNBT();
    }
}
