// Stand-in for Minecraft's IntegerProperty (host program, not served): only the members this mod calls.
package net.minecraft.state;

public class IntegerProperty {
    private final String name;

    private IntegerProperty(String name) {
        this.name = name;
    }

    /**
     * Every value from min to max; the stand-in's blocks start each property at 0.
     */
    public static IntegerProperty func_177719_a(String name, int min, int max) {
        // Min and max are dropped here; Minecraft keeps them as the allowed values.
        return new IntegerProperty(name);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
