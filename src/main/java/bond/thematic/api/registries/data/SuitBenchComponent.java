/*
 * Holds one sort mode per player, NAME until changed; each change is pushed to the client through
 * the SUIT_BENCH key, and the mode is saved by its enum constant name.
 */
package bond.thematic.api.registries.data;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

/**
 * How a player's suit bench list is sorted; chosen on the client and sent with C2SSelectSort.
 */
public class SuitBenchComponent implements AutoSyncedComponent {

    public enum SortMode {
        NAME,
        COLLECTION,
        TIER
    }

    private final class_1657 player;
    private SortMode sortMode = SortMode.NAME;

    public SuitBenchComponent(class_1657 player) {
        this.player = player;
    }

    public SortMode getSortMode() {
        return sortMode;
    }

    public void setSortMode(SortMode sortMode) {
        this.sortMode = sortMode;
        EntityComponents.SUIT_BENCH.sync(player);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        try {
            // A name that matches none of the three constants makes valueOf throw
            // IllegalArgumentException, and the mode falls back to NAME.
            sortMode = SortMode.valueOf(tag.method_10558("SortMode"));
        } catch (IllegalArgumentException e) {
            sortMode = SortMode.NAME;
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10582("SortMode", sortMode.name());
    }
}
