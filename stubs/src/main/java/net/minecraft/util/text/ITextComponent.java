// Stand-in for Minecraft's ITextComponent (host program, not served): only the members this mod calls.
package net.minecraft.util.text;

public interface ITextComponent {
}
