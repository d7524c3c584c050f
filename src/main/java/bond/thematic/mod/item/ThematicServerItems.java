/*
 * Declares currency notes, three coin kinds and a wallet. Each field's initialiser calls
 * ItemRegistry.registerItem and keeps the item it returns, so registration happens when the class
 * initialises. Static initialisers run in textual order: CURRENCIES is created first, then
 * registration runs from ONE through WALLET.
 */
package bond.thematic.mod.item;

import bond.thematic.api.registries.item.ItemCurrency;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.item.currency.ItemLexcoin;
import bond.thematic.mod.item.currency.ItemQueenCoin;
import bond.thematic.mod.item.currency.ItemWallet;
import bond.thematic.mod.item.currency.ItemWayneCoin;

import java.util.ArrayList;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

public class ThematicServerItems {
    public static final ArrayList<class_1792> CURRENCIES = new ArrayList<>();

    /**
     * Each denomination is an ItemCurrency built with its face value and registered under the
     * digits of that value. For example, FIFTY is new ItemCurrency(50) at path "50".
     */
    public static final ItemCurrency ONE = ItemRegistry.registerItem(new ItemCurrency(1), class_2960.method_43902("thematic", "1"));
    public static final ItemCurrency FIVE = ItemRegistry.registerItem(new ItemCurrency(5), class_2960.method_43902("thematic", "5"));
    public static final ItemCurrency TEN = ItemRegistry.registerItem(new ItemCurrency(10), class_2960.method_43902("thematic", "10"));
    public static final ItemCurrency TWENTY = ItemRegistry.registerItem(new ItemCurrency(20), class_2960.method_43902("thematic", "20"));
    public static final ItemCurrency FIFTY = ItemRegistry.registerItem(new ItemCurrency(50), class_2960.method_43902("thematic", "50"));
    public static final ItemCurrency HUNDRED = ItemRegistry.registerItem(new ItemCurrency(100), class_2960.method_43902("thematic", "100"));
    /**
     * The coin and wallet classes take no constructor arguments, unlike ItemCurrency, so any value
     * they carry is set inside those classes.
     */
    public static final ItemLexcoin LEXCOIN = ItemRegistry.registerItem(new ItemLexcoin(), class_2960.method_43902("thematic", "lexcoin"));
    public static final ItemWayneCoin WAYNE_COIN = ItemRegistry.registerItem(new ItemWayneCoin(), class_2960.method_43902("thematic", "waynecoin"));
    public static final ItemQueenCoin QUEEN_COIN = ItemRegistry.registerItem(new ItemQueenCoin(), class_2960.method_43902("thematic", "queencoin"));
    public static final ItemWallet WALLET = ItemRegistry.registerItem(new ItemWallet(), class_2960.method_43902("thematic", "wallet"));

    // Items are registered when the class is loaded.
    public static void init(){
    }
}
