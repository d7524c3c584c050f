package bond.thematic.api.ability;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ability triggered by a single key press.
 */
public interface IPressableAbility extends IAbilityLike {

    /**
     * Called when the ability key is pressed
     *
     * @param playerEntity the player entity using this ability currently
     * @param stack        the item stack that this ability is associated with
     */
    void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 stack);

    /**
     * A press is refused while the ability is blocked or any cooldown remains.
     */
    default boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 stack) {
        if (isBlocked(playerEntity)) return false;
        if (getCooldown(playerEntity) > 0) return false;
        return true;
    }

    /**
     * Whatever text is associated with the currently appropriate error message
     *
     * @return an appropriate error message in a context determined by the function
     */
    @Nullable @SuppressWarnings("unused") default class_2561 pressError() {
        // By default there is no error message.
        return null;
    }
}
