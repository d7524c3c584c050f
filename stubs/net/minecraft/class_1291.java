// Stand-in for Minecraft's StatusEffect (class_1291): category, colour, attribute modifiers and the per-tick hooks of an effect.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_1320, class_1322> attributeModifiers = new LinkedHashMap<>();
    private String translationKey;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    // Vanilla effects with a per-tick action: regeneration, poison, wither, hunger, saturation and the instant ones.
    public void method_5572(class_1309 entity, int amplifier) {
        if (this == class_1294.field_5924) {
            if (entity.method_6032() < entity.method_6063()) entity.method_6025(1.0f);
        } else if (this == class_1294.field_5899) {
            if (entity.method_6032() > 1.0f) entity.method_5643(entity.method_48923().method_48831(), 1.0f);
        } else if (this == class_1294.field_5920) {
            entity.method_5643(entity.method_48923().method_48832(), 1.0f);
        } else if (this == class_1294.field_5903 && entity instanceof class_1657 player) {
            player.method_7322(0.005f * (amplifier + 1));
        } else if (this == class_1294.field_5922 && entity instanceof class_1657 player) {
            if (!entity.method_37908().field_9236) player.method_7344().method_7585(amplifier + 1, 1.0f);
        } else if (this == class_1294.field_5915 && !entity.method_5999() || this == class_1294.field_5921 && entity.method_5999()) {
            entity.method_6025(Math.max(4 << amplifier, 0));
        } else if (this == class_1294.field_5921 || this == class_1294.field_5915) {
            entity.method_5643(entity.method_48923().method_48831(), 6 << amplifier);
        }
    }

    public void method_5564(class_1297 source, class_1297 attacker, class_1309 target, int amplifier, double proximity) {
        boolean heals = this == class_1294.field_5915 && !target.method_5999() || this == class_1294.field_5921 && target.method_5999();
        boolean harms = this == class_1294.field_5921 && !target.method_5999() || this == class_1294.field_5915 && target.method_5999();
        if (heals) {
            target.method_6025((int) (proximity * (4 << amplifier) + 0.5));
        } else if (harms) {
            class_1282 damage = source == null ? target.method_48923().method_48831() : target.method_48923().method_48815(source, attacker);
            target.method_5643(damage, (int) (proximity * (6 << amplifier) + 0.5));
        } else {
            method_5572(target, amplifier);
        }
    }

    public boolean method_5552(int duration, int amplifier) {
        if (method_5561()) return duration >= 1;
        int interval;
        if (this == class_1294.field_5924) interval = 50 >> amplifier;
        else if (this == class_1294.field_5899) interval = 25 >> amplifier;
        else if (this == class_1294.field_5920) interval = 40 >> amplifier;
        else return this == class_1294.field_5903;
        return interval <= 0 || duration % interval == 0;
    }

    public boolean method_5561() { return this == class_1294.field_5915 || this == class_1294.field_5921 || this == class_1294.field_5922; }

    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        attributeModifiers.forEach((attribute, modifier) -> {
            // Minecraft skips an attribute whose instance is null; this stub has no such check,
            // here or in method_5562.
            class_1324 instance = attributes.method_26842(attribute);
            instance.method_6202(modifier);
            instance.method_26837(new class_1322(modifier.method_6189(), method_5567() + " " + amplifier, method_5563(amplifier, modifier), modifier.method_6182()));
        });
    }

    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        attributeModifiers.forEach((attribute, modifier) -> attributes.method_26842(attribute).method_6202(modifier));
    }

    public double method_5563(int amplifier, class_1322 modifier) { return modifier.method_6186() * (amplifier + 1); }

    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
        // Minecraft names this modifier after the effect's translation key; the stub uses the
        // fixed name "effect".
        attributeModifiers.put(attribute, new class_1322(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }

    public Map<class_1320, class_1322> method_5565() { return attributeModifiers; }
    public class_4081 method_18792() { return category; }
    public boolean method_5573() { return category == class_4081.field_18271; }
    public int method_5556() { return color; }

    public String method_5567() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41174.method_10221(this);
            // Minecraft gives an unregistered effect "effect.unregistered_sadface" and caches it;
            // this stub returns "effect.unregistered" and leaves the key uncached.
            if (id == null) return "effect.unregistered";
            translationKey = "effect." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }

    public class_2561 method_5560() { return class_2561.method_43471(method_5567()); }
}
