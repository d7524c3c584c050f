// Stand-in for Minecraft's DamageSources (class_8109).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48799(class_1297 entity1, class_1297 entity2) { return null; }
    public class_1282 method_48800(class_1297 entity1, class_1309 entity2) { return null; }
    public class_1282 method_48802(class_1657 player) { return null; }
    public class_1282 method_48809() { return null; }
    public class_1282 method_48811(class_1297 entity1, class_1297 entity2) { return null; }
    public class_1282 method_48812(class_1309 entity) { return null; }
    public class_1282 method_48815(class_1297 entity1, class_1297 entity2) { return null; }
    public class_1282 method_48818(class_1297 entity) { return null; }
    public class_1282 method_48819(class_1297 entity1, class_1297 entity2) { return null; }
    public class_1282 method_48826() { return null; }
    public class_1282 method_48827() { return null; }
    public class_1282 method_48828() { return null; }
    public class_1282 method_48831() { return null; }
    public class_1282 method_48832() { return null; }
}
