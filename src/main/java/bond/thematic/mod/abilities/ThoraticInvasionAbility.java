/*
 * A press ability that moves the wearer onto a living target and holds them there while the
 * ability is active. onPress checks isBlocked and the cooldown, then stores the target, a
 * vibrating flag and the activation time through AbilityUtils. performInstantTeleportAndInvasion
 * then places the player at an offset from the target, applies status effects and marks the
 * ability active for VIBRATION_DURATION. On each active tick, handleThoraticInvasion loads the
 * stored target again and either ends the invasion or steers the player back toward the offset
 * point. The stored keys are per-player state shared by these methods and read by the static
 * isVibrating.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThoraticInvasionAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * These are keys for per-player state kept through AbilityUtils. onPress writes the target,
     * the activation time and a false vibrating flag. performInstantTeleportAndInvasion sets the
     * flag true and writes the vibration start. endThoraticInvasion clears the target and the
     * flag.
     */
    private static final String TI_TARGET_ENTITY_ID_KEY = "thoraticInvasionTargetId";
    private static final String TI_ACTIVATION_TIME_KEY = "thoraticInvasionActivationTime";
    private static final String TI_VIBRATION_START_KEY = "thoraticInvasionVibrationStart";
    private static final String TI_IS_VIBRATING_KEY = "thoraticInvasionIsVibrating";
    /**
     * This length is passed to setActive when the invasion starts. While that active state lasts,
     * onTick keeps correcting the player's position and blockMovement returns true.
     */
    private static final int VIBRATION_DURATION = 10;

    public ThoraticInvasionAbility(@NotNull String id) {
        super(id, IAbilityLike.AbilityType.PRESS);
    }

    /**
     * Other code can call this static check. It is true only when the entity has an active ability
     * under the literal id thoratic_invasion and its stored vibrating flag is set. A null entity
     * gives false.
     */
    public static boolean isVibrating(@Nullable class_1309 livingEntity) {
        if (livingEntity == null) return false;
        return AbilityUtils.isActive(livingEntity, "thoratic_invasion") &&
                AbilityUtils.getBoolean(livingEntity, TI_IS_VIBRATING_KEY);
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    /**
     * A target counts only if getTarget returns a class_1309 that passes method_5805. Anything
     * else, including null, gives false.
     */
    @Override
    public boolean hasTarget(@Nullable class_1309 livingEntity) {
        if (livingEntity == null) return false;
        class_1297 target = getTarget(livingEntity);
        return target instanceof class_1309 && target.method_5805();
    }

    /**
     * The ability is blocked when the entity is null, when the base class blocks it, when the
     * target is not a class_1309, when method_6057 fails against it, or when the distance exceeds
     * range. The comparison is strictly greater, so with range 8 a target 8.5 away is blocked and
     * one exactly 8 away is not.
     */
    @Override
    public boolean isBlocked(@Nullable class_1309 livingEntity) {
        if (livingEntity == null) return true;
        if (super.isBlocked(livingEntity)) return true;

        class_1297 targetEntity = getTarget(livingEntity);
        if (!(targetEntity instanceof class_1309)) return true;

        if (!livingEntity.method_6057(targetEntity)) return true;

        return livingEntity.method_5739(targetEntity) > range(livingEntity);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // A press returns quietly, with nothing stored, on a null player or world, on a blocked
        // state, or while a cooldown is running.
        if (playerEntity == null || playerEntity.method_37908() == null || isBlocked(playerEntity)) return;

        if (getCooldown(playerEntity) > 0) return;

        class_1297 targetEntity = getTarget(playerEntity);

        // The target is stored before the teleport so the tick handler can find it later. The
        // vibrating flag is reset to false here and then set to true inside
        // performInstantTeleportAndInvasion.
        if (targetEntity instanceof class_1309 target) {
            AbilityUtils.storeEntity(playerEntity, TI_TARGET_ENTITY_ID_KEY, target);
            AbilityUtils.storeBoolean(playerEntity, TI_IS_VIBRATING_KEY, false);
            AbilityUtils.storeInteger(playerEntity, TI_ACTIVATION_TIME_KEY, (int) playerEntity.method_37908().method_8510());

            performInstantTeleportAndInvasion(playerEntity, target);

            playerEntity.method_5783(class_3417.field_14956, 1.0f, 2.0f);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The base tick always runs first. The invasion handling runs only while AbilityUtils
        // reports this ability active.
        super.tick(playerEntity, armorStack, tickCooldown);

        if (AbilityUtils.isActive(playerEntity, getId())) {
            handleThoraticInvasion(playerEntity);
        }
    }

    /**
     * The player is placed at the target position minus 0.8 times the target's look vector. For
     * example, a target at (10, 64, 10) looking along (1, 0, 0) puts the player at (9.2, 64, 10).
     * Velocity is then zeroed, effects are applied, the vibration is flagged with the current
     * world time, the ability is activated, and the animation and sound play.
     */
    private void performInstantTeleportAndInvasion(@NotNull class_1657 playerEntity, @NotNull class_1309 target) {
        class_243 targetPos = target.method_19538();
        class_243 targetLook = target.method_5828(1.0F);

        // Place the player just behind the point the target is facing
        class_243 invasionPos = targetPos.method_1020(targetLook.method_1021(0.8));

        playerEntity.method_20620(invasionPos.field_1352, invasionPos.field_1351, invasionPos.field_1350);
        playerEntity.method_18799(class_243.field_1353);
        // field_6037 is set after every velocity change in this class so the change is pushed out.
        // Fall distance is reset to 0 so the jump carries no built-up fall damage.
        playerEntity.field_6037 = true;
        playerEntity.field_6017 = 0;

        applyInvasionEffects(playerEntity, target);

        AbilityUtils.storeBoolean(playerEntity, TI_IS_VIBRATING_KEY, true);
        AbilityUtils.storeInteger(playerEntity, TI_VIBRATION_START_KEY, (int) playerEntity.method_37908().method_8510());

        // setActive opens the window in which onTick calls handleThoraticInvasion and
        // blockMovement returns true.
        setActive(playerEntity, VIBRATION_DURATION, true);

        triggerInvasionAnimation(playerEntity);

        playerEntity.method_5783(class_3417.field_23116, 1.0f, 2.0f);
    }

    /**
     * The target is fetched by its stored id on every tick, not kept as a reference. If the lookup
     * gives nothing, or something that is not a living class_1309, or something failing
     * method_5805, the invasion ends with the failure sound.
     */
    private void handleThoraticInvasion(@NotNull class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();

        class_1297 targetEntity = AbilityUtils.getEntity(playerEntity, TI_TARGET_ENTITY_ID_KEY, world);
        if (!(targetEntity instanceof class_1309 target) || !target.method_5805()) {
            endThoraticInvasion(playerEntity, false);
            return;
        }

        maintainInvasionPosition(playerEntity, target);
    }

    /**
     * This recomputes the same offset point used by the teleport, so the player follows the target
     * as it moves and turns.
     */
    private void maintainInvasionPosition(@NotNull class_1657 playerEntity, @NotNull class_1309 target) {
        class_243 targetPos = target.method_19538();
        class_243 targetLook = target.method_5828(1.0F);
        class_243 invasionPos = targetPos.method_1020(targetLook.method_1021(0.8));

        class_243 currentPos = playerEntity.method_19538();
        class_243 adjustment = invasionPos.method_1020(currentPos);

        // Pull the player back towards the invasion point once it drifts more than 0.5 blocks away
        if (adjustment.method_1027() > 0.25) {
            // method_1027 gives the squared length, so the 0.25 above means a distance of 0.5.
            // Half the gap becomes velocity, which closes the gap over several ticks instead of in
            // one jump; a gap of (1, 0, 0) gives velocity (0.5, 0, 0).
            playerEntity.method_18799(adjustment.method_1021(0.5));
        } else {
            playerEntity.method_18799(class_243.field_1353);
        }

        playerEntity.field_6037 = true;
    }

    /**
     * Six status effects go on the target, each lasting duration(player) except STUN, which gets
     * half. The cast happens before the division, so a duration of 101.0 gives STUN 50. Only the
     * class_1294.field_5920 effect uses amplifier(player); the other effects use fixed amplifiers
     * from 1 to 3.
     */
    private void applyInvasionEffects(@NotNull class_1657 playerEntity, @NotNull class_1309 target) {
        playerEntity.method_48923().method_48802(playerEntity);

        target.method_6092(new class_1293(
                ThematicStatusEffects.INVADED,
                (int) duration(playerEntity),
                1
        ));

        target.method_6092(new class_1293(
                ThematicStatusEffects.STUN,
                (int) duration(playerEntity) / 2,
                1
        ));

        target.method_6092(new class_1293(
                class_1294.field_5920,
                (int) duration(playerEntity),
                (int) amplifier(playerEntity)
        ));

        target.method_6092(new class_1293(
                class_1294.field_5916,
                (int) duration(playerEntity),
                2
        ));

        target.method_6092(new class_1293(
                class_1294.field_5909,
                (int) duration(playerEntity),
                3
        ));

        target.method_6092(new class_1293(
                class_1294.field_5911,
                (int) duration(playerEntity),
                2
        ));
    }

    private void triggerInvasionAnimation(@NotNull class_1657 playerEntity) {
        AbilityUtils.triggerAnimation(playerEntity, "thoratic_invasion");
    }

    /**
     * Only the stored target and the vibrating flag are cleared, and the player's velocity is
     * zeroed. The active window set by setActive runs out on its own. wasSuccessful only chooses
     * between two sounds, and in this class the method is called only with false.
     */
    private void endThoraticInvasion(@NotNull class_1657 playerEntity, boolean wasSuccessful) {
        AbilityUtils.storeEntity(playerEntity, TI_TARGET_ENTITY_ID_KEY, null);
        AbilityUtils.storeBoolean(playerEntity, TI_IS_VIBRATING_KEY, false);

        playerEntity.method_18799(class_243.field_1353);
        playerEntity.field_6037 = true;

        if (wasSuccessful) {
            playerEntity.method_5783(class_3417.field_14964, 1.0f, 1.5f);
        } else {
            playerEntity.method_5783(class_3417.field_14879, 1.0f, 0.5f);
        }
    }

    /**
     * Movement is blocked for exactly as long as the ability is active under getId().
     */
    @Override
    public boolean blockMovement(@Nullable class_1309 livingEntity) {
        return livingEntity != null && AbilityUtils.isActive(livingEntity, getId());
    }
}
