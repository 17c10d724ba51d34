// Stand-in for Forge's Event (host program, not served): the base of the events this mod hears.
package net.minecraftforge.eventbus.api;

public class Event {
}
