// Stand-in for Fabric API's WoodTypeRegistry: registers wood types (signs, boats) with their block set type.
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_4719;
import net.minecraft.class_8177;

public final class WoodTypeRegistry {
    public static final Map<class_2960, class_4719> TYPES = new LinkedHashMap<>();

    private WoodTypeRegistry() {
    }

    public static class_4719 register(class_2960 id, class_8177 setType) {
        // setType is ignored here; Fabric API builds the wood type from it.
        class_4719 type = new class_4719();
        TYPES.put(id, type);
        return type;
    }
}
