/*
 * Keeps a per-entity map of named temporary scale entries and syncs it to clients through the
 * component system. Each add or remove triggers a sync of EntityComponents.SCALE for the owning
 * entity. The NBT methods turn the map into a compound keyed by entry name and back again, storing
 * each scale type by its registry id together with a float value.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.util.ScaleTypeInstance;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

import virtuoel.pehkui.api.ScaleRegistries;
import virtuoel.pehkui.api.ScaleType;

public class ScaleComponent implements AutoSyncedComponent {

    private final class_1309 livingEntity;
    /**
     * ConcurrentHashMap iteration in writeToNbt does not throw if entries are added or removed at
     * the same time.
     */
    private final Map<String, ScaleTypeInstance> temporaryScales = new ConcurrentHashMap<>();

    public ScaleComponent(class_1309 e) {
        this.livingEntity = e;
    }

    /**
     * Returns the live map, so changes made through it skip the sync calls that add and remove
     * perform.
     */
    public Map<String, ScaleTypeInstance> getTemporaryScales() { return temporaryScales; }
    public void addTemporaryScale(String typeName, ScaleTypeInstance typeInstance) {
        this.temporaryScales.put(typeName, typeInstance);
        EntityComponents.SCALE.sync(livingEntity);
    }
    public void removeTemporaryScale(String typeName) {
        this.temporaryScales.remove(typeName);
        EntityComponents.SCALE.sync(livingEntity);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Clearing first makes the read replace the whole state, so names missing from the tag are
        // dropped.
        this.temporaryScales.clear();

        class_2487 scalesTag = tag.method_10562("temporaryScales");
        for (String key : scalesTag.method_10541()) {
            class_2487 scaleTag = scalesTag.method_10562(key);
            String scaleTypeId = scaleTag.method_10558("scaleType");
            float scaleValue = scaleTag.method_10583("scaleValue");

            // Entries whose id no longer resolves in the scale type registry are skipped without
            // notice.
            ScaleType scaleType = ScaleRegistries.SCALE_TYPES.get(new class_2960(scaleTypeId));
            if (scaleType != null) {
                this.temporaryScales.put(key, new ScaleTypeInstance(scaleType, scaleValue));
            }
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        class_2487 scalesTag = new class_2487();
        for (Map.Entry<String, ScaleTypeInstance> entry : temporaryScales.entrySet()) {
            class_2487 scaleTag = new class_2487();
            ScaleTypeInstance instance = entry.getValue();
            // Finds the id of the type through the registry's inverse view; an entry whose type
            // has no id is left out of the tag.
            class_2960 scaleTypeId = ScaleRegistries.SCALE_TYPES.inverse().get(instance.getScaleType());
            if (scaleTypeId != null) {
                scaleTag.method_10582("scaleType", scaleTypeId.toString());
                scaleTag.method_10548("scaleValue", instance.getScale());
                scalesTag.method_10566(entry.getKey(), scaleTag);
            }
        }
        tag.method_10566("temporaryScales", scalesTag);
    }
}
