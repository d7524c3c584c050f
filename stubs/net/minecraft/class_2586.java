// Stand-in for Minecraft's BlockEntity (class_2586): data attached to a block position, saved as NBT.
package net.minecraft;

public abstract class class_2586 {
    public class_1937 field_11863;
    public boolean field_11865;
    public class_2338 field_11867;
    private final class_2591<?> type;
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        // Kept as given; Minecraft's constructor stores an immutable copy of the position.
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_1937 method_10997() { return field_11863; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return cachedState; }
    public void method_31664(class_2680 state) { this.cachedState = state; }
    public class_2591<?> method_11017() { return type; }

    // Nothing to flag in the in-memory world; subclasses override it to sync.
    public void method_5431() { }

    public boolean method_11004(int type, int data) { return false; }

    protected void method_11007(class_2487 nbt) { }
    public void method_11014(class_2487 nbt) { }

    public class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    public class_2487 method_16887() { return new class_2487(); }
    public class_2596<class_2602> method_38235() { return null; }

    public boolean method_11015() { return field_11865; }
    public void method_11012() { field_11865 = true; }
    public void method_10996() { field_11865 = false; }
}
