// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Failed to resolve consumer event type: " + listener);
        listeners.add(Map.entry(type, (Consumer<Event>) listener));
    }

    // nothing here declares @SubscribeEvent methods, so there is nothing to scan for
    public void register(Object target) {}

    /**
     * Returns false always, where Forge reports cancellation; listeners run in adding order,
     * without priorities.
     */
    public boolean post(Event event) {
        for (var listener : List.copyOf(listeners)) {
            if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
        }
        return false;
    }
}
