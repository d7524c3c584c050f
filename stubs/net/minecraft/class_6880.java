// Stand-in for Minecraft's RegistryEntry (class_6880).
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    default Optional<class_5321<T>> method_40230() { return null; }
    default T comp_349() { return null; }

    public static class class_6883<T> implements class_6880<T> {
    }
}
