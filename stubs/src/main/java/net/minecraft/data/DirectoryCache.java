// Stand-in for Minecraft's DirectoryCache (host program, not served): the record of the files a data run writes.
package net.minecraft.data;

public class DirectoryCache {
}
