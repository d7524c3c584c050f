// Stand-in for Minecraft's ScreenHandler (class_1703): the slots of an open container screen, on the server side.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() { return type; }

    public class_1799 method_34255() { return cursorStack; }
    public void method_34254(class_1799 stack) { cursorStack = stack; }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    // quickMove (shift-click); subclasses move the stack and return what was moved.
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
    /**
     * Always true here; Minecraft declares this abstract.
     */
    public boolean method_7597(class_1657 player) { return true; }
    /**
     * Empty here; Minecraft gives the cursor stack back to the player, or drops it, when the
     * screen closes.
     */
    public void method_7595(class_1657 player) { }
    /**
     * Does nothing here; Minecraft sends changed slots and the cursor to the client.
     */
    public void method_7623() { }

    // insertItem: merges into matching stacks in [start, end), then fills empty slots; true if anything moved.
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 target = slot.method_7677();
                if (pass == 0 && stack.method_7946() && !target.method_7960() && class_1799.method_31577(stack, target)) {
                    int add = Math.min(stack.method_7947(), slot.method_7676(target) - target.method_7947());
                    if (add > 0) {
                        target.method_7933(add);
                        stack.method_7934(add);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && target.method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(slot.method_7676(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    public static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    public static int method_7608(class_2586 blockEntity) {
        return blockEntity instanceof class_1263 inventory ? method_7618(inventory) : 0;
    }

    // 0 when empty, else 1 + 14 * average fill of the slots (rounded down).
    public static int method_7618(class_1263 inventory) {
        if (inventory == null || inventory.method_5439() == 0) return 0;
        float fill = 0.0F;
        boolean any = false;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            fill += stack.method_7947() / (float) Math.min(inventory.method_5444(), stack.method_7914());
            any = true;
        }
        fill /= inventory.method_5439();
        return (int) Math.floor(fill * 14.0F) + (any ? 1 : 0);
    }
}
