// Stand-in for Minecraft's GoalSelector (class_1355): prioritised goals, started and ticked by tick().
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> claimed = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int i, class_1352 goal) {
        goals.add(new Entry(i, goal));
        // The stub keeps goals sorted by priority, so better goals are tried first; Minecraft
        // keeps them in the order they were added.
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void method_6280(class_1352 goal) {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.goal == goal) {
                stop(e);
                goals.remove(e);
            }
        }
    }

    public void method_35113(Predicate<class_1352> predicate) {
        for (Entry e : new ArrayList<>(goals)) {
            if (predicate.test(e.goal)) {
                stop(e);
                goals.remove(e);
            }
        }
    }

    public void tick() {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && !e.goal.method_6266()) stop(e);
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running || !goals.contains(e) || !canTakeControls(e) || !e.goal.method_6264()) continue;
            // A better (lower number) goal takes the controls from the one holding them.
            for (class_1352.class_4134 c : e.goal.method_6271()) {
                Entry holder = claimed.get(c);
                if (holder != null) stop(holder);
                claimed.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running) e.goal.method_6268();
        }
    }

    private boolean canTakeControls(Entry e) {
        for (class_1352.class_4134 c : e.goal.method_6271()) {
            Entry holder = claimed.get(c);
            if (holder != null && holder != e && (holder.priority <= e.priority || !holder.goal.method_6267())) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        if (!e.running) return;
        e.running = false;
        claimed.values().removeIf(holder -> holder == e);
        e.goal.method_6270();
    }

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
