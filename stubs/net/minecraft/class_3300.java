// Stand-in for Minecraft's ResourceManager (class_3300).
package net.minecraft;

import java.util.Map;
import java.util.function.Predicate;

public interface class_3300 {
    default Map<class_2960, class_3298> method_14488(String s, Predicate<class_2960> predicate) { return null; }
}
