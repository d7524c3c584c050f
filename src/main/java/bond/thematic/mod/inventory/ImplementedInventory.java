package bond.thematic.mod.inventory;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * An inventory whose slots are the list returned by getItems(). Implementers only supply that
 * list; every inventory operation works on it directly.
 */
public interface ImplementedInventory extends class_1263 {

    /**
     * Its size is the slot count. The list is used as is, so changes made through the inventory
     * show in it.
     */
    class_2371<class_1799> getItems();

    @Override
    default int method_5439() {
        return getItems().size();
    }

    @Override
    default boolean method_5442() {
        // The inventory is empty only when every slot holds an empty stack. A zero-slot inventory
        // counts as empty.
        for (int i = 0; i < method_5439(); i++) {
            if (!method_5438(i).method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    default class_1799 method_5438(int slot) {
        return getItems().get(slot);
    }

    /**
     * Takes up to count items out of the slot; an emptied or untouched slot is not marked dirty.
     */
    @Override
    default class_1799 method_5434(int slot, int count) {
        class_1799 result = class_1262.method_5430(getItems(), slot, count);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    default class_1799 method_5441(int slot) {
        // The whole stack is taken out without marking the inventory dirty.
        return class_1262.method_5428(getItems(), slot);
    }

    /**
     * Stores the stack, cutting it down to the slot limit first.
     */
    @Override
    default void method_5447(int slot, class_1799 stack) {
        // The caller's stack object itself is stored, and may be shrunk in place.
        getItems().set(slot, stack);
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
    }

    @Override
    default void method_5448() {
        // Clearing the defaulted list resets every slot to empty; it does not remove slots.
        getItems().clear();
    }

    @Override
    default void method_5431() {
    }

    @Override
    default boolean method_5443(class_1657 player) {
        // Any player may use it, at any distance.
        return true;
    }
}
