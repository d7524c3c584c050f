package bond.thematic.mod.item.currency;

import bond.thematic.api.registries.item.ItemCurrency;

/**
 * Wayne Enterprises coin: currency worth VALUE, listed in ThematicServerItems.CURRENCIES like the notes.
 */
public class ItemWayneCoin extends ItemCurrency {
    /**
     * Its value equals that of the other coins, so withdraw pays out whichever of them comes first
     * in CURRENCIES.
     */
    public static final int VALUE = 1;

    public ItemWayneCoin() {
        super(VALUE);
    }
}
