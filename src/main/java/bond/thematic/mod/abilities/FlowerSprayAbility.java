/*
 * Sprays a held stream of yellow dust from the player's torso. Each tick it affects every hittable
 * living entity in a box along the aim. As in the other hold abilities, the cooldown value counts
 * the ticks held and ends the hold once it reaches duration(). Each tick draws a particle line,
 * applies three status effects to targets in the box, and fires a particle shot through
 * AbilityUtils.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

/**
 * The type Flower spray ability.
 */
public class FlowerSprayAbility extends ThematicAbility implements ITickableAbility {

    private static final int MINING_FATIGUE_LEVEL = 3;
    private static final int WEAKNESS_LEVEL = 1;
    private static final double SPRAY_RANGE = 6.0;

    public FlowerSprayAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Caps the hold-tick count stored in the cooldown; releasing the key hands the tick to the
        // base class.
        double maxDuration = duration(playerEntity);
        if (!isHeldDown(playerEntity)) {
            super.tick(playerEntity, armorStack, true); 
            return;
        }
        if (isBlocked(playerEntity)) return;

        if (getCooldown(playerEntity) >= maxDuration) {
            AbilityUtils.stopHolding(playerEntity, getId());
            return;
        }


        class_243 lookVec = playerEntity.method_5828(1.0F);

        // The cross product of the look vector and straight up gives a horizontal side vector,
        // which is then normalized and negated to pick the side the spray comes from.
        class_243 sideVec = lookVec.method_1036(new class_243(0, 1, 0)).method_1029().method_22882();

        // The origin sits 1.1 above the feet, 0.2 to the side and 0.25 forward.
        class_243 torsoPos = playerEntity.method_19538().method_1031(0, 1.1, 0);
        class_243 sprayOrigin = torsoPos
                .method_1019(sideVec.method_1021(0.2))
                .method_1019(lookVec.method_1021(0.25));

        // Steps of 0.5 up to, but not including, 6.0 draw 12 particles, the last 5.5 blocks from
        // the origin.
        for (double d = 0; d < SPRAY_RANGE; d += 0.5) {
            class_243 particlePos = sprayOrigin.method_1019(lookVec.method_1021(d));
            playerEntity.method_37908().method_8406(
                    new class_2390(class_243.method_24457(class_124.field_1054.method_532()).method_46409(), 1F),
                    particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                    0, 0, 0
            );
        }

        // Effects are applied every held tick, so each tick re-applies them to targets that stay
        // in the spray.
        applyDirectHitEffects(playerEntity, sprayOrigin, lookVec, SPRAY_RANGE);

        AbilityUtils.shootParticle(
                playerEntity, 
                new class_2390(
                        class_243.method_24457(class_124.field_1054.method_532().intValue()).method_46409(),
                        1F
                ),
                sprayOrigin, 
                0.01F,
                (float) (damage(playerEntity)),
                120,
                1.5F,
                AbilityEffects.GENERIC_EFFECT
        );

        // Each spraying tick adds one to the count that is checked against duration().
        incrementCooldown(playerEntity, 1);
    }

    /**
     * Builds a box from the origin to the end of the range and grows it by 1 on every side. Every
     * living entity in the box that canHit allows gets three status effects, each lasting
     * duration() ticks with amplifier() as its level. Because the box is axis-aligned, a diagonal
     * aim covers more than a narrow cone would.
     */
    private void applyDirectHitEffects(class_1657 player, class_243 origin, class_243 direction, double range) {
        class_243 endPoint = origin.method_1019(direction.method_1021(range));
        class_238 hitBox = new class_238(origin, endPoint).method_1014(1.0);
        int effectDuration = (int) duration(player);
        int poisonAmplifier = (int) amplifier(player);

        for (class_1309 target : AbilityUtils.aoeTargets(player.method_37908(), hitBox)) {
            if (AbilityUtils.canHit(player, target)) {

                target.method_6092(new class_1293(
                        class_1294.field_5899,
                        effectDuration,
                        poisonAmplifier,
                        false,
                        true
                ));

                target.method_6092(new class_1293(
                        class_1294.field_5901,
                        effectDuration,
                        (int) amplifier(player),
                        false,
                        true
                ));

                target.method_6092(new class_1293(
                        class_1294.field_5911,
                        effectDuration,
                        (int) amplifier(player),
                        false,
                        true
                ));
            }
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Keeps ticking while the count is above zero, so the count can drain after release.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
