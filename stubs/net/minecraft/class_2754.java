// Stand-in for Minecraft's EnumProperty (class_2754): enum constants named by their asString.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    protected class_2754(String name, Class<T> type, List<T> values) { super(name, type, values); }

    @Override
    public String method_11901(T value) {
        String s = value.method_15434();
        // A null asString falls back to the lower-cased constant name, unlike Minecraft.
        return s != null ? s : value.name().toLowerCase();
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }
}
