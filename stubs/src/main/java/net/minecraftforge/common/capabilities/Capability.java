// Stand-in for Forge's Capability (host program, not served): a key that tile entities answer to.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
