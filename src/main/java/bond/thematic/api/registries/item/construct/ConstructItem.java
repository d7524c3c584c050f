package bond.thematic.api.registries.item.construct;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

/**
 * A hard-light construct: an item with its own attack damage and speed in the main hand, a
 * durability that wears down with use, and a knockback its hits add. The stack's NBT "color" and
 * "prefix" carry the corps it was made by.
 */
public abstract class ConstructItem extends class_1792 {
    protected final class_2960 id;
    protected final int powerCost;
    protected final float attackDamage;
    protected final float attackSpeed;
    protected final float knockback;
    private final Multimap<class_1320, class_1322> attributeModifiers;

    protected ConstructItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        // Durability comes from maxDurability and overrides any the caller already put on
        // settings.
        super(settings.method_7895(maxDurability));
        this.id = id;
        this.powerCost = powerCost;
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.knockback = knockback;
        // Built once and immutable, so the same map is handed out on every main-hand query and
        // cannot be changed by callers.
        this.attributeModifiers = ImmutableMultimap.of(
                class_5134.field_23721, new class_1322(field_8006, "Construct modifier", attackDamage, class_1322.class_1323.field_6328),
                class_5134.field_23723, new class_1322(field_8001, "Construct modifier", attackSpeed, class_1322.class_1323.field_6328));
    }

    /**
     * The willpower (or other corps power) it takes to form this construct.
     */
    public int getPowerCost() {
        return powerCost;
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // Only the main hand gets the construct's damage and speed; every other slot falls back to
        // the base item.
        return slot == class_1304.field_6173 ? attributeModifiers : super.method_7844(slot);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // A knockback of zero or less skips the push entirely.
        if (knockback > 0) {
            // Pushes the target straight away from the attacker.
            target.method_6005(knockback, attacker.method_23317() - target.method_23317(), attacker.method_23321() - target.method_23321());
        }
        // Every hit wears one point off, whether or not there was knockback.
        stack.method_7956(1, attacker, e -> e.method_20235(class_1304.field_6173));
        // Always reports the hit as handled.
        return true;
    }
}
