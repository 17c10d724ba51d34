// Stand-in for Minecraft's BlockRayTraceResult (host program, not served): the block's use takes one.
package net.minecraft.util.math;

public class BlockRayTraceResult {
}
