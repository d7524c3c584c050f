/*
 * Keeps a map from string keys to class_2520 values for one class_1297 and mirrors it through NBT.
 * Each set or remove calls sync on the PERSISTENT_DATA_COMPONENT key for the owning class_1297,
 * while get only reads. readFromNbt replaces the whole map, and writeToNbt copies every entry into
 * the given tag.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2520;

public class PersistentDataComponent implements AutoSyncedComponent {

    private final class_1297 entity;
    /**
     * LinkedHashMap keeps insertion order, so writeToNbt emits keys in the order they were first
     * set; putting an existing key again keeps its original place.
     */
    private final LinkedHashMap<String, class_2520> persistentData = new LinkedHashMap<>();

    public PersistentDataComponent(class_1297 entity) {
        this.entity = entity;
    }

    public void set(String key, class_2520 value) {
        persistentData.put(key, value);
        EntityComponents.PERSISTENT_DATA_COMPONENT.sync(this.entity);
    }

    public void remove(String key) {
        persistentData.remove(key);
        EntityComponents.PERSISTENT_DATA_COMPONENT.sync(this.entity);
    }

    public class_2520 get(String key) {
        return persistentData.get(key);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Existing entries are cleared first, so the map holds exactly the keys in the tag.
        persistentData.clear();
        for (String key : tag.method_10541()) {
            class_2520 element = tag.method_10580(key);
            persistentData.put(key, element);
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        for (Map.Entry<String, class_2520> entry : persistentData.entrySet()) {
            tag.method_10566(entry.getKey(), entry.getValue());
        }
    }
}
