// Stand-in for Minecraft's AttributeContainer (class_5131): an entity's attribute instances, made from its type's defaults.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    private final class_5132 defaults;
    private final Map<class_1320, class_1324> instances = new LinkedHashMap<>();

    public class_5131(class_5132 defaults) { this.defaults = defaults; }

    // Unlike vanilla, an attribute the defaults lack is added on first use (the mod adds its own attributes through mixins); none for no attribute.
    public class_1324 method_26842(class_1320 attribute) {
        return attribute == null ? null : instances.computeIfAbsent(attribute, defaults::method_26862);
    }

    public boolean method_27306(class_1320 attribute) { return instances.containsKey(attribute) || defaults.method_27310(attribute); }
    public double method_26852(class_1320 attribute) { return method_26842(attribute).method_6194(); }
    public double method_26864(class_1320 attribute) { return method_26842(attribute).method_6201(); }

    public class_2499 method_26854() {
        class_2499 list = new class_2499();
        for (class_1324 instance : instances.values()) list.add(instance.method_26711());
        return list;
    }

    public void method_26850(class_2499 list) {
        for (int i = 0; i < list.size(); i++) {
            class_2487 nbt = list.method_10602(i);
            class_1320 attribute = class_7923.field_41190.method_10223(class_2960.method_12829(nbt.method_10558("Name")));
            // Unknown attribute ids are skipped silently, where vanilla logs a warning.
            if (attribute != null) method_26842(attribute).method_26713(nbt);
        }
    }
}
