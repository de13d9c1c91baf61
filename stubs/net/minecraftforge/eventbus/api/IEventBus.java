// Stand-in for Forge's IEventBus: listeners are registered, and events are posted to them.
package net.minecraftforge.eventbus.api;

public interface IEventBus {

    /** Registers an object's @SubscribeEvent methods, or a Class's static ones. */
    void register(Object target);

    /** Calls each listener whose parameter type the event is an instance of. */
    void post(Event event);
}
