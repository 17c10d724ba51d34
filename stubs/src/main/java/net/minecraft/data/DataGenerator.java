// Stand-in for Minecraft's DataGenerator (host program, not served): only the members this mod calls.
package net.minecraft.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final List<IDataProvider> providers = new ArrayList<>();

    public void func_200390_a(IDataProvider provider) {
        this.providers.add(provider);
    }

    /**
     * Runs every provider added, in order.
     */
    public void func_200392_c() throws IOException {
        DirectoryCache cache = new DirectoryCache();
        for (IDataProvider provider : this.providers) {
            provider.func_200398_a(cache);
        }
    }
}
