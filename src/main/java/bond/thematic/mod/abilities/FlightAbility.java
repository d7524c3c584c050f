/*
 * Grants sprint-triggered flight and boosted elytra-style gliding to players who hold this
 * ability. Server tick events and ability, fall-flying and damage callbacks all feed into it. Each
 * server tick checks every player: those sprinting in the air get faster gliding, and every ten
 * ticks, if they are flying, gliding is started. The ability callback sets each player's fly speed
 * and whether flying is allowed. Being hit by a living attacker applies GROUNDED, and GROUNDED
 * then slows flight and blocks gliding.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.AbilityCallback;
import bond.thematic.api.callbacks.FallFlyingCallback;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_8103;
import net.minecraft.class_8110;

/**
 * The type Flight ability.
 */
public class FlightAbility extends ThematicAbility implements IToggleAbility, LivingEntityEvents.DamageCallback {

    /**
     * Instantiates a new Flight ability.
     *
     * @param ability the ability
     */
    public FlightAbility(String ability) {
        super(ability, IAbilityLike.AbilityType.PASSIVE);
        // Registering in the constructor means each instance receives onDamage calls as soon as it
        // exists.
        EventBus.registerDamageListener(this);
    }

    /**
     * Maps the remaining GROUNDED time to a fly speed. Durations are clamped to the range 30 to
     * 150 and then interpolated linearly, so more time left means slower flight. For example, 90
     * ticks gives progress 0.5 and a speed of 0.075 - 0.05*0.5 = 0.05; 30 or fewer ticks gives
     * 0.075, and 150 or more gives 0.025.
     */
    private static float getFlySpeed(class_1293 statusEffectInstance) {
        final float MAX_SPEED = 0.075f;
        final float MIN_SPEED = 0.025f;
        final int START_DURATION = 30;
        final int END_DURATION = 150;

        int duration = statusEffectInstance.method_5584();
        float clampedDuration = Math.max(START_DURATION, Math.min(END_DURATION, duration));

        float durationRange = END_DURATION - START_DURATION;
        float progress = (clampedDuration - START_DURATION) / durationRange;

        float speedRange = MAX_SPEED - MIN_SPEED;
        float dynamicFlySpeed = MAX_SPEED - (speedRange * progress);

        // Round to four decimal places
        BigDecimal bd = new BigDecimal(Float.toString(dynamicFlySpeed));
        bd = bd.setScale(4, RoundingMode.HALF_UP);
        return bd.floatValue();
    }

    /**
     * Modified active boolean.
     *
     * @param playerEntity the player entity
     * @return the boolean
     */
    public boolean modifiedActive(class_1657 playerEntity) {
        // Flight behaviour needs the ability, sprinting, and being off the ground, all three at
        // once.
        return AbilityUtils.hasAbility(playerEntity, getId()) && playerEntity.method_5624() && !playerEntity.method_24828();
    }

    @Override
    public void serverEvents() {
        ServerTickEvents.END_SERVER_TICK.register(server ->
                server.method_3760().method_14571().forEach(playerEntity -> {
                    // Players without armour are skipped before any flight check.
                    if (ThematicHelper.getArmor(playerEntity) == null) return;
                    if (modifiedActive(playerEntity)) {
                        if (playerEntity.method_6128()) applyEnhancedFallFlyingPhysics(playerEntity);
                        // Limits the start-gliding check to one tick in ten, based on the player's
                        // age.
                        if (playerEntity.field_6012 % 10 == 1) {
                            if (!playerEntity.method_6128() &&
                                    playerEntity.method_5624() &&
                                    playerEntity.method_31549().field_7479 &&
                                    !playerEntity.method_24828() &&
                                    !playerEntity.method_5799() &&
                                    !playerEntity.method_6059(ThematicStatusEffects.field_5902)) {
                                // Gliding starts only from normal flight, in the air, out of
                                // water, and without the field_5902 effect.
                                playerEntity.method_23669();
                            }
                        }
                    }
                }));

        AbilityCallback.ABILITY_CALLBACK_EVENT.register((playerEntity, abilities) -> {
            // Fly speed is set before the FROZEN and SPEED_STUN early returns, so a frozen player
            // still has the GROUNDED-scaled speed stored.
            if (playerEntity.method_6059(ThematicStatusEffects.GROUNDED)) {
                class_1293 statusEffectInstance = playerEntity.method_6112(ThematicStatusEffects.GROUNDED);
                if (statusEffectInstance != null) {
                    float flySpeed = getFlySpeed(statusEffectInstance);
                    abilities.method_7248(flySpeed);
                }
            } else abilities.method_7248(0.075f);

            if (playerEntity.method_6059(ThematicStatusEffects.FROZEN)) {
                abilities.field_7478 = false;
                return abilities;
            }

            if (playerEntity.method_6059(ThematicStatusEffects.SPEED_STUN)) {
                abilities.field_7478 = false;
                return abilities;
            }

            if (AbilityUtils.hasAbility(playerEntity, getId())) {
                abilities.field_7478 = true;
                return abilities;
            } else {
                abilities.field_7478 = false;
                abilities.method_7248(0.05f);
                if (playerEntity.method_7337() || playerEntity.method_7325()) {
                    abilities.field_7478 = true;
                }
            }
            return abilities;
        });
        FallFlyingCallback.EVENT.register(this::handleFallFlying);
    }

