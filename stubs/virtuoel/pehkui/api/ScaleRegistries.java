// Stand-in for Pehkui's ScaleRegistries: scale types by id (pehkui:<name>).
package virtuoel.pehkui.api;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;
import net.minecraft.class_2960;

public final class ScaleRegistries {
    public static final BiMap<class_2960, ScaleType> SCALE_TYPES = Maps.synchronizedBiMap(HashBiMap.create());

    static {
        // Registers the built-in types even when this class is reached before ScaleTypes.
        ScaleTypes.bootstrap();
    }

    private ScaleRegistries() {
    }
}
