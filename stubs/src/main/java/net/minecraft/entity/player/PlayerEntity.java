// Stand-in for Minecraft's PlayerEntity (host program, not served): only the members this mod calls.
package net.minecraft.entity.player;

import net.minecraft.inventory.container.Container;

public abstract class PlayerEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public Container field_71070_bA;
    private double x;
    private double y;
    private double z;

    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double func_70092_e(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
}
