// Stand-in for Minecraft's ItemEntry (class_77): a loot entry that gives an item, named by its id.
package net.minecraft;

public class class_77 extends class_85 {
    private final class_2960 item;

    public class_77(class_2960 item, int weight) {
        super(weight);
        this.item = item;
    }

    public class_2960 getItem() {
        return item;
    }
}
