package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Hold-based ability. The held flag and the tick counter are stored per player under the ability
 * id.
 */
public interface IHoldableAbility extends ITickableAbility {

    default void onStartHolding(class_1657 playerEntity, class_1799 stack) {
        if (!playerEntity.method_37908().field_9236) {
            // Server only, so the held state is changed in one place.
            AbilityUtils.startHoldingDown(playerEntity, getId());
        }
    }

    default void onStopHolding(class_1657 playerEntity, class_1799 stack) {
        if (!playerEntity.method_37908().field_9236) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }
    }

    /**
     * Called every tick while ability is being held down
     * @param playerEntity The player holding the ability
     * @param stack The armor stack with the ability
     * @param ticksHeld How many ticks the ability has been held
     */
    default void onHoldTick(@NotNull class_1657 playerEntity, @NotNull class_1799 stack, int ticksHeld) {
    }

    /**
     * Override this to add conditions for when the ability can be held
     */
    default boolean canHold(class_1657 playerEntity, class_1799 stack) {
        // Holding is refused while the ability is blocked.
        return !isBlocked(playerEntity);
    }

    @Override
    default boolean shouldTick(@NotNull class_1657 playerEntity, @NotNull class_1799 stack) {
        // Only tick when the ability is being held down
        return AbilityUtils.isHeldDown(playerEntity, getId());
    }

    /**
     * Handle the ticking of the holding state
     * Increments hold ticks and calls onHoldTick
     */
    @Override
    default void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 stack, boolean isCurrentlySelected) {
        // The counter key is the ability id followed by "HoldTicks".
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // Increment hold ticks
            int currentTicks = AbilityUtils.getInteger(playerEntity, getId() + "HoldTicks");
            // onHoldTick receives the count from before this increment, so the first held tick
            // reports 0.
            AbilityUtils.storeInteger(playerEntity, getId() + "HoldTicks", currentTicks + 1);

            // Call the hold tick handler
            onHoldTick(playerEntity, stack, currentTicks);
        } else {
            // Reset hold ticks when not holding
            if (AbilityUtils.getInteger(playerEntity, getId() + "HoldTicks") > 0) {
                // The counter is written only when it is non-zero, which avoids a store on every
                // idle tick.
                AbilityUtils.storeInteger(playerEntity, getId() + "HoldTicks", 0);
            }
        }
    }

}
