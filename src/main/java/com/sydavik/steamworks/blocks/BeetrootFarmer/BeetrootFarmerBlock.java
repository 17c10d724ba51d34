/*
 * A beetroot farmer block that always carries a BEETROOT_FARMER tile entity. When used, it opens
 * that tile entity's GUI for the player and sends the bytes encodeExtraData writes along with it.
 */
package com.sydavik.steamworks.blocks.BeetrootFarmer;

import com.sydavik.steamworks.setup.ModTileEntityTypes;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * Stands beside its tile entity because encodeExtraData is package-private.
 */
public class BeetrootFarmerBlock extends Block {

    public BeetrootFarmerBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e));
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // True for every state, so createTileEntity is called for each placed block.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return ModTileEntityTypes.BEETROOT_FARMER.get().func_200968_a();
    }

    /**
     * The server opens the GUI; the client builds its container from the extra data.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        if (!world.field_72995_K) {
            // The cast relies on createTileEntity having put a BeetrootFarmerTileEntity at pos; a
            // tile entity of another class throws ClassCastException here.
            BeetrootFarmerTileEntity tileEntity = (BeetrootFarmerTileEntity) world.func_175625_s(pos);
            // encodeExtraData fills the buffer that the client's container constructor reads, so
            // both must agree on its layout.
            NetworkHooks.openGui((ServerPlayerEntity) player, tileEntity, tileEntity::encodeExtraData);
        }
        // SUCCESS is returned whether or not the branch above ran.
        return ActionResultType.SUCCESS;
    }
}
