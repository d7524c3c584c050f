package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Two toggle mechanisms live here: onPress uses the active state from AbilityUtils, while
 * handleToggle uses a stored "<id>_toggled" boolean and keeps the active state in step with it.
 */
public interface IToggleAbility extends IAbilityLike, IPressableAbility {
    default void onToggleOn(@NotNull class_1657 player, @NotNull class_1799 armorStack) {}

    @Override
    default void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Toggling happens only on the server, so the on and off hooks never run client-side.
        if (playerEntity.method_37908().field_9236) {
            return;
        }
        boolean isActive = AbilityUtils.isActive(playerEntity, this.getId());

        if (isActive) {
            AbilityUtils.setActive(playerEntity, this.getId(), 0.0, false);
            onToggleOff(playerEntity, armorStack);
        } else {
            // Integer.MAX_VALUE serves as an open-ended duration, keeping the ability active until
            // the next press.
            AbilityUtils.setActive(playerEntity, this.getId(), Integer.MAX_VALUE, true);
            onToggleOn(playerEntity, armorStack);
        }
    }

    default void onToggleOff(@NotNull class_1657 player, @NotNull class_1799 armorStack) {}

    default boolean isToggled(@NotNull class_1309 player) {
        return AbilityUtils.getBoolean(player, this.getId() + "_toggled");
    }

    default void setToggled(@NotNull class_1657 player, boolean toggled) {
        AbilityUtils.storeBoolean(player, this.getId() + "_toggled", toggled);
    }

    default boolean canToggle(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return true;
    }

    /**
     * The state is flipped before the hook runs, so onToggleOn and onToggleOff already see the new
     * value from isToggled.
     */
    default void handleToggle(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (!canToggle(player, armorStack)) {
            return;
        }
        boolean currentState = isToggled(player);
        setToggled(player, !currentState);
        // On it stays active with nothing stored (so the key can turn it off); off starts the cooldown.
        AbilityUtils.setActive(player, getId(), currentState ? cooldown(player) : 0, !currentState);
        if (!currentState) {
            onToggleOn(player, armorStack);
        } else {
            onToggleOff(player, armorStack);
        }
    }
}
