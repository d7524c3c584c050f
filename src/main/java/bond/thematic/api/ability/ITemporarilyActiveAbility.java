package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Represents an ability which can be activated on press, and runs some specific sourced code on tick
 * on the tick that it is activated
 * on the tick that cooldown reaches zero
 * and on non-cooldown ticks
 */
public interface ITemporarilyActiveAbility extends IPressableAbility, ITickableAbility, IAbilityLike {

    /**
     * Pressing sets the active flag with the duration as the stored amount, then calls onActivate.
     * Implementations must be ThematicAbility.
     */
    @Override
    default void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 stack) {
        if (!playerEntity.method_37908().field_9236 && canPress(playerEntity, stack)) {
            ThematicAbility ability = (ThematicAbility) this;
            AbilityUtils.setActive(playerEntity, ability.getId(), ability.duration(playerEntity), true);
            onActivate(playerEntity, stack);
        }
    }

    /**
     * Called every tick on the server side only while the ability is active,
     * for anything that requires server-side awareness like location
     *
     * @param playerEntity the currently active player entity
     * @param stack        the item-stack with this ability currently
     */
    void onActiveTick(class_1657 playerEntity, class_1799 stack);

    default void onActivate(class_1657 playerEntity, class_1799 stack) {
    }

    default void onDeactivate(class_1657 playerEntity, class_1799 stack) {
    }

    @Override
    default void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 stack, boolean selected) {
        // Activation timing is only tracked on the server.
        if (playerEntity.method_37908().field_9236) return;
        ThematicAbility ability = (ThematicAbility) this;
        if (AbilityUtils.isActive(playerEntity, ability.getId())) {
            this.onActiveTick(playerEntity, stack);
            // The stored amount counts the active time down. When it reaches 0 the ability
            // deactivates and the amount becomes the cooldown.
            if (ability.getCooldown(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, ability.getId(), ability.cooldown(playerEntity), false);
                this.onDeactivate(playerEntity, stack);
            } else {
                ability.decrementCooldown(playerEntity);
            }
        } else {
            if (ability.getCooldown(playerEntity) > 0) {
                ability.decrementCooldown(playerEntity);
            }
        }
    }

    @Override
    default boolean shouldTick(@NotNull class_1657 playerEntity, @NotNull class_1799 stack) {
        if (playerEntity.method_37908().field_9236) return false;
        // A cooldown of exactly 0 still counts, so ticking continues while the amount is 0 or
        // more.
        return AbilityUtils.isActive(playerEntity, this.getId()) || AbilityUtils.getCooldown(playerEntity, this.getId()) >= 0;
    }

    @Override
    default boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 stack) {
        ThematicAbility ability = (ThematicAbility) this;
        // This extends the default check, so blocked presses are still refused, and presses are
        // rejected on the client.
        return IPressableAbility.super.canPress(playerEntity, stack)
                && ability.getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().field_9236;
    }
}
