package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for abilities that need to run logic on a tick interval.
 */
public interface ITickableAbility extends IAbilityLike {
    /**
     * Called on each tick interval for this ability.
     *
     * @param player      The player who has this ability
     * @param armorStack  The armor item the ability comes from
     * @param serverSide  Side flag passed by the caller
     */
    void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean serverSide);

    /**
     * Determines if this ability should tick for the given player.
     * Default implementation checks if the player has the ability.
     *
     * Override to add additional conditions (e.g., only tick when toggled on).
     *
     * @param player      The player to check
     * @param armorStack  The armor item
     * @return true if this ability should tick for this player
     */
    default boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // By default an ability ticks whenever the player has it, whether or not it is active or
        // toggled.
        return AbilityUtils.hasAbility(player, this.getId());
    }

    /**
     * Get the tick interval for this ability.
     * Default is 1 (every tick). Override for slower update rates.
     *
     * @param player The player
     * @return Number of ticks between calls to onTick
     */
    default int getTickInterval(@NotNull class_1657 player) {
        // Values above 1 slow the rate; how a value of 0 or less is handled is up to the caller.
        return 1;
    }
}
