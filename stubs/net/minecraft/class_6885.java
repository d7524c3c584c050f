// Stand-in for Minecraft's RegistryEntryList (class_6885).
package net.minecraft;

import java.util.Iterator;

public interface class_6885<T> extends Iterable<class_6880<T>> {
    public static class class_6888<T> implements class_6885<T> {
        public Iterator<class_6880<T>> iterator() { return null; }
    }
}
