// Stand-in for Minecraft's LeafEntry (class_85): a loot entry with a weight.
package net.minecraft;

public abstract class class_85 extends class_79 {
    private final int weight;

    protected class_85(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public static abstract class class_86<T extends class_85.class_86<T>> extends class_79.class_80<T> {
        protected int weight = 1;

        public class_85.class_86 method_437(int weight) {
            this.weight = weight;
            return this;
        }
    }
}
