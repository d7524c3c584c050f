// Stand-in for Minecraft's Fluids (class_3612): the empty fluid and still water.
package net.minecraft;

public class class_3612 {
    public static final class_3611 field_15906 = new class_3611() {
        @Override
        boolean isEmpty() { return true; }

        @Override
        public String toString() { return "minecraft:empty"; }
    };

    public static final class_3609 field_15910 = new class_3609() {
        @Override
        public int method_15789(class_4538 world) { return 5; }

        @Override
        public String toString() { return "minecraft:water"; }
    };
}
