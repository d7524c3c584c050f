// Stand-in for Minecraft's GridWidget (class_7845).
package net.minecraft;

public class class_7845 implements class_8133 {
    public class_7847 method_46458() { return null; }
    public class_7845.class_7939 method_47610(int i) { return null; }

    public static final class class_7939 {
        public <T extends class_8021> T method_47612(T t) { return null; }
    }
}
