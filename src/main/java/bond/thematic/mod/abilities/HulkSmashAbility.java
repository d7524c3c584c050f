/*
 * Implements a temporary ultimate ability that gives life steal and empowers melee hits.
 * Activation applies LIFE_STEAL for the ability's duration at amplifier 2, then plays a roar
 * animation and sound. serverEvents registers a global attack callback that acts only while the
 * ability is active for the attacking player. The callback plays a random wind-up animation, deals
 * the ability's damage on the server with a 25% chance to stun, and emits particles and a sound.
 * Client-side wiring is delegated to ClientHulkSmash.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.sounds.ThematicSounds;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HulkSmashAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    private static final int STUN_DURATION = 30; // Duration in ticks
    private static final int STUN_AMPLIFIER = 2; // Amplifier for the stun status effect

    public HulkSmashAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void serverEvents() {
        // Each call adds another listener to the global attack event, so this must run once.
        registerPunchListener();
    }

    @Override
    public void localEvents() {
        ClientHulkSmash.localEvents(this);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        // Nothing to do per tick
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        player.method_6092(new class_1293(ThematicStatusEffects.LIFE_STEAL, (int) duration(player), 2));
        AbilityUtils.triggerAnimation(player, "roar");
        player.method_37908().method_8396(null, player.method_24515(), ThematicSounds.HULK_ROAR, class_3419.field_15248, 1.0f, 1.0f);
    }

    private void registerPunchListener() {
        // Runs for every player's attack, so it first filters by target type and by whether the
        // attacker has the ability active. PASS lets normal attack handling continue.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
            if (entity instanceof class_1309 target) {
                if (!AbilityUtils.isActive(player, getId())) {
                    return class_1269.field_5811;
                }

                // Chooses between the two wind-up animations with equal odds.
                String anim = Thematic.random.nextBoolean() ? "wind_up" : "wind_up2";
                AbilityUtils.triggerAnimation(player, anim);

                if (!world.method_8608()) {
                    // Damage is truncated to an int before it is dealt, so a damage value of 7.9
                    // deals 7.
                    target.method_5643(player.method_48923().method_48802(player), (int) damage(player));

                    // nextFloat returns a value in [0, 1), so about a quarter of the hits stun for
                    // 30 ticks at amplifier 2.
                    if (Thematic.random().nextFloat() <= 0.25) {
                        target.method_6092(new class_1293(ThematicStatusEffects.STUN, STUN_DURATION, STUN_AMPLIFIER));
                    }
                }

                // Only true on the server. It spawns 8 particles half a block above the target's
                // feet, spread 0.3 on each axis.
                if (world instanceof class_3218 serverWorld) {
                    class_243 pos = target.method_19538();
                    serverWorld.method_14199(class_2398.field_11236, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 8, 0.3, 0.3, 0.3, 0.15);
                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_15152, class_3419.field_15248, 1.0f, 1.0f);
                }

                // SUCCESS is returned on both sides while the ability is active. This stops
                // further attack handling, including the vanilla attack.
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
