// Stand-in for Minecraft's BlockPos (host program, not served): only the members this mod calls.
package net.minecraft.util.math;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_177958_n() {
        return this.x;
    }

    public int func_177956_o() {
        return this.y;
    }

    public int func_177952_p() {
        return this.z;
    }

    public BlockPos func_177984_a() {
        return new BlockPos(this.x, this.y + 1, this.z);
    }

    public BlockPos func_177977_b() {
        return new BlockPos(this.x, this.y - 1, this.z);
    }

    public BlockPos func_177978_c() {
        return new BlockPos(this.x, this.y, this.z - 1);
    }

    public BlockPos func_177968_d() {
        return new BlockPos(this.x, this.y, this.z + 1);
    }

    public BlockPos func_177976_e() {
        return new BlockPos(this.x - 1, this.y, this.z);
    }

    public BlockPos func_177974_f() {
        return new BlockPos(this.x + 1, this.y, this.z);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BlockPos)) {
            return false;
        }
        BlockPos pos = (BlockPos) other;
        return this.x == pos.x && this.y == pos.y && this.z == pos.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }
}
