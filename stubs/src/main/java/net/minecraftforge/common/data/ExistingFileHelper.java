// Stand-in for Forge's ExistingFileHelper (host program, not served): data providers take one.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
