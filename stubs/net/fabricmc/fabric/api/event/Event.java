// Stand-in for Fabric API's Event: holds listeners in registration order behind one invoker.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2960;

public class Event<T> {
    public static final class_2960 DEFAULT_PHASE = new class_2960("fabric", "default");

    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private final T emptyInvoker;
    private final List<T> listeners = new ArrayList<>();
    protected volatile T invoker;

    Event(Class<? super T> type, T emptyInvoker, Function<T[], T> invokerFactory) {
        this.type = type;
        this.emptyInvoker = emptyInvoker;
        this.invokerFactory = invokerFactory;
        rebuild();
    }

    public final T invoker() {
        return invoker;
    }

    public synchronized void register(T listener) {
        if (listener == null) throw new NullPointerException("Tried to register a null listener");
        listeners.add(listener);
        rebuild();
    }

    // Phases are kept in registration order; no phase ordering is applied.
    public void register(class_2960 phase, T listener) {
        register(listener);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        if (listeners.isEmpty() && emptyInvoker != null) {
            invoker = emptyInvoker;
            return;
        }
        T[] array = listeners.toArray((T[]) Array.newInstance(type, listeners.size()));
        invoker = invokerFactory.apply(array);
    }
}
