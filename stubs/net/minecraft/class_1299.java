// Stand-in for Minecraft's EntityType (class_1299).
package net.minecraft;

import java.util.Optional;
import java.util.function.Function;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static class_1299<class_1493> field_6055;
    public static class_1299<class_1646> field_6077;
    public static class_1299<class_1452> field_6087;
    public static class_1299<class_1538> field_6112;
    public static class_1299<class_1551> field_6123;
    public static class_1299<class_1687> field_6130;
    public static class_1299<class_1439> field_6147;

    public String method_5882() { return null; }
    public T method_5883(class_1937 world) { return null; }
    public static class_2960 method_5890(class_1299<?> type) { return null; }
    public static Optional<class_1299<?>> method_5898(String s) { return null; }
    public static class_1297 method_17842(class_2487 nbt, class_1937 world, Function<class_1297, class_1297> function) { return null; }
    public String method_35050() { return null; }
    public T method_47821(class_3218 world, class_2338 pos, class_3730 spawnReason) { return null; }
}
