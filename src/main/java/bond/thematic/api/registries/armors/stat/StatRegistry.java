package bond.thematic.api.registries.armors.stat;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Every Stat by identifier, in creation order.
 */
public class StatRegistry {
    private static final Map<class_2960, Stat> STATS = new LinkedHashMap<>();

    private StatRegistry() {
    }

    /**
     * Loads Stats, whose static fields create (and so register) the base stats.
     */
    public static void init() {
        Stats.registerStats();
    }

    static void register(Stat stat) {
        // A repeated identifier replaces the stat but keeps its first place in the order.
        STATS.put(stat.identifier(), stat);
    }

    public static Map<class_2960, Stat> getStats() {
        // Also called here, so lookups find the base stats even before init() runs.
        Stats.registerStats();
        // A read-only view: later registrations show through, but callers cannot add to it.
        return Collections.unmodifiableMap(STATS);
    }

    @Nullable
    public static Stat getStat(class_2960 identifier) {
        // Returns null for an unknown identifier.
        return getStats().get(identifier);
    }
}
