// Stand-in for Forge 47's IEventBus (not the real class): listeners by event type, called in the order
// they were added.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds one listener; the event type is read from the consumer's type argument. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Calls each listener of the event's type until one cancels it; true when it was cancelled. */
    boolean post(Event event);
}
