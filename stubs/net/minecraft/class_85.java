// Stand-in for Minecraft's LeafEntry (class_85).
package net.minecraft;

public abstract class class_85 extends class_79 {
    public static abstract class class_86<T extends class_85.class_86<T>> extends class_79.class_80<T> {
        public class_85.class_86 method_437(int i) { return this; }
    }
}
