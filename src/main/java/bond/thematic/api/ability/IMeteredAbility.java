package bond.thematic.api.ability;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.RayCastComponent;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

/**
 * Meter that fills while the player holds the key on a target that meets the condition. The
 * percentage and the locked target UUID are stored under implementation-supplied keys.
 */
public interface IMeteredAbility extends IAbilityLike, ITickableAbility, IHoldableAbility {

    /**
     * Get the NBT key for storing the percentage
     */
    String getPercentageKey();

    /**
     * Get the NBT key for storing the target UUID
     */
    String getTargetUuidKey();

    /**
     * Get the text to display when conditions aren't met (like sneaking check failed)
     */
    class_2561 getConditionFailedText();

    /**
     * Get the text to display when hitting something
     */
    class_2561 getBarDisplayingText(String targetName);

    /**
     * Get the text to display when locked onto a new target
     */
    class_2561 getNewTargetText(String targetName);

    /**
     * Get the text to display when target is lost but still draining
     */
    class_2561 getLostTargetText();

    /**
     * Get the text to display when there's no target
     */
    class_2561 getNoTargetText();

    /**
     * Check if the ability should work on this target (sneaking, looking, etc.)
     */
    boolean isConditionMet(class_1657 player, class_1297 target);

    /**
     * What to do when the bar is full
     */
    void applyFullMeterEffects(class_1657 player, class_1297 target);

    /**
     * Main tick method - call this from your implementation
     */
    @Override
    default void onTick(@NotNull class_1657 player, @NotNull class_1799 stack, boolean tickCooldown) {
        // This is read once, so the whole tick sees a single held state.
        final boolean held = isHeldDown(player);

        // Handle cooldown like default implementation
        if (!held && tickCooldown) {
            // Cooldown only runs down while not holding and when the caller asks for it.
            decrementCooldown(player);
        }

        // Only do ability logic on server side
        if (!player.method_37908().field_9236) {
            // The meter only advances while the key is held and canHold allows it.
            if (held && canHold(player, stack)) {
                executeMeteredAbility(player);
            } else {
                // Randomly decrease percentage when not holding
                if (Thematic.random.nextInt(5) == 0) {
                    decreasePercentage(player, 1);
                }
            }
        } else {
            // Client-side: display the percentage bar
            if (held) {
                displayBar(player);
            }
        }
    }

    /**
     * Decide what to do when the ability is in use
     */
    default void executeMeteredAbility(class_1657 player) {
        RayCastComponent rayCastComponent = EntityComponents.RAYCAST.get(player);
        // The raycast uses the ability range, and the server selection decides progress.
        rayCastComponent.raycast(player, range(player));
        class_1297 target = rayCastComponent.getSelectedEntity(player.method_37908());

        if (target != null) {
            if (isConditionMet(player, target)) {
                // Hit the target and condition is met
                int percentage = incrementPercentage(player, target);
                if (percentage >= 100) {
                    // At 100 percent the effects fire once and the hold is force-stopped. The
                    // percentage is not reset here.
                    applyFullMeterEffects(player, target);
                    stopHolding(player);
                }
            } else {
                // Target found but condition not met - show error on bar
                displayConditionFailedBar(player);
            }
        } else {
            // No target, decrease percentage
            decreasePercentage(player, 2);
        }
    }

    /**
     * Increase percentage by the appropriate amount based on conditions
     */
    default int incrementPercentage(class_1657 player, class_1297 target) {
        String targetUuid = AbilityUtils.getString(player, getTargetUuidKey());
        String currentTargetUuid = target.method_5845();
        int currentPercentage = getPercentage(player);

        // Switching to a different target restarts the meter from 0 and locks onto the new UUID.
        if (!currentTargetUuid.equals(targetUuid)) {
            currentPercentage = 0;
            AbilityUtils.storeUUID(player, getTargetUuidKey(), currentTargetUuid);
        }

        // Clamped at 100. With the default increment of 4, an uninterrupted hold fills in 25
        // ticks.
        currentPercentage = Math.min(100, currentPercentage + getIncrementAmount(player));
        AbilityUtils.storeInteger(player, getPercentageKey(), currentPercentage);

        return currentPercentage;
    }

