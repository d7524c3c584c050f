// Stand-in for Minecraft's LootPool (class_55): rolls and weighted entries, kept as plain data.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Pools keep only rolls and entries, unlike Minecraft's, which also have bonus rolls, conditions
 * and functions.
 */
public class class_55 {
    private final class_5658 rolls;
    private final List<class_79> entries;

    private class_55(class_5658 rolls, List<class_79> entries) {
        this.rolls = rolls;
        this.entries = entries;
    }

    public static class_55.class_56 method_347() {
        return new class_56();
    }

    public class_5658 getRolls() {
        return rolls;
    }

    public List<class_79> getEntries() {
        return entries;
    }

    public static class class_56 {
        private class_5658 rolls = class_44.method_32448(1.0F);
        private final List<class_79> entries = new ArrayList<>();

        public class_55.class_56 method_351(class_79.class_80 builder) {
            entries.add(builder.method_419());
            return this;
        }

        public class_55.class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_55 method_355() {
            return new class_55(rolls, List.copyOf(entries));
        }
    }
}
