package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_5134;

/**
 * Aquaman's trident. It is charged like a vanilla trident (held use, which the trident abilities
 * check with isUsingItem) and released in one of two modes that ToggleTridentAbility switches
 * through the stored boolean "riptide": riptide launches the wielder along their look, channeling
 * calls lightning down where they aim.
 */
public class AquamanTrident extends ThematicWeapon {
    /**
     * Ticks the trident must be held before a release does anything, as for a vanilla trident.
     */
    public static final int MIN_CHARGE = 10;
    private static final double RIPTIDE_SPEED = 3.0;
    private static final double CHANNELING_RANGE = 32.0;
    private static final int RIPTIDE_COOLDOWN = 20;
    private static final int CHANNELING_COOLDOWN = 60;
    private final Multimap<class_1320, class_1322> mainHandModifiers;

    public AquamanTrident(String id, class_1792.class_1793 settings) {
        // The trident never stacks.
        super(id, settings.method_7889(1));
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // In the main hand this adds +8 attack damage and -2.9 attack speed to the player's base
        // values: 1 + 8 = 9 damage, and 4 - 2.9 = 1.1 attacks a second.
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 8d, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -2.9d, class_1322.class_1323.field_6328));
        mainHandModifiers = builder.build();
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // While on cooldown, use fails and no charge can begin.
        if (user.method_7357().method_7904(this)) return class_1271.method_22431(stack);
        // This starts the charge. The release is handled in method_7840.
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // The trident shows the spear pose while charging.
        return class_1839.field_8951;
    }

    @Override
    public int method_7881(class_1799 stack) {
        // It can be held for up to 72000 ticks. remainingUseTicks counts down from there, so the
        // time held is the difference.
        return 72000;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player) || world.field_9236) return;
        // For example, a release with 71995 ticks left is 5 ticks held, under MIN_CHARGE, so
        // nothing happens.
        if (method_7881(stack) - remainingUseTicks < MIN_CHARGE) return;

        // true launches the wielder; false calls lightning.
        if (AbilityUtils.getBoolean(player, "riptide")) {
            player.method_18799(player.method_5720().method_1021(RIPTIDE_SPEED));
            // Both flags make the new velocity reach the player's client.
            player.field_6007 = true;
            player.field_6037 = true;
            player.method_7357().method_7906(this, RIPTIDE_COOLDOWN);
        } else {
            // The ray looks for blocks only, up to 32 blocks away, and passes through fluids.
            class_239 hit = player.method_5745(CHANNELING_RANGE, 1.0F, false);
            // A miss still has a position: the end of the reach, so the bolt lands mid-air there.
            class_243 pos = hit.method_17784();
            class_1538 lightning = class_1299.field_6112.method_5883(world);
            // If the bolt cannot be created, none falls, but the cooldown still applies.
            if (lightning != null) {
                lightning.method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
                world.method_8649(lightning);
            }
            player.method_7357().method_7906(this, CHANNELING_COOLDOWN);
        }
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // Other slots get the superclass's modifiers.
        return slot == class_1304.field_6173 ? mainHandModifiers : super.method_7844(slot);
    }
}
