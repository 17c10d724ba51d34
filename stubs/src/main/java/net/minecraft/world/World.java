// Stand-in for Minecraft's World (host program, not served): only the members this mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/**
 * The block state of each position (air where nothing was set) and the tile entities of the
 * blocks that have one. Nothing grows by itself: whoever drives the world sets grown states.
 */
public class World implements IBlockReader {
    public final boolean field_72995_K;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> blockEntities = new LinkedHashMap<>();

    public World(boolean isClientSide) {
        this.field_72995_K = isClientSide;
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        return this.states.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    @Nullable
    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return this.blockEntities.get(pos);
    }

    /**
     * A new block replaces the old one's tile entity, removing it, with its own if it has one.
     */
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        Block old = this.func_180495_p(pos).func_177230_c();
        this.states.put(pos, state);
        if (old != state.func_177230_c()) {
            TileEntity removed = this.blockEntities.remove(pos);
            if (removed != null) {
                removed.func_145843_s();
            }
            if (state.func_177230_c().hasTileEntity(state)) {
                TileEntity created = state.func_177230_c().createTileEntity(state, this);
                created.func_226984_a_(this, pos);
                this.blockEntities.put(pos, created);
            }
        }
        // Always true here, while Minecraft's setBlockState returns false when the position
        // already held that state.
        return true;
    }

    /**
     * Particles are drawn by the renderer, which is not rebuilt.
     */
    public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    /**
     * One world tick: every tickable tile entity ticks once.
     */
    public void func_217391_K() {
        for (TileEntity tileEntity : new ArrayList<>(this.blockEntities.values())) {
            if (tileEntity instanceof ITickableTileEntity) {
                ((ITickableTileEntity) tileEntity).func_73660_a();
            }
        }
    }
}
