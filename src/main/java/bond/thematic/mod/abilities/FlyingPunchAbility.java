/*
 * Performs a delayed area punch whose strength depends on whether the player is on the ground,
 * gliding, or hovering. A press on the server picks the variant, plays its animation, and
 * schedules the hit 250 ms later, with the full cooldown added at once. The scheduled hit damages
 * and knocks back every target within range(); if none are found, it resets the cooldown to half.
 * Ticking only counts the cooldown down on the server.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class FlyingPunchAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public FlyingPunchAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }

    /**
     * Per-variant multipliers applied to damage() and to knockback; for base damage 10 these give
     * 8, 12 and 16.
     */
    public enum PunchVariant {
        GROUND(0.8f, 0.6f),
        HOVERING(1.2f, 1.0f),
        FALL_FLYING(1.6f, 1.4f);

        private final float damageMultiplier;
        private final float knockbackMultiplier;

        PunchVariant(float damageMultiplier, float knockbackMultiplier) {
            this.damageMultiplier = damageMultiplier;
            this.knockbackMultiplier = knockbackMultiplier;
        }

        public float getDamageMultiplier() {
            return damageMultiplier;
        }

        public float getKnockbackMultiplier() {
            return knockbackMultiplier;
        }
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Only the server runs the punch.
        if (!playerEntity.method_37908().field_9236) executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // Repeats the client and cooldown checks so a press made during cooldown does nothing.
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        PunchVariant variant = getPunchVariant(playerEntity);
        String animation = getAnimationForVariant(variant);

        AnimationManager.triggerAnimation(playerEntity, animation);
        
        // The hit is delayed 250 ms after the animation starts, but the variant is chosen now, so
        // later movement does not change it.
        scheduleTaskMilliseconds("punch_effect", 250L, server -> {
            executePunchVariant(playerEntity, variant);
        });

        // The cooldown starts before the hit lands; a miss later overwrites it.
        incrementCooldown(playerEntity, cooldown(playerEntity));
    }

    /**
     * Ground is checked first, so a player on the ground always gets GROUND even if gliding.
     */
    private PunchVariant getPunchVariant(class_1657 playerEntity) {
        if (playerEntity.method_24828()) {
            return PunchVariant.GROUND;
        } else if (playerEntity.method_6128()) {
            return PunchVariant.FALL_FLYING;
        } else {
            return PunchVariant.HOVERING;
        }
    }

    private String getAnimationForVariant(PunchVariant variant) {
        return switch (variant) {
            case GROUND -> "super.flight.groundpunch";
            case HOVERING -> "super.flight.hoveringpunch";
            case FALL_FLYING -> "super.flight.1handpunch";
        };
    }

    private void executePunchVariant(class_1657 playerEntity, PunchVariant variant) {
        float baseDamage = (float) damage(playerEntity);
        float damage = baseDamage * variant.getDamageMultiplier();
        double range = range(playerEntity);

        playerEntity.method_37908().method_8396(
                null,
                playerEntity.method_24515(),
                ThematicSounds.THUNDER_CLAP,
                class_3419.field_15248,
                0.6f,
                1.2f
        );

        AbilityUtils.shootParticle(
                playerEntity,
                class_2398.field_38908,
                5.0f,
                0.0f,
                1,
                1.0f
        );

        // Targets are gathered around the player within range() at the moment the hit runs.
        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range);

        if (targets.isEmpty()) {
            if (playerEntity instanceof class_3222 serverPlayer) {
                serverPlayer.method_7353(class_2561.method_43470("Flying punch missed!").method_27692(class_124.field_1080), true);
            }
            // Setting rather than reducing: a cooldown of 40 becomes 20, whatever has already
            // ticked away since the press.
            setCooldown(playerEntity, (int)(cooldown(playerEntity) * 0.5));
            return;
        }

        for (class_1309 target : targets) {
            // Every target takes the same scaled damage as a player attack.
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), damage);
            double knockbackStrength = variant.getKnockbackMultiplier();
            double directionX = playerEntity.method_5720().field_1352;
            // Only the horizontal parts of the look vector are used; lift is a fixed 0.5 times the
            // multiplier, so a hover punch adds 0.5 upward.
            double directionZ = playerEntity.method_5720().field_1350;

            target.method_18799(target.method_18798().method_1031(
                    directionX * knockbackStrength,
                    0.5 * knockbackStrength,
                    directionZ * knockbackStrength
            ));

            // Marks the target's velocity as changed so the knockback takes effect.
            target.field_6007 = true;
            target.field_6037 = true;
        }
        if (playerEntity instanceof class_3222 serverPlayer) {
            serverPlayer.method_7353(class_2561.method_43470("Flying " + variant.name().toLowerCase() + " punch hit " + targets.size() + " target(s)!").method_27692(class_124.field_1065), true);
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Cooldown only ticks on the server and only while it is above zero.
        return getCooldown(player) > 0 && !player.method_37908().field_9236;
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (tickCooldown) {
            // The decrement depends on the caller's tickCooldown flag, so this ability never
            // lowers its own cooldown otherwise.
            decrementCooldown(player);
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Checked before onPress; a cooldown at or below zero is treated as ready.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
