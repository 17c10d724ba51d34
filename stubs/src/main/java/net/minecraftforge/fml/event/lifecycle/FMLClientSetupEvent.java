// Stand-in for Forge's FMLClientSetupEvent (host program, not served): fired on the mod event bus after the registries.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
