// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 hotbar), 4 armor slots and the offhand, as one 41-slot inventory.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263, class_1275 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    public int method_7395(class_1799 stack) {
        for (int i = 0; i < field_7547.size(); i++) {
            if (!field_7547.get(i).method_7960() && class_1799.method_31577(stack, field_7547.get(i))) return i;
        }
        return -1;
    }

    private boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7946() && existing.method_7947() < existing.method_7914() && existing.method_7947() < method_5444();
    }

    private int getOccupiedSlotWithRoomForStack(class_1799 stack) {
        if (canStackAddMore(method_5438(field_7545), stack)) return field_7545;
        if (canStackAddMore(method_5438(40), stack)) return 40;
        for (int i = 0; i < field_7547.size(); i++) if (canStackAddMore(field_7547.get(i), stack)) return i;
        return -1;
    }

    public boolean method_7394(class_1799 stack) { return method_7367(-1, stack); }

    // Moves as much of the stack as fits into the inventory (the given slot, or stacks with room, then empty slots); the stack shrinks by what went in.
    public boolean method_7367(int slot, class_1799 stack) {
        if (stack.method_7960()) return false;
        if (stack.method_7986()) {
            if (slot == -1) slot = method_7376();
            if (slot >= 0) {
                field_7547.set(slot, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
            if (field_7546.field_7503.field_7477) {
                stack.method_7939(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = stack.method_7947();
            stack.method_7939(slot == -1 ? method_7366(stack) : addStack(slot, stack));
        } while (!stack.method_7960() && stack.method_7947() < before);
        if (stack.method_7947() == before && field_7546.field_7503.field_7477) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }

    private int method_7366(class_1799 stack) {
        int slot = getOccupiedSlotWithRoomForStack(stack);
        if (slot == -1) slot = method_7376();
        return slot == -1 ? stack.method_7947() : addStack(slot, stack);
    }

    private int addStack(int slot, class_1799 stack) {
        int count = stack.method_7947();
        class_1799 existing = method_5438(slot);
        if (existing.method_7960()) {
            existing = stack.method_7972();
            existing.method_7939(0);
            method_5447(slot, existing);
        }
        int moved = Math.min(count, Math.min(existing.method_7914(), method_5444()) - existing.method_7947());
        if (moved <= 0) return count;
        existing.method_7933(moved);
        method_5431();
        return count - moved;
    }

    public boolean method_7379(class_1799 stack) {
        for (class_2371<class_1799> list : combined) {
            for (class_1799 existing : list) if (!existing.method_7960() && class_1799.method_31577(existing, stack)) return true;
        }
        return false;
    }

    public void method_7378(class_1799 stack) {
        for (class_2371<class_1799> list : combined) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, class_1799.field_8037);
                    return;
                }
            }
        }
    }

    // Ticks every held stack, as the player's tick does.
    public void method_7381() {
        for (class_2371<class_1799> list : combined) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) stack.method_7917(field_7546.method_37908(), field_7546, i, field_7545 == i);
            }
        }
    }

    public void method_7388() {
        for (class_2371<class_1799> list : combined) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    // Unlike Minecraft, the stacks are not thrown in random directions through the
                    // player's item drop.
                    field_7546.method_5699(stack, field_7546.method_5751() - 0.3f);
                    list.set(i, class_1799.field_8037);
                }
            }
        }
    }

    public int method_5439() { return 41; }

    public boolean method_5442() {
        for (class_2371<class_1799> list : combined) {
            for (class_1799 stack : list) if (!stack.method_7960()) return false;
        }
        return true;
    }

    private int listOffset(int slot) { return slot < 36 ? 0 : slot < 40 ? 36 : 40; }
    private class_2371<class_1799> listOf(int slot) { return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544; }

    public class_1799 method_5438(int slot) { return slot < 0 || slot >= 41 ? class_1799.field_8037 : listOf(slot).get(slot - listOffset(slot)); }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 removed = slot < 0 || slot >= 41 ? class_1799.field_8037 : class_1262.method_5430(listOf(slot), slot - listOffset(slot), amount);
        if (!removed.method_7960()) method_5431();
        return removed;
    }

    public class_1799 method_5441(int slot) {
        if (slot < 0 || slot >= 41) return class_1799.field_8037;
        class_1799 stack = method_5438(slot);
        listOf(slot).set(slot - listOffset(slot), class_1799.field_8037);
        return stack;
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < 41) listOf(slot).set(slot - listOffset(slot), stack);
    }

    /**
     * Does nothing, unlike Minecraft, which counts each change in the inventory's change count.
     */
    public void method_5431() { }

    public boolean method_5443(class_1657 player) { return field_7546.method_5805() && player.method_5858(field_7546) <= 64.0; }

    public void method_5448() {
        for (class_2371<class_1799> list : combined) list.clear();
    }

    public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); }

    // Slots 0-35 main, 100-103 armor, 150 offhand, as the game saves them.
    public class_2499 method_7384(class_2499 list) {
        for (int i = 0; i < 41; i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_7960()) continue;
            class_2487 nbt = new class_2487();
            // Stored as an int here, while Minecraft stores the slot as a byte.
            nbt.method_10569("Slot", i < 36 ? i : i < 40 ? 100 + i - 36 : 150);
            stack.method_7953(nbt);
            list.add(nbt);
        }
        return list;
    }

    public void method_7397(class_2499 list) {
        method_5448();
        for (int i = 0; i < list.size(); i++) {
            class_2487 nbt = list.method_10602(i);
            int saved = nbt.method_10550("Slot");
            // Unlike Minecraft, which keeps only saved slots 0-35, 100-103 and 150, here saved 104
            // and anything from 150 up land in the offhand slot 40.
            int slot = saved < 36 ? saved : saved < 150 ? 36 + saved - 100 : 40;
            class_1799 stack = class_1799.method_7915(nbt);
            if (!stack.method_7960()) method_5447(slot, stack);
        }
    }
}
