// Stand-in for Minecraft's Team (class_268): a scoreboard team and its member names.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 extends class_270 {
    private final String name;
    final Set<String> members = new LinkedHashSet<>();

    public class_268(class_269 scoreboard, String name) {
        // The scoreboard is not kept.
        this.name = name;
    }

    public String method_1197() {
        return name;
    }

    public Collection<String> method_1204() {
        return members;
    }
}
