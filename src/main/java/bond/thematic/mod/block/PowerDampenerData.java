package bond.thematic.mod.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2338;

/**
 * Client-side copy of the power dampener being edited: the block clicked, and the range and
 * blocked ability ids the server last sent for it. The dampener screen reads it.
 */
public class PowerDampenerData {
    /**
     * These are static, so the client holds one dampener's data at a time. The position is null
     * until the first update.
     */
    public static class_2338 clientPos;
    public static double range;
    public static final List<String> blockedAbilities = new ArrayList<>();

    /**
     * Takes the server's values; data for another dampener than the one clicked replaces the
     * position too, so the screen always edits what it shows.
     */
    public static void update(class_2338 pos, double newRange, Collection<String> blocked) {
        clientPos = pos;
        range = newRange;
        blockedAbilities.clear();
        // A null list empties the blocked ids rather than keeping the previous dampener's entries.
        if (blocked != null) {
            blockedAbilities.addAll(blocked);
        }
    }
}
