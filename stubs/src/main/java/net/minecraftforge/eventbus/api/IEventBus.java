// Stand-in for Forge's IEventBus (host program, not served): only the members this mod calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {

    /**
     * Given a class, its static @SubscribeEvent methods listen; given an object, its instance
     * ones. Each hears the events of its one parameter's type.
     */
    void register(Object target);

    boolean post(Event event);
}