    /**
     * The fall-flying callback's answer: a GROUNDED player gets an action-bar message and is
     * refused, and other players may glide only while modifiedActive holds. A non-player always
     * gets false.
     */
    private boolean handleFallFlying(class_1309 living) {
        if (living.method_6059(ThematicStatusEffects.GROUNDED) && living instanceof class_1657 playerEntity) {
            playerEntity.method_7353(class_2561.method_43471("effect.thematic.grounded.message"), true);
            return false;
        } else if (living instanceof class_1657 player) {
            if (living.method_6128() && modifiedActive(player)) {
                applyEnhancedFallFlyingPhysics(player);
                return true;
            } else {
                return modifiedActive(player);
            }
        }
        return false;
    }

    /**
     * Enhanced fall flying physics with improved acceleration and speed control
     *
     * @param player  the player entity
     */
    private void applyEnhancedFallFlyingPhysics(class_1657 player) {
        // Dividing by 2 and then multiplying by 2 leaves the helper's speed unchanged before the
        // clamp to 0.5..14.
        double baseSpeedModifier = ThematicHelper.getSpeed(player) / 2.0;

        baseSpeedModifier = baseSpeedModifier * 2.0;

        double speedModifier = Math.max(0.5, Math.min(14.0, baseSpeedModifier));

        class_243 lookDirection = player.method_5720();

        // All three factors scale with speed; at speed 2, acceleration is 0.8, maxSpeed is 3.0 and
        // responsiveness is 0.2.
        double acceleration = 0.4 * speedModifier;
        double maxSpeed = 1.5 * speedModifier;
        double responsiveness = 0.1 * speedModifier;

        class_243 currentVelocity = player.method_18798();

        class_243 targetVelocity = lookDirection.method_1021(maxSpeed);
        class_243 deltaVelocity = targetVelocity.method_1020(currentVelocity).method_1021(responsiveness);

        // Adds a push along the look direction plus the gap to the target velocity, scaled by
        // responsiveness times acceleration. From rest looking along +x at speed 2, this gives 0.2
        // + 3.0*0.2*0.8 = 0.68.
        class_243 newVelocity = currentVelocity.method_1031(
                lookDirection.field_1352 * responsiveness + deltaVelocity.field_1352 * acceleration,
                lookDirection.field_1351 * responsiveness + deltaVelocity.field_1351 * acceleration,
                lookDirection.field_1350 * responsiveness + deltaVelocity.field_1350 * acceleration
        );

        player.method_18799(newVelocity);
        // Both flags mark the velocity as changed, so the new motion replaces the player's own
        // movement.
        player.field_6007 = true;
        player.field_6037 = true;
    }

    @Override
    public List<class_6880<class_8110>> getImmunities(class_1309 living) {
        ArrayList<class_6880<class_8110>> immunities = new ArrayList<>();
        // The list holds one damage type, taken from the entity's own damage sources.
        immunities.add(living.method_48923().method_48828().method_48793());
        return immunities;
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);

    }

    @Override
    public boolean onDamage(class_1309 victim, class_1282 source, float amount) {
        if (victim instanceof class_1657 playerEntity) {
            // For damage in either of these two tags, the result is simply whether the player has
            // this ability.
            if (source.method_48789(class_8103.field_42250) || source.method_48789(class_8103.field_42255)) {
                return AbilityUtils.hasAbility(playerEntity, getId());
            } else if (source.method_5529() instanceof class_1309
                    && AbilityUtils.hasAbility(playerEntity, getId())) {
                // A hit from a living attacker grounds the player for 40 ticks. If GROUNDED is
                // already present, its remaining time plus 30 is used instead, capped at 300; for
                // example, 100 left gives 130 and 290 left gives 300.
                int duration = 40;
                if (playerEntity.method_6059(ThematicStatusEffects.GROUNDED)) {
                    class_1293 statusEffectInstance = playerEntity.method_6112(ThematicStatusEffects.GROUNDED);
                    if (statusEffectInstance != null) {
                        duration = Math.min(300, statusEffectInstance.method_5584() + 30);
                        // The old effect is removed first so that the new duration replaces it
                        // outright instead of being merged.
                        playerEntity.method_6016(ThematicStatusEffects.GROUNDED);
                    }
                }
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.GROUNDED, duration, 0, false, false, true));
            }
        }
        // Every case other than the tagged-damage case returns false.
        return false;
    }
}
