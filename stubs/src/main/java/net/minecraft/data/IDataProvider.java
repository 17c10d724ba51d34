// Stand-in for Minecraft's IDataProvider (host program, not served): only the members this mod calls.
package net.minecraft.data;

import java.io.IOException;

public interface IDataProvider {
    void func_200398_a(DirectoryCache cache) throws IOException;
}
