// Stand-in for Minecraft's LootableContainerBlockEntity (class_2621): a container whose slots are its stack list.
package net.minecraft;

public abstract class class_2621 extends class_2624 {
    protected class_2960 field_12037;
    protected long field_12034;

    public class_2621(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    /**
     * These default to doing nothing and to null, where Minecraft leaves them abstract, so a
     * subclass that does not override the getter makes the slot methods throw.
     */
    protected void method_11281(class_2371<class_1799> list) { }
    protected class_2371<class_1799> method_11282() { return null; }

    // Loot tables are not rolled here; the id and seed are only kept through NBT.
    public boolean method_11283(class_2487 nbt) {
        if (!nbt.method_10545("LootTable")) return false;
        field_12037 = class_2960.method_12829(nbt.method_10558("LootTable"));
        field_12034 = nbt.method_10537("LootTableSeed");
        return true;
    }

    public boolean method_11286(class_2487 nbt) {
        if (field_12037 == null) return false;
        nbt.method_10582("LootTable", field_12037.toString());
        if (field_12034 != 0L) nbt.method_10544("LootTableSeed", field_12034);
        return true;
    }

    public boolean method_5442() {
        for (class_1799 stack : method_11282()) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    public class_1799 method_5438(int slot) { return method_11282().get(slot); }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = class_1262.method_5430(method_11282(), slot, amount);
        if (!stack.method_7960()) method_5431();
        return stack;
    }

    public class_1799 method_5441(int slot) { return class_1262.method_5428(method_11282(), slot); }

    public void method_5447(int slot, class_1799 stack) {
        method_11282().set(slot, stack);
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    public void method_5448() { method_11282().clear(); }
}
