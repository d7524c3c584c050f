/*
 * A press on the ground slams at once. A press in the air sets two per-player flags, drives the
 * wearer down and leaves the slam to the fall callback, which clears both flags and slams at
 * LANDING_POWER. Both paths spend the cooldown at the press. The tick callback draws the dive
 * trail while the "sonic" flag holds.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

/**
 * Slams the ground: everything hittable within range takes damage, is thrown outward and
 * staggered. Pressed in the air the wearer dives instead and slams on landing; the dive is marked
 * by the "inAir"+id flag (and "sonic"+id for the trail), which the landing clears.
 */
public class GroundPoundAbility extends ThematicAbility implements IPressableAbility {
    /**
     * Downward speed set by an air press; the horizontal motion is kept.
     */
    private static final double DIVE_SPEED = 2.5;
    /**
     * Power of a slam on landing: damage and throw are 1.5 times those of a ground slam, so 6
     * damage becomes 9.
     */
    private static final float LANDING_POWER = 1.5f;

    public GroundPoundAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        FallCallback.EVENT.register(entity -> {
            if (!(entity instanceof class_1657 player) || player.method_37908().field_9236) return;
            if (!AbilityUtils.getBoolean(player, "inAir" + getId())) return;
            // Both flags are cleared before slamming, so a later fall without a new press does not
            // slam again.
            AbilityUtils.storeBoolean(player, "inAir" + getId(), false);
            AbilityUtils.storeBoolean(player, "sonic" + getId(), false);
            groundPound(player, null, LANDING_POWER, getId());
        });
        LivingTickCallback.EVENT.register(entity -> {
            if (entity instanceof class_1657 player && player.method_37908() instanceof class_3218 world
                    && AbilityUtils.getBoolean(player, "sonic" + getId())) {
                // Server particles at the feet on each tick of the dive; the trail stops when
                // landing clears the flag.
                world.method_14199(class_2398.field_11204, player.method_23317(), player.method_23318(), player.method_23321(), 3, 0.3, 0.1, 0.3, 0.02);
            }
        });
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;
        if (playerEntity.method_24828()) {
            groundPound(playerEntity, "groundpound", 1.0f, getId());
        } else {
            AbilityUtils.storeBoolean(playerEntity, "inAir" + getId(), true);
            AbilityUtils.storeBoolean(playerEntity, "sonic" + getId(), true);
            playerEntity.method_18800(playerEntity.method_18798().field_1352, -DIVE_SPEED, playerEntity.method_18798().field_1350);
            // Flags the velocity as changed so the dive reaches the client.
            playerEntity.field_6037 = true;
        }
        // Set in both branches, so the landing slam needs no cooldown of its own.
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    /**
     * The slam itself, server side. Range and damage come from the named ability on the suit (or
     * its registered defaults); power multiplies the damage and the throw.
     */
    public static void groundPound(class_1657 playerEntity, String animation, float power, String abilityId) {
        if (!(playerEntity.method_37908() instanceof class_3218 world)) return;
        if (animation != null) AbilityUtils.triggerAnimation(playerEntity, animation);

        ThematicAbility ability = ThematicHelper.getAbility(playerEntity, abilityId);
        // Falls back to the registered ability, then to a range of 6 and damage of 6, so the slam
        // still works when the suit lacks the ability.
        if (ability == null) ability = AbilityRegistry.getAbility(abilityId);
        double range = ability != null ? ability.range(playerEntity) : 6;
        float damage = (float) ((ability != null ? ability.damage(playerEntity) : 6) * power);

        for (class_1309 target : AbilityUtils.aoeTargets(playerEntity, range, 2, range)) {
            class_243 away = target.method_19538().method_1020(playerEntity.method_19538());
            // Drops targets farther than range + 1 in straight-line distance from the wearer; with
            // range 6, a target 7.5 blocks away is skipped even if the query returned it.
            if (away.method_1033() > range + 1) continue;
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), damage);
            // The push is a horizontal unit vector away from the wearer, scaled by power. A target
            // at almost exactly the wearer's position (squared distance under 1.0E-4) gets no
            // push, which avoids normalizing a zero vector.
            class_243 push = away.method_1027() < 1.0E-4 ? class_243.field_1353 : new class_243(away.field_1352, 0, away.field_1350).method_1029().method_1021(power);
            // The upward part is 0.4 × power: 0.4 for a slam from the ground, 0.6 on landing.
            target.method_5762(push.field_1352, 0.4 * power, push.field_1350);
            target.field_6037 = true;
            // Staggers the target for 40 ticks at the lowest level.
            target.method_6092(new class_1293(ThematicStatusEffects.STAGGER, 40, 0));
        }

        ThematicParticleSystems.UNFILLED_CIRCLE_SYSTEM.spawn(world, playerEntity.method_19538().method_1031(0, 0.1, 0),
                new CircleParticle(0.5f, (float) range, 48, class_2398.field_11204));
        world.method_14199(class_2398.field_11236, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), 6, range / 3, 0.2, range / 3, 0);
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 0.8f, 0.7f);
    }
}
