// Stand-in for Minecraft's NetworkManager (networking, not rebuilt): a tile entity's packet handler takes one.
package net.minecraft.network;

public class NetworkManager {
}
