// Stand-in for Minecraft's ItemStack (class_1799): item, count and NBT (damage, enchantments, name live in the NBT).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    // {id: "<namespace>:<path>", Count: n}
    public static final Codec<class_1799> field_24671 = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(stack -> String.valueOf(class_7923.field_41178.method_10221(stack.method_7909()))),
            Codec.INT.optionalFieldOf("Count", 1).forGetter(class_1799::method_7947)
    ).apply(instance, (id, count) -> new class_1799(itemById(id), count)));

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 itemConvertible) { this(itemConvertible, 1); }

    public class_1799(class_1935 itemConvertible, int count) {
        this.item = itemConvertible == null ? null : itemConvertible.method_8389();
        this.count = count;
    }

    private static class_1792 itemById(String id) {
        class_1792 air = class_1802.field_8162;
        class_2960 parsed = id == null ? null : class_2960.method_12829(id);
        class_1792 item = parsed == null ? null : class_7923.field_41178.method_10223(parsed);
        return item == null ? air : item;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_1799 stack = new class_1799(itemById(nbt.method_10558("id")), nbt.method_10550("Count"));
        if (nbt.method_10573("tag", 10)) stack.nbt = nbt.method_10562("tag").method_10553();
        return stack;
    }

    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(method_7909())));
        nbt.method_10569("Count", count);
        if (this.nbt != null) nbt.method_10566("tag", this.nbt.method_10553());
        return nbt;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public boolean method_31573(class_6862<class_1792> tag) {
        Optional<class_6885.class_6888<class_1792>> entries = class_7923.field_41178.method_40266(tag);
        if (entries == null || entries.isEmpty()) return false;
        for (class_6880<class_1792> entry : entries.get()) {
            if (entry.comp_349() == method_7909()) return true;
        }
        return false;
    }

    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { method_7939(count + amount); }
    public void method_7934(int amount) { method_7933(-amount); }
    public int method_7914() { return method_7909().method_7882(); }
    public boolean method_7946() { return method_7914() > 1 && (!method_7963() || !method_7986()); }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        part.method_7939(taken);
        method_7934(taken);
        return part;
    }

    public class_2487 method_7969() { return nbt; }
    public boolean method_7985() { return nbt != null && !method_7960(); }
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10573(key, 10) ? nbt.method_10562(key) : null;
    }

    public class_2487 method_7911(String key) {
        if (nbt != null && nbt.method_10573(key, 10)) return nbt.method_10562(key);
        class_2487 sub = new class_2487();
        method_7959(key, sub);
        return sub;
    }

    public void method_7959(String key, class_2520 element) { method_7948().method_10566(key, element); }

    public void method_7983(String key) {
        if (nbt == null || !nbt.method_10545(key)) return;
        nbt.method_10551(key);
        if (nbt.method_10541().isEmpty()) nbt = null;
    }

    public int method_7919() { return nbt == null ? 0 : nbt.method_10550("Damage"); }
    public void method_7974(int damage) { method_7948().method_10569("Damage", Math.max(0, damage)); }
    public int method_7936() { return method_7909().method_7841(); }

    public boolean method_7963() {
        return !method_7960() && method_7909().method_7841() > 0 && (nbt == null || !nbt.method_10577("Unbreakable"));
    }

    public boolean method_7986() { return method_7963() && method_7919() > 0; }

    // damage(amount, entity, onBreak): server side only, never for creative players; at max damage the stack breaks.
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        class_1937 world = entity == null ? null : entity.method_37908();
        if (world != null && world.field_9236) return;
        if (entity instanceof class_1657 player && player.method_7337()) return;
        if (!method_7963() || amount <= 0) return;
        // Adds the full amount; in the game, the Unbreaking enchantment can cancel some points at
        // random, and a broken item is counted in player statistics.
        int damage = method_7919() + amount;
        method_7974(damage);
        if (damage >= method_7936()) {
            if (breakCallback != null) breakCallback.accept(entity);
            method_7934(1);
            method_7974(0);
        }
    }

    public boolean method_7942() { return !method_7921().isEmpty(); }

    public class_2499 method_7921() {
        return nbt != null ? nbt.method_10554("Enchantments", 10) : new class_2499();
    }

    public void method_7978(class_1887 enchantment, int level) {
        class_2487 root = method_7948();
        class_2499 list = root.method_10554("Enchantments", 10);
        class_2487 entry = new class_2487();
        entry.method_10582("id", String.valueOf(class_1893.getId(enchantment)));
        entry.method_10569("lvl", level);
        list.add(entry);
        root.method_10566("Enchantments", list);
    }

    public boolean method_7938() {
        class_2487 display = method_7941("display");
        return display != null && display.method_10545("Name");
    }

    public class_1799 method_7977(class_2561 name) {
        if (name == null) {
            class_2487 display = method_7941("display");
            if (display != null) display.method_10551("Name");
        } else {
            // Stores only the plain text of the name, and the name getter below reads it back as
            // literal text; the game stores JSON text, so formatting and translatable names are
            // lost here.
            method_7911("display").method_10582("Name", name.getString());
        }
        return this;
    }

    public void method_7925() { method_7977(null); }

    public class_2561 method_7964() {
        return method_7938() ? class_2561.method_43470(method_7941("display").method_10558("Name")) : method_7909().method_7864(this);
    }

    public String method_7922() { return method_7909().method_7866(this); }
    public class_1814 method_7932() { return method_7909().method_7862(this); }

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); }
    /**
     * Calls the item directly; the game first refuses placement in adventure mode unless
     * CanPlaceOn allows the block, and counts the item's use in statistics.
     */
    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }
    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) { return method_7909().method_7847(this, user, entity, hand); }
    public class_1799 method_7910(class_1937 world, class_1309 user) { return method_7909().method_7861(this, world, user); }
    public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) { method_7909().method_7840(this, world, user, remainingUseTicks); }
    public void method_7949(class_1937 world, class_1309 user, int remainingUseTicks) { method_7909().method_7852(world, user, this, remainingUseTicks); }
    public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) { method_7909().method_7888(this, world, entity, slot, selected); }
    public void method_7979(class_1309 target, class_1657 attacker) { method_7909().method_7873(this, target, attacker); }
    public void method_7952(class_1937 world, class_2680 state, class_2338 pos, class_1657 miner) { method_7909().method_7879(this, world, state, pos, miner); }
    public int method_7935() { return method_7909().method_7881(this); }
    public class_1839 method_7976() { return method_7909().method_7853(this); }
    public boolean method_7958() { return method_7909().method_7886(this); }
    public float method_7924(class_2680 state) { return method_7909().method_7865(this, state); }
    public boolean method_7951(class_2680 state) { return method_7909().method_7856(state); }
    public com.google.common.collect.Multimap<class_1320, class_1322> method_7926(class_1304 slot) { return method_7909().method_7844(slot); }

    /**
     * Holds only the name and the item's own lines; the game's tooltip also lists enchantments,
     * attribute modifiers and, in advanced mode, durability.
     */
    public List<class_2561> method_7950(class_1657 player, class_1836 context) {
        List<class_2561> tooltip = new ArrayList<>();
        tooltip.add(method_7964());
        method_7909().method_7851(this, player == null ? null : player.method_37908(), tooltip, context);
        return tooltip;
    }

    public static boolean method_7984(class_1799 left, class_1799 right) { return left.method_31574(right.method_7909()); }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        if (!left.method_31574(right.method_7909())) return false;
        if (left.method_7960() && right.method_7960()) return true;
        return Objects.equals(left.nbt, right.nbt);
    }

    public static boolean method_7973(class_1799 left, class_1799 right) {
        if (left == right) return true;
        return left.method_7947() == right.method_7947() && method_31577(left, right);
    }

    public String toString() { return method_7947() + " " + method_7909(); }
}
