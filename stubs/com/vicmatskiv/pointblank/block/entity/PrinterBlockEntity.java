// Stand-in for Point Blank's PrinterBlockEntity: the gun printer; keeps the recipe being crafted.
package com.vicmatskiv.pointblank.block.entity;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

public class PrinterBlockEntity extends class_2586 {
    private class_2960 craftingItemId;

    public PrinterBlockEntity(class_2338 pos, class_2680 state) {
        // The block entity type is null here; Point Blank passes its registered printer type.
        super(null, pos, state);
    }

    // No printer screen exists without Point Blank, so there is no menu to open.
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        return null;
    }

    public boolean tryCrafting(class_1657 player, class_2960 itemId, CraftingEventHandler eventHandler) {
        if (this.craftingItemId != null)
            return false;
        this.craftingItemId = itemId;
        eventHandler.onCraftingStarted(player, itemId);
        return true;
    }

    public class_2960 getCraftingItemId() {
        return this.craftingItemId;
    }

    public interface CraftingEventHandler {
        void onCraftingStarted(class_1657 player, class_2960 itemId);
    }
}
