// Stand-in for Minecraft's ContainerType, with Forge's extra-data factory (host program, not served): only the members this mod calls.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ContainerType<T extends Container> extends ForgeRegistryEntry<ContainerType<?>> {
    private final IContainerFactory<T> factory;

    public ContainerType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    /**
     * Builds the client's container from the extra data the server wrote.
     */
    public T create(int windowId, PlayerInventory playerInventory, PacketBuffer extraData) {
        return this.factory.create(windowId, playerInventory, extraData);
    }
}
