package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ThematicWeapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_5134;

/**
 * A pair of hook swords: dual wielded like the katanas, and a hit hooks the target and drags it
 * toward the attacker.
 */
public class HookSwords extends ThematicWeapon {
    // Twice the hit's own knockback, so the target ends up moving toward the attacker.
    private static final double PULL_STRENGTH = 0.8;
    private final Multimap<class_1320, class_1322> mainHandModifiers;

    public HookSwords(String id, class_1792.class_1793 settings) {
        super(id, settings.method_7889(1));
        // Marks the swords for ThematicWeapon's off-hand mirroring, like the katanas.
        setDuelWield();
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 5d, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -2.0d, class_1322.class_1323.field_6328));
        mainHandModifiers = builder.build();
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Horizontal pull only, so the hook never lifts the target off the ground.
        class_243 pull = new class_243(attacker.method_23317() - target.method_23317(), 0, attacker.method_23321() - target.method_23321());
        // Skips a target standing on the attacker's x and z, where there is no direction to pull
        // in.
        if (pull.method_1033() > 1.0E-4) {
            // Added to the current motion: for an attacker 3 blocks east, the pull is a unit
            // vector times 0.8, giving (0.8, 0, 0).
            target.method_18799(target.method_18798().method_1019(pull.method_1029().method_1021(PULL_STRENGTH)));
            target.field_6037 = true;
        }
        // The pull comes before the parent's hit handling, which still runs for every hit.
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // Only the main hand gets these modifiers; other slots use the parent's.
        return slot == class_1304.field_6173 ? mainHandModifiers : super.method_7844(slot);
    }
}
