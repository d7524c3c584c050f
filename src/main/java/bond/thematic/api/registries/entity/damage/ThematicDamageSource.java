package bond.thematic.api.registries.entity.damage;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

import org.jetbrains.annotations.Nullable;

/**
 * The mod's damage types (data/thematic/damage_type/<name>.json) and a factory for sources of them.
 */
public final class ThematicDamageSource {
    /**
     * Each key needs its damage_type json, or of throws when it looks the key up.
     */
    public static final class_5321<class_8110> KRYPTONITE = key("kryptonite");
    public static final class_5321<class_8110> BLEED = key("bleed");
    public static final class_5321<class_8110> MAGIC = key("magic");

    private ThematicDamageSource() {
    }

    private static class_5321<class_8110> key(String name) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_43902("thematic", name));
    }

    /**
     * A damage source of the given type; source is the direct cause (e.g. a projectile), attacker
     * the entity responsible. Both may be null.
     */
    public static class_1282 of(class_1937 world, class_5321<class_8110> key, @Nullable class_1297 source, @Nullable class_1297 attacker) {
        return new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(key), source, attacker);
    }
}
