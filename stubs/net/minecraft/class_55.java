// Stand-in for Minecraft's LootPool (class_55).
package net.minecraft;

public class class_55 {
    public static class_55.class_56 method_347() { return null; }

    public static class class_56 {
        public class_55.class_56 method_351(class_79.class_80 builder) { return this; }
        public class_55.class_56 method_352(class_5658 lootNumberProvider) { return this; }
        public class_55 method_355() { return null; }
    }
}
