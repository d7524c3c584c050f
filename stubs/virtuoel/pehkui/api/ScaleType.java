// Stand-in for Pehkui's ScaleType: a kind of scale, holding one ScaleData per entity.
package virtuoel.pehkui.api;

import net.minecraft.class_1297;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class ScaleType {
    private final float defaultBaseScale;
    private final Map<class_1297, ScaleData> data = Collections.synchronizedMap(new WeakHashMap<>());

    ScaleType(float defaultBaseScale) {
        this.defaultBaseScale = defaultBaseScale;
    }

    public float getDefaultBaseScale() {
        return defaultBaseScale;
    }

    public ScaleData getScaleData(class_1297 entity) {
        return data.computeIfAbsent(entity, e -> new ScaleData(this));
    }
}
