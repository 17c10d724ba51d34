// Stand-in for Minecraft's PacketBuffer (host program, not served): netty's buffer does the work.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class PacketBuffer {
    private final ByteBuf source;

    public PacketBuffer(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf writeByte(int value) {
        return this.source.writeByte(value);
    }

    public byte readByte() {
        return this.source.readByte();
    }
}
