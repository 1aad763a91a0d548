// Stand-in for Forge's net.minecraftforge.eventbus.EventBus: dispatches events to @SubscribeEvent methods and listeners.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    // (lambda listener, event class) pairs found not to match, so the cast is not retried (a hot throw loses its trace)
    private final Set<Map.Entry<Listener, Class<?>>> rejected = ConcurrentHashMap.newKeySet();

    /**
     * Registering the same target twice adds its handlers twice, while Forge ignores a second
     * registration.
     */
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method method : cls.getMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != statics) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            Object receiver = statics ? null : target;
            add(new Listener(target, method.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException re ? re : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    // The event type of a lambda is erased: the listener gets every event and a cast failure
    // raised by the lambda's own parameter check means "not this type".
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        add(new Listener(consumer, null, EventPriority.NORMAL, false, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(consumer, eventType, priority, receiveCanceled, event -> consumer.accept((T) event)));
    }

    private void add(Listener listener) {
        List<Listener> sorted = new ArrayList<>(listeners);
        sorted.add(listener);
        sorted.sort(Comparator.comparing(Listener::priority));
        listeners.clear();
        listeners.addAll(sorted);
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.type() != null && !listener.type().isInstance(event)) {
                continue;
            }
            if (event.isCanceled() && !listener.receiveCanceled()) {
                continue;
            }
            if (listener.type() != null) {
                listener.call().accept(event);
                continue;
            }
            // A bare lambda is tried once for each new event class, and a mismatch is then skipped
            // through this set, where Forge resolves the lambda's event type once, when the
            // listener is added.
            if (rejected.contains(Map.entry(listener, event.getClass()))) {
                continue;
            }
            try {
                listener.call().accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0 || !trace[0].getClassName().equals(EventBus.class.getName())) {
                    throw e;
                }
                rejected.add(Map.entry(listener, event.getClass()));
            }
        }
        return event.isCanceled();
    }
}
