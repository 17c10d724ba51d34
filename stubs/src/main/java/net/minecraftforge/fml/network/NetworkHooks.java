// Stand-in for Forge's NetworkHooks (networking, not rebuilt): plays the server and the client in one process.
package net.minecraftforge.fml.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;

public class NetworkHooks {
    private static int windowId;

    /**
     * The server opens the provider's container for the player and writes the extra data; the
     * client builds its own container from that data and shows the screen registered for its type.
     */
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, Consumer<PacketBuffer> extraDataWriter) {
        // Forge takes the id from the player's own counter, which wraps at 100. This one only
        // grows.
        int id = ++windowId;
        Container menu = containerSupplier.createMenu(id, player.field_71071_by, player);
        if (menu == null) {
            return;
        }
        player.field_71070_bA = menu;
        PacketBuffer extraData = new PacketBuffer(Unpooled.buffer());
        extraDataWriter.accept(extraData);

        ContainerType<?> type = menu.func_216957_a();
        ITextComponent title = containerSupplier.func_145748_c_();
        Minecraft minecraft = Minecraft.func_71410_x();
        ScreenManager.getScreenFactory(type, minecraft, id, title).ifPresent(factory -> {
            open(factory, type.create(id, player.field_71071_by, extraData), player, title);
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Container> void open(ScreenManager.IScreenFactory<T, ?> factory, Container menu, ServerPlayerEntity player, ITextComponent title) {
        Minecraft.func_71410_x().func_147108_a(factory.create((T) menu, player.field_71071_by, title));
    }
}
