package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.Nullable;

/**
 * Per-entity ability state as NBT elements keyed by string: cooldowns ("<id>Cooldown", a double),
 * active and held flags, and the free keys abilities store through AbilityUtils. Unlike
 * PersistentDataComponent it is not kept across a death.
 */
public class AbilityDataComponent implements AutoSyncedComponent {

    private final class_1309 entity;
    /**
     * Insertion order is kept, so NBT is written in the order keys were first set.
     */
    private final Map<String, class_2520> data = new LinkedHashMap<>();

    public AbilityDataComponent(class_1309 entity) {
        this.entity = entity;
    }

    @Nullable
    public class_2520 get(String key) {
        return data.get(key);
    }

    public void set(String key, class_2520 value) {
        data.put(key, value);
        // Every set syncs, even when the value is unchanged.
        EntityComponents.ABILITY_DATA.sync(entity);
    }

    public void remove(String key) {
        // Removing an absent key sends no sync.
        if (data.remove(key) != null) {
            EntityComponents.ABILITY_DATA.sync(entity);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // A sync replaces the whole state, so keys removed on the other side disappear here too.
        data.clear();
        for (String key : tag.method_10541()) {
            data.put(key, tag.method_10580(key));
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // Each entry becomes a top-level key of the tag, so the key strings used by abilities are
        // exactly the saved names.
        data.forEach(tag::method_10566);
    }
}
