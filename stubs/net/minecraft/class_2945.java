// Stand-in for Minecraft's DataTracker (class_2945): per-entity values keyed by TrackedData, started in initDataTracker.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1297 entity;
    private final Map<Integer, Object> entries = new HashMap<>();

    public class_2945(class_1297 entity) { this.entity = entity; }

    // Keys are unique over the whole run (vanilla numbers them per class hierarchy).
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    public <T> void method_12784(class_2940<T> key, T value) {
        if (entries.containsKey(key.method_12713())) throw new IllegalArgumentException("Duplicate id value for " + key.method_12713() + " on " + entity.getClass().getName());
        entries.put(key.method_12713(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!entries.containsKey(key.method_12713())) throw new NullPointerException("Data " + key.method_12713() + " is not tracked by " + entity.getClass().getName());
        return (T) entries.get(key.method_12713());
    }

    /**
     * Only stores the value, unlike the game's set, which on a changed value also marks the entry
     * dirty for syncing and calls the entity's onTrackedDataSet.
     */
    public <T> void method_12778(class_2940<T> key, T value) {
        if (!entries.containsKey(key.method_12713())) throw new NullPointerException("Data " + key.method_12713() + " is not tracked by " + entity.getClass().getName());
        entries.put(key.method_12713(), value);
    }
}
