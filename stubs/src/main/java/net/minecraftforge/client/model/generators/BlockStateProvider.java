// Stand-in for Forge's BlockStateProvider (host program, not served): only the members this mod calls.
package net.minecraftforge.client.model.generators;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.DirectoryCache;
import net.minecraft.data.IDataProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Runs the subclass's registrations; the stand-in writes no files.
 */
public abstract class BlockStateProvider implements IDataProvider {

    public BlockStateProvider(DataGenerator gen, String modid, ExistingFileHelper exFileHelper) {
    }

    protected abstract void registerStatesAndModels();

    /**
     * Forge's provider also writes the generated JSON. This one only runs the registrations.
     */
    @Override
    public void func_200398_a(DirectoryCache cache) {
        this.registerStatesAndModels();
    }
}
