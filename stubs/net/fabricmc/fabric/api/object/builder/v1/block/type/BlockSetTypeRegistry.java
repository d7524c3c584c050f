// Stand-in for Fabric API's BlockSetTypeRegistry: registers block set types (door/button sounds and rules).
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8177;

public final class BlockSetTypeRegistry {
    public static final Map<class_2960, class_8177> TYPES = new LinkedHashMap<>();

    private BlockSetTypeRegistry() {
    }

    public static class_8177 registerWood(class_2960 id) {
        class_8177 type = new class_8177();
        TYPES.put(id, type);
        return type;
    }
}
