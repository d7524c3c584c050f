/*
 * Defines a currency item, stackable to 64, that holds a fixed amount and adds itself to
 * ThematicServerItems.CURRENCIES when constructed.
 */
package bond.thematic.api.registries.item;

import bond.thematic.mod.item.ThematicServerItems;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;

public class ItemCurrency extends class_1792 {

    private final int amount;

    public ItemCurrency(int amount) {
        super(new FabricItemSettings().maxCount(64));

        this.amount = amount;

        ThematicServerItems.CURRENCIES.add(this);
    }

    public int getAmount() {
        return amount;
    }
}
