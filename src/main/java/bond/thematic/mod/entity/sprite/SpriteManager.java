package bond.thematic.mod.entity.sprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The live client sprites. The list is synchronized: walk it inside synchronized on the list, as
 * the client tick does.
 */
public class SpriteManager {
    /**
     * add takes the lock by itself. Only iteration needs the caller to hold it.
     */
    private static final List<SpriteEntity> ENTITIES = Collections.synchronizedList(new ArrayList<>());

    public static List<SpriteEntity> getEntities() {
        return ENTITIES;
    }

    public static void add(SpriteEntity sprite) {
        ENTITIES.add(sprite);
    }
}
