// Stand-in for Minecraft's TileEntityType (host program, not served): only the members this mod calls.
package net.minecraft.tileentity;

import java.util.function.Supplier;

import com.mojang.datafixers.types.Type;

import net.minecraft.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class TileEntityType<T extends TileEntity> extends ForgeRegistryEntry<TileEntityType<?>> {
    private final Supplier<? extends T> factory;

    private TileEntityType(Supplier<? extends T> factory) {
        this.factory = factory;
    }

    public T func_200968_a() {
        return this.factory.get();
    }

    public static final class Builder<T extends TileEntity> {
        private final Supplier<? extends T> factory;

        private Builder(Supplier<? extends T> factory) {
            this.factory = factory;
        }

        /**
         * The valid blocks are the renderer's and the chunk loader's business; the stand-in keeps none.
         */
        public static <T extends TileEntity> Builder<T> func_223042_a(Supplier<? extends T> factory, Block... validBlocks) {
            return new Builder<>(factory);
        }

        public TileEntityType<T> func_206865_a(Type<?> dataType) {
            return new TileEntityType<>(this.factory);
        }
    }
}
