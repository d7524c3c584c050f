// Stand-in for Minecraft's LootableContainerBlockEntity (class_2621).
package net.minecraft;

public abstract class class_2621 extends class_2624 {
    public class_2621(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    protected void method_11281(class_2371<class_1799> list) { }
    protected class_2371<class_1799> method_11282() { return null; }
    public boolean method_11283(class_2487 nbt) { return false; }
    public boolean method_11286(class_2487 nbt) { return false; }
    public boolean method_5442() { return false; }
    public class_1799 method_5438(int i) { return null; }
    public class_1799 method_5434(int i1, int i2) { return null; }
    public class_1799 method_5441(int i) { return null; }
    public void method_5447(int i, class_1799 stack) { }
    public void method_5448() { }
}
