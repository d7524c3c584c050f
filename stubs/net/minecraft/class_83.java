// Stand-in for Minecraft's LootTableEntry (class_83): a loot entry that rolls another loot table.
package net.minecraft;

public class class_83 extends class_85 {
    private final class_2960 id;

    private class_83(class_2960 id, int weight) {
        super(weight);
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    public static class_85.class_86 method_428(class_2960 id) {
        return new Builder(id);
    }

    private static final class Builder extends class_85.class_86<Builder> {
        private final class_2960 id;

        Builder(class_2960 id) {
            this.id = id;
        }

        /**
         * Only the id and weight reach the entry; Minecraft's entry also keeps quality, conditions
         * and functions.
         */
        public class_79 method_419() {
            return new class_83(id, weight);
        }
    }
}
