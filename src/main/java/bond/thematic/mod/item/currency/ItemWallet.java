package bond.thematic.mod.item.currency;

import bond.thematic.api.registries.item.ItemCurrency;
import bond.thematic.mod.item.ThematicServerItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Holds money as a number instead of items. Use puts every currency item in the inventory into the
 * wallet; sneak-use takes the whole balance back out in the largest notes and coins.
 */
public class ItemWallet extends class_1792 {
    public static final String BALANCE_KEY = "Balance";

    public ItemWallet() {
        // One wallet per stack, since the balance lives on the stack's NBT.
        super(new FabricItemSettings().maxCount(1));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 wallet = user.method_5998(hand);
        // Deposit and withdraw run on the server. On the client the result only swings the hand.
        if (!world.field_9236) {
            if (user.method_5715()) {
                withdraw(user, wallet);
            } else {
                deposit(user, wallet);
            }
            // The balance shows above the hotbar, not in chat.
            user.method_7353(balanceText(wallet), true);
        }
        return class_1271.method_29237(wallet, world.field_9236);
    }

    /**
     * Moves every currency stack of the player's inventory into the wallet; returns the amount
     * added.
     */
    public static int deposit(class_1657 player, class_1799 wallet) {
        int added = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_7909() instanceof ItemCurrency currency) {
                // For example, a stack of 12 items worth 5 each adds 60.
                added += currency.getAmount() * stack.method_7947();
                // The whole stack is removed; its value now lives on in the balance.
                player.method_31548().method_5447(slot, class_1799.field_8037);
            }
        }
        setBalance(wallet, getBalance(wallet) + added);
        return added;
    }

    /**
     * Pays the whole balance out, highest value first; what does not fit is dropped at the
     * player's feet.
     */
    public static void withdraw(class_1657 player, class_1799 wallet) {
        int balance = getBalance(wallet);
        List<ItemCurrency> currencies = new ArrayList<>();
        for (class_1792 item : ThematicServerItems.CURRENCIES) {
            // Items worth 0 or less are left out, so the division below never divides by zero.
            if (item instanceof ItemCurrency currency && currency.getAmount() > 0) currencies.add(currency);
        }
        // Stable sort: of two items with the same value the one registered first (the note) wins.
        currencies.sort(Comparator.comparingInt(ItemCurrency::getAmount).reversed());
        for (ItemCurrency currency : currencies) {
            // For example, a balance of 137 with values 100, 20 and 1 pays 1, then 1, then 17;
            // each remainder carries on to the next value.
            int count = balance / currency.getAmount();
            balance -= count * currency.getAmount();
            while (count > 0) {
                // Stacks are cut to the item's max stack size.
                int size = Math.min(count, currency.method_7882());
                class_1799 stack = new class_1799(currency, size);
                // Giving shrinks the stack by what fits in the inventory; anything left is
                // dropped.
                player.method_7270(stack);
                if (!stack.method_7960()) player.method_5699(stack, 0.0F);
                count -= size;
            }
        }
        // Whatever no currency can pay out stays in the wallet: less than the smallest value, or
        // the whole balance if no currency qualifies.
        setBalance(wallet, balance);
    }

    public static int getBalance(class_1799 wallet) {
        class_2487 nbt = wallet.method_7969();
        // A wallet with no NBT, or with no balance key, has a balance of 0.
        return nbt != null ? nbt.method_10550(BALANCE_KEY) : 0;
    }

    public static void setBalance(class_1799 wallet, int balance) {
        // This creates the NBT if the stack has none.
        wallet.method_7948().method_10569(BALANCE_KEY, balance);
    }

    private static class_2561 balanceText(class_1799 wallet) {
        return class_2561.method_43470("Balance: " + getBalance(wallet));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The balance line comes before any lines the superclass adds.
        tooltip.add(balanceText(stack));
        super.method_7851(stack, world, tooltip, context);
    }
}
