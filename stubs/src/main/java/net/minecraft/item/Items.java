// Stand-in for Minecraft's Items (host program, not served): only the members this mod calls.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item field_190931_a = register("air");
    public static final Item field_151014_N = register("wheat_seeds");
    public static final Item field_151015_O = register("wheat");
    public static final Item field_151172_bF = register("carrot");
    public static final Item field_151174_bG = register("potato");
    public static final Item field_185163_cU = register("beetroot_seeds");
    public static final Item field_185164_cV = register("beetroot");
    public static final Item field_222065_kN = register("sugar_cane");
    public static final Item field_221774_cw = register("cactus");
    public static final Item field_151080_bb = register("pumpkin_seeds");
    public static final Item field_221687_cF = register("pumpkin");
    public static final Item field_151081_bc = register("melon_seeds");
    public static final Item field_151127_ba = register("melon_slice");
    public static final Item field_221592_t = register("oak_sapling");
    public static final Item field_221554_G = register("oak_log");

    /**
     * Each item here is a plain Item with no tab; in Minecraft, seeds, saplings and logs are block
     * items with tabs.
     */
    private static Item register(String name) {
        Item item = new Item(new Item.Properties()).setRegistryName(new ResourceLocation(name));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
