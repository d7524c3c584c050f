/*
 * Gives a single-stack sweeping sword fixed main-hand attack stats, and on each server-side hit
 * checks the target for the weakness_kryptonite ability. Only such targets take a second,
 * kryptonite-typed hit and two status effects before the regular postHit runs.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.damage.ThematicDamageSource;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5134;

/**
 * Kryptonite blade: an ordinary sword to most, but a hit on a wearer weak to kryptonite deals
 * extra kryptonite damage and weakens and slows them.
 */
public class KryptoniteSword extends ThematicWeapon {
    private static final float KRYPTONITE_DAMAGE = 10.0f;
    private final Multimap<class_1320, class_1322> mainHandModifiers;

    public KryptoniteSword(String id, class_1792.class_1793 settings) {
        super(id, settings.method_7889(1));
        this.isSweeping = true;
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // 7 damage on the base 1 makes 8 per hit, and -2.4 on the base 4 leaves 1.6 attacks a
        // second.
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 7d, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -2.4d, class_1322.class_1323.field_6328));
        mainHandModifiers = builder.build();
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (!target.method_37908().field_9236 && AbilityUtils.hasAbility(target, "weakness_kryptonite")) {
            // The regular hit has just made the target briefly invulnerable, and zeroing the timer
            // lets the extra 10 damage land rather than being cut down or ignored.
            target.field_6008 = 0;
            target.method_5643(ThematicDamageSource.of(target.method_37908(), ThematicDamageSource.KRYPTONITE, attacker, attacker), KRYPTONITE_DAMAGE);
            // Both effects last 100 ticks (5 seconds) at amplifier 2, shown as level III, with no
            // particles.
            target.method_6092(new class_1293(ThematicStatusEffects.field_5911, 100, 2, false, false));
            target.method_6092(new class_1293(ThematicStatusEffects.field_5909, 100, 2, false, false));
        }
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return slot == class_1304.field_6173 ? mainHandModifiers : super.method_7844(slot);
    }
}
