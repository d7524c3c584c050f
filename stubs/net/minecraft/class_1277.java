// Stand-in for Minecraft's SimpleInventory (class_1277): a fixed number of slots held in a list.
package net.minecraft;

public class class_1277 implements class_1263 {
    public final class_2371<class_1799> field_5828;
    private final int size;

    public class_1277(int size) {
        this.size = size;
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this(items.length);
        for (int i = 0; i < items.length; i++) field_5828.set(i, items[i]);
    }

    public int method_5439() { return size; }
    public class_1799 method_5438(int slot) { return slot >= 0 && slot < size ? field_5828.get(slot) : class_1799.field_8037; }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = class_1262.method_5430(field_5828, slot, amount);
        // The interface's empty method_5431 runs here, so nothing is notified; Minecraft's
        // SimpleInventory calls each added change listener from markDirty.
        if (!stack.method_7960()) method_5431();
        return stack;
    }

    public class_1799 method_5441(int slot) {
        class_1799 stack = field_5828.get(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        field_5828.set(slot, class_1799.field_8037);
        return stack;
    }

    public void method_5447(int slot, class_1799 stack) {
        field_5828.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    // addStack: tops up matching stacks, then the first empty slot; returns what did not fit.
    public class_1799 method_5491(class_1799 stack) {
        class_1799 rest = stack.method_7972();
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            class_1799 slot = field_5828.get(i);
            if (slot.method_7960() || !class_1799.method_31577(slot, rest)) continue;
            int add = Math.min(rest.method_7947(), Math.min(method_5444(), slot.method_7914()) - slot.method_7947());
            if (add > 0) {
                slot.method_7933(add);
                rest.method_7934(add);
                method_5431();
            }
        }
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            if (field_5828.get(i).method_7960()) method_5447(i, rest.method_7971(Math.min(method_5444(), rest.method_7914())));
        }
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }

    public boolean method_27070(class_1799 stack) {
        for (class_1799 slot : field_5828) {
            if (slot.method_7960() || class_1799.method_31577(slot, stack) && slot.method_7947() < slot.method_7914()) return true;
        }
        return false;
    }

    public void method_5448() {
        field_5828.clear();
        method_5431();
    }

    // toNbtList / readNbtList: the non-empty stacks in order, without slot numbers.
    public class_2499 method_7660() {
        class_2499 list = new class_2499();
        for (class_1799 stack : field_5828) {
            if (!stack.method_7960()) list.add(stack.method_7953(new class_2487()));
        }
        return list;
    }

    public void method_7659(class_2499 list) {
        method_5448();
        for (int i = 0; i < list.size(); i++) method_5491(class_1799.method_7915(list.method_10602(i)));
    }
}
