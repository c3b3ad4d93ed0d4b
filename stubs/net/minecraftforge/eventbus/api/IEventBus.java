// Stand-in for Forge's event bus: the bus a mod registers on and posts to.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers each static @SubscribeEvent method of the class. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Returns whether the event ended cancelled. */
    boolean post(Event event);
}
