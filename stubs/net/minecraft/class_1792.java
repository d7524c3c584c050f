// Stand-in for Minecraft's Item (class_1792): reads its settings and offers the overridable use hooks.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_1792 implements class_1935 {
    // Block -> its item; filled by BlockItem constructors, read by Block.asItem.
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    public static final UUID field_8001 = UUID.nameUUIDFromBytes("item.attack_speed".getBytes(StandardCharsets.UTF_8));
    public static final UUID field_8006 = UUID.nameUUIDFromBytes("item.attack_damage".getBytes(StandardCharsets.UTF_8));

    private final int maxCount;
    private final int maxDamage;
    private final class_1814 rarity;
    private final boolean fireproof;
    private final class_4174 foodComponent;
    private final class_1792 recipeRemainder;
    private String translationKey;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
        this.fireproof = settings.fireproof;
        this.foodComponent = settings.foodComponent;
        this.recipeRemainder = settings.recipeRemainder;
    }

    public class_1792 method_8389() { return this; }

    /**
     * Starts eating any food even on a full hunger bar; the game first checks that the player can
     * eat, unless the food is always edible.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!method_19263()) return class_1271.method_22430(stack);
        player.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }

    // finishUsing: food is eaten (hunger restored, one item used up unless in creative).
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Only restores hunger and uses one item; the game's eating also plays sounds and applies
        // the food's status effects.
        if (!method_19263()) return stack;
        if (user instanceof class_1657 player) {
            player.method_7344().method_7585(foodComponent.method_19230(), foodComponent.method_19231());
            if (player.method_7337()) return stack;
        }
        stack.method_7934(1);
        return stack;
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) { }
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) { }
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) { }
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) { }
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) { return false; }
    public boolean method_7856(class_2680 state) { return false; }
    public float method_7865(class_1799 stack, class_2680 state) { return 1.0F; }
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) { return true; }
    public boolean method_7886(class_1799 stack) { return stack.method_7942(); }

    public int method_7881(class_1799 stack) {
        if (!method_19263()) return 0;
        return foodComponent.method_19234() ? 16 : 32;
    }

    public class_1839 method_7853(class_1799 stack) { return method_19263() ? class_1839.field_8950 : class_1839.field_8952; }

    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) { return ImmutableMultimap.of(); }

    public class_1799 method_7854() { return new class_1799(this); }
    public int method_7882() { return maxCount; }
    public int method_7841() { return maxDamage; }
    public boolean method_7846() { return maxDamage > 0; }
    /**
     * Returns the set rarity even for enchanted stacks, which the game raises to rare, or to epic
     * if already rare.
     */
    public class_1814 method_7862(class_1799 stack) { return rarity; }
    public boolean method_24358() { return fireproof; }
    public boolean method_19263() { return foodComponent != null; }
    public class_4174 method_19264() { return foodComponent; }
    public class_1792 method_7858() { return recipeRemainder; }

    // getOrCreateTranslationKey: "item.<namespace>.<path>" from the registry id.
    protected String method_7869() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41178.method_10221(this);
            // An unregistered item gets item.unregistered here; the game's item registry falls
            // back to its default id instead.
            translationKey = id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
        }
        return translationKey;
    }

    public String method_7876() { return method_7869(); }
    public String method_7866(class_1799 stack) { return method_7876(); }
    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); }

    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.method_12832();
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_1814 rarity = class_1814.field_8906;
        boolean fireproof;
        class_4174 foodComponent;
        class_1792 recipeRemainder;

        public class_1793() { }

        /**
         * The game throws here if a max damage is already set, because damageable items cannot
         * stack; this stub accepts any count.
         */
        public class_1792.class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        // maxDamage: a damageable item does not stack.
        public class_1792.class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1792.class_1793 method_7898(int maxDamage) {
            return this.maxDamage == 0 ? method_7895(maxDamage) : this;
        }

        public class_1792.class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public class_1792.class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }

        public class_1792.class_1793 method_19265(class_4174 foodComponent) {
            this.foodComponent = foodComponent;
            return this;
        }

        public class_1792.class_1793 method_7896(class_1792 recipeRemainder) {
            this.recipeRemainder = recipeRemainder;
            return this;
        }
    }
}
