// Stand-in for Minecraft's EntityAttributeInstance (class_1324): base value plus modifiers; value = (base + add) * (1 + sum multiply_base) * product(1 + multiply_total).
package net.minecraft;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_1324 {
    private final class_1320 type;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<UUID> persistent = new HashSet<>();
    private double baseValue;

    public class_1324(class_1320 type) {
        this.type = type;
        this.baseValue = type.method_6169();
    }

    public class_1320 method_6198() { return type; }
    public double method_6201() { return baseValue; }
    public void method_6192(double baseValue) { this.baseValue = baseValue; }
    public class_1322 method_6199(UUID uuid) { return modifiers.get(uuid); }
    public Set<class_1322> method_6195() { return Set.copyOf(modifiers.values()); }
    public boolean method_6196(class_1322 modifier) { return modifiers.containsKey(modifier.method_6189()); }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void method_26837(class_1322 modifier) {
        method_26835(modifier);
        persistent.add(modifier.method_6189());
    }

    public void method_6200(UUID uuid) {
        modifiers.remove(uuid);
        persistent.remove(uuid);
    }

    public void method_6202(class_1322 modifier) { method_6200(modifier.method_6189()); }

    /**
     * Recomputed on each call; Minecraft caches this value and notifies the attribute's owner
     * whenever the base value or modifiers change, which this stub never does.
     */
    public double method_6194() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) if (modifier.method_6182() == class_1322.class_1323.field_6328) value += modifier.method_6186();
        double result = value;
        for (class_1322 modifier : modifiers.values()) if (modifier.method_6182() == class_1322.class_1323.field_6330) result += value * modifier.method_6186();
        for (class_1322 modifier : modifiers.values()) if (modifier.method_6182() == class_1322.class_1323.field_6331) result *= 1.0 + modifier.method_6186();
        return type.method_6165(result);
    }

    // Base value and persistent modifiers, as the entity saves them.
    public class_2487 method_26711() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", String.valueOf(class_7923.field_41190.method_10221(type)));
        nbt.method_10549("Base", baseValue);
        class_2499 list = new class_2499();
        for (UUID uuid : persistent) list.add(modifiers.get(uuid).method_26860());
        if (!list.isEmpty()) nbt.method_10566("Modifiers", list);
        return nbt;
    }

    public void method_26713(class_2487 nbt) {
        baseValue = nbt.method_10574("Base");
        if (nbt.method_10545("Modifiers")) {
            class_2499 list = nbt.method_10554("Modifiers", 10);
            for (int i = 0; i < list.size(); i++) {
                class_1322 modifier = class_1322.method_26859(list.method_10602(i));
                method_6200(modifier.method_6189());
                method_26837(modifier);
            }
        }
    }
}
