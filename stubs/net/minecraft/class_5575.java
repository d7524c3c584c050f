// Stand-in for Minecraft's TypeFilter (class_5575).
package net.minecraft;

public interface class_5575<B, T extends B> {
    static <B, T extends B> class_5575<B, T> method_31795(Class<T> clazz) { return null; }
}
