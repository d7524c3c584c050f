// Stand-in for Minecraft's DamageSource (class_1282): the damage type entry plus the direct source and the attacker.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) { this(type, source, attacker, null); }
    public class_1282(class_6880<class_8110> type, class_1297 attacker) { this(type, attacker, attacker); }
    public class_1282(class_6880<class_8110> type, class_243 position) { this(type, null, null, position); }
    public class_1282(class_6880<class_8110> type) { this(type, null, null); }

    public class_1297 method_5526() { return source; }
    public class_1297 method_5529() { return attacker; }
    public boolean method_48790() { return source != attacker; }
    public class_243 method_5510() { return position != null ? position : source != null ? source.method_19538() : null; }
    public class_6880<class_8110> method_48793() { return type; }
    public class_8110 method_48792() { return type.comp_349(); }
    public String method_5525() { return type.comp_349().msgId(); }

    // Tags answer from the damage type's entry (see DamageSources for the vanilla tags of the vanilla types).
    public boolean method_48789(class_6862<class_8110> tag) { return type.method_40220(tag); }

    /**
     * Stub-only helper with no counterpart in Minecraft's DamageSource.
     */
    public boolean hasTag(String vanillaTagPath) { return method_48789(class_6862.method_40092(class_7924.field_42534, new class_2960("minecraft", vanillaTagPath))); }

    @Override
    public String toString() { return "DamageSource (" + method_5525() + ")"; }
}
