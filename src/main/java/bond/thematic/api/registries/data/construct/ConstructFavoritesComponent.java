/*
 * Keeps a player's favourite construct ids as an ordered set and syncs it after every toggle. The
 * set is saved as a list of compounds, each holding one Id, in iteration order, so the order
 * survives a reload.
 */
package bond.thematic.api.registries.data.construct;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

/**
 * Construct ids a lantern marked as favourites, in the order they were added; BrightestDay hands
 * these out.
 */
public class ConstructFavoritesComponent implements AutoSyncedComponent {

    private final class_1657 player;
    /**
     * The LinkedHashSet drops duplicates and keeps insertion order; removing an id and adding it
     * again moves it to the end.
     */
    private final Set<String> favorites = new LinkedHashSet<>();

    public ConstructFavoritesComponent(class_1657 player) {
        this.player = player;
    }

    /**
     * Callers get the live set, not a copy.
     */
    public Iterable<String> getFavorites() {
        return favorites;
    }

    /**
     * Adds the construct, or removes it when it is already a favourite.
     */
    public void toggleFavorite(String constructId) {
        // remove returns false when the id was absent, and only then is it added. Toggling "a"
        // twice leaves the set as it was.
        if (!favorites.remove(constructId)) {
            favorites.add(constructId);
        }
        EntityComponents.CONSTRUCT_FAVORITES.sync(player);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        favorites.clear();
        // Type 10 asks for compound entries; a missing key yields an empty list and so no
        // favourites.
        class_2499 list = tag.method_10554("Favorites", 10);
        for (int i = 0; i < list.size(); i++) {
            favorites.add(list.method_10602(i).method_10558("Id"));
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        class_2499 list = new class_2499();
        for (String id : favorites) {
            class_2487 entry = new class_2487();
            entry.method_10582("Id", id);
            list.add(entry);
        }
        tag.method_10566("Favorites", list);
    }
}