    /**
     * Override this to change how much percentage is gained per tick
     */
    default int getIncrementAmount(class_1657 player) {
        return 4;
    }

    /**
     * Decrease percentage by a certain amount
     */
    default void decreasePercentage(class_1657 player, int amount) {
        int currentPercentage = getPercentage(player);
        // Values are never stored below 0. Nothing is written when the percentage is already 0.
        if (currentPercentage > 0) {
            AbilityUtils.storeInteger(player, getPercentageKey(), Math.max(0, currentPercentage - amount));
        }
    }

    /**
     * Get the current percentage
     */
    default Integer getPercentage(class_1657 player) {
        return AbilityUtils.getInteger(player, getPercentageKey());
    }

    /**
     * Check if target is looking at the player (useful for visual/timing checks)
     */
    default boolean isTargetLookingAtPlayer(class_1657 player, class_1297 target, double maxAngle) {
        if (target instanceof class_1309 livingTarget) {
            class_243 playerVec = player.method_33571();
            class_243 targetPos = livingTarget.method_33571();
            // This is the unit vector from the target's eyes toward the player's eyes.
            class_243 toPlayer = playerVec.method_1020(targetPos).method_1029(); // normalize
            class_243 lookVec = livingTarget.method_5828(1.0F);
            double dotProduct = toPlayer.method_1026(lookVec);
            // The dot product is clamped to [-1, 1] before acos, because rounding could otherwise
            // produce NaN.
            double angle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, dotProduct))));
            // The comparison is strict, so with a maxAngle of 30 a target at exactly 30 degrees
            // fails.
            return angle < maxAngle;
        }
        return false;
    }

    /* ============== CLIENT DISPLAY STUFF ================================== */

    default void displayBar(class_1657 player) {
        // Client side. It repeats the raycast locally to choose the label text.
        BarComponent barComponent = EntityComponents.BAR.get(player);
        int percentage = getPercentage(player);

        RayCastComponent rayCastComponent = EntityComponents.RAYCAST.get(player);
        rayCastComponent.raycast(player, range(player));
        class_1297 selectedEntity = rayCastComponent.getSelectedEntity(player.method_37908());
        String target = AbilityUtils.getString(player, getTargetUuidKey());

        class_2561 currentText;
        // The selected entity matches the locked UUID, so this shows steady progress.
        if (selectedEntity != null && selectedEntity.method_5845().equals(target)) {
            currentText = getBarDisplayingText(selectedEntity.method_5477().getString());
        } else if (selectedEntity != null) {
            currentText = getNewTargetText(selectedEntity.method_5477().getString());
        } else if (percentage > 0 && target != null) {
            currentText = getLostTargetText();
        } else {
            currentText = getNoTargetText();
        }

        barComponent.setCurrentlySelectedBar(BarType.GRAY);
        // Both suppliers read the value lazily, so the bar follows later percentage updates.
        barComponent.setBarValueSupplier(BarType.GRAY, () -> new class_3545<>(0, getPercentage(player)).method_15441());
        barComponent.setText(currentText);
        barComponent.setBarBoundsSupplier(BarType.GRAY, () -> new class_3545(0, 100));
    }

    default void displayConditionFailedBar(class_1657 player) {
        BarComponent barComponent = EntityComponents.BAR.get(player);
        barComponent.setCurrentlySelectedBar(BarType.GRAY);
        barComponent.setText(getConditionFailedText());
    }

    /**
     * This overrides IHoldableAbility so the meter also drains while not held.
     */
    @Override
    default boolean shouldTick(@NotNull class_1657 playerEntity, @NotNull class_1799 stack) {
        // Tick while the player is alive and not spectating, regardless of held state
        return playerEntity.method_5805() && !playerEntity.method_7325();
    }

    /**
     * Convenience method to manually set the percentage (useful for other abilities interacting)
     */
    default void setPercentage(class_1657 player, int percentage) {
        // This is stored as is, with no clamp to 0 to 100.
        AbilityUtils.storeInteger(player, getPercentageKey(), percentage);
    }

}
