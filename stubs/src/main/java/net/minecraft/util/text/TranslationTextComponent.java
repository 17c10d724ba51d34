// Stand-in for Minecraft's TranslationTextComponent (host program, not served): only the members this mod calls.
package net.minecraft.util.text;

public class TranslationTextComponent implements ITextComponent {
    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    public String func_150268_i() {
        return this.key;
    }
}
