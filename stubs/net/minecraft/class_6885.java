// Stand-in for Minecraft's RegistryEntryList (class_6885): the entries of a tag.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public interface class_6885<T> extends Iterable<class_6880<T>> {
    boolean method_40241(class_6880<T> entry);

    public static class class_6888<T> implements class_6885<T> {
        private final class_6862<T> tag;
        private final List<class_6880<T>> entries;

        class_6888(class_6862<T> tag, List<class_6880<T>> entries) {
            this.tag = tag;
            this.entries = entries;
        }

        public boolean method_40241(class_6880<T> entry) { return entries.contains(entry); }
        public Iterator<class_6880<T>> iterator() { return entries.iterator(); }

        @Override
        public String toString() {
            return "Named[" + tag + "]" + entries;
        }
    }
}
