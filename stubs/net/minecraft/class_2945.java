// Stand-in for Minecraft's DataTracker (class_2945).
package net.minecraft;

public class class_2945 {
    public <T> void method_12778(class_2940<T> data, T t) { }
    public <T> void method_12784(class_2940<T> data, T t) { }
    public <T> T method_12789(class_2940<T> data) { return null; }
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> clazz, class_2941<T> handler) { return null; }
}
