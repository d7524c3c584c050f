// Stand-in for Minecraft's DamageSources (class_8109): makes damage sources of the vanilla damage types, each with its vanilla tags.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class class_8109 {
    private static final Map<class_2960, Entry> TYPES = new ConcurrentHashMap<>();

    static {
        define("player", "player");
        define("mob", "mob");
        define("thrown", "thrown", "is_projectile");
        define("trident", "trident", "is_projectile");
        define("mob_projectile", "mob", "is_projectile");
        define("arrow", "arrow", "is_projectile");
        define("magic", "magic", "bypasses_armor", "witch_resistant_to", "avoids_guardian_thorns");
        define("indirect_magic", "indirectMagic", "bypasses_armor", "witch_resistant_to", "avoids_guardian_thorns");
        define("thorns", "thorns", "witch_resistant_to", "avoids_guardian_thorns", "no_knockback");
        define("explosion", "explosion", "is_explosion");
        define("player_explosion", "explosion.player", "is_explosion");
        define("lightning_bolt", "lightningBolt", "is_lightning");
        define("cactus", "cactus");
        define("drown", "drown", "is_drowning", "bypasses_armor");
        define("fall", "fall", "is_fall", "bypasses_armor");
        define("fly_into_wall", "flyIntoWall", "bypasses_armor");
        define("wither", "wither", "bypasses_armor");
        define("on_fire", "onFire", "is_fire", "bypasses_armor", "no_knockback");
        define("in_fire", "inFire", "is_fire", "no_knockback");
        define("generic", "generic");
        define("out_of_world", "outOfWorld", "bypasses_armor", "bypasses_invulnerability", "bypasses_resistance", "bypasses_effects", "no_knockback");
    }

    private static void define(String path, String msgId, String... tags) {
        Set<class_2960> tagIds = new java.util.HashSet<>();
        for (String tag : tags) tagIds.add(new class_2960("minecraft", tag));
        class_2960 id = new class_2960("minecraft", path);
        TYPES.put(id, new Entry(id, new class_8110(msgId), Set.copyOf(tagIds)));
    }

    // The registry entry of a damage type: vanilla ones are predefined, others (datapack types) get their id path as message id and no tags.
    public static class_6880<class_8110> entry(class_2960 id) {
        // Any id gets an entry here, even one that no registry holds, whereas Minecraft's registry
        // lookup throws for a missing key.
        return TYPES.computeIfAbsent(id, key -> new Entry(key, new class_8110(key.method_12832()), Set.of()));
    }

    private final Map<String, class_1282> fixed = new ConcurrentHashMap<>();

    // One source per attacker-less type, kept for the world, so the same kind of damage is the same source.
    private class_1282 create(String path, class_1297 source, class_1297 attacker) {
        if (source == null && attacker == null) return fixed.computeIfAbsent(path, key -> new class_1282(entry(new class_2960("minecraft", key)), null, null));
        return new class_1282(entry(new class_2960("minecraft", path)), source, attacker);
    }

    public class_1282 create(class_5321<class_8110> key, class_1297 source, class_1297 attacker) { return new class_1282(entry(key.method_29177()), source, attacker); }

    public class_1282 method_48802(class_1657 attacker) { return create("player", attacker, attacker); }
    public class_1282 method_48812(class_1309 attacker) { return create("mob", attacker, attacker); }
    public class_1282 method_48811(class_1297 source, class_1297 attacker) { return create("thrown", source, attacker); }
    public class_1282 method_48799(class_1297 source, class_1297 attacker) { return create("trident", source, attacker); }
    public class_1282 method_48800(class_1297 source, class_1309 attacker) { return create("mob_projectile", source, attacker); }
    public class_1282 method_48815(class_1297 source, class_1297 attacker) { return create("indirect_magic", source, attacker); }
    public class_1282 method_48818(class_1297 attacker) { return create("thorns", attacker, attacker); }
    public class_1282 method_48819(class_1297 source, class_1297 attacker) { return create(source != null && attacker != null ? "player_explosion" : "explosion", source, attacker); }
    public class_1282 method_48809() { return create("lightning_bolt", null, null); }
    public class_1282 drown() { return create("drown", null, null); }
    public class_1282 method_48826() { return create("cactus", null, null); }
    public class_1282 method_48827() { return create("fall", null, null); }
    public class_1282 method_48828() { return create("fly_into_wall", null, null); }
    public class_1282 method_48831() { return create("magic", null, null); }
    public class_1282 method_48832() { return create("wither", null, null); }
    public class_1282 onFire() { return create("on_fire", null, null); }
    public class_1282 inFire() { return create("in_fire", null, null); }
    public class_1282 generic() { return create("generic", null, null); }
    public class_1282 outOfWorld() { return create("out_of_world", null, null); }

    // One entry per damage type id, so two sources of the same type compare equal by their entries.
    record Entry(class_2960 id, class_8110 comp_349, Set<class_2960> tags) implements class_6880<class_8110> {
        public Optional<class_5321<class_8110>> method_40230() { return Optional.of(class_5321.method_29179(class_7924.field_42534, id)); }
        public boolean method_40220(class_6862<class_8110> tag) { return tags.contains(tag.comp_327()); }
    }

    // The vanilla damage types, for the damage type registry.
    static Map<class_2960, class_6880<class_8110>> vanillaTypes() {
        // Minecraft's class has no such method; besides the types defined above, it also picks up
        // any minecraft-namespace id first met through entry().
        Map<class_2960, class_6880<class_8110>> vanilla = new java.util.TreeMap<>(java.util.Comparator.comparing(class_2960::toString));
        TYPES.forEach((id, entry) -> { if (id.method_12836().equals("minecraft")) vanilla.put(id, entry); });
        return vanilla;
    }
}
