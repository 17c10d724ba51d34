// Stand-in for Minecraft's ServerPlayerEntity (host program, not served): the player a server opens menus for.
package net.minecraft.entity.player;

public class ServerPlayerEntity extends PlayerEntity {
}
