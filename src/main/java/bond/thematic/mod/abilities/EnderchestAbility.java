/*
 * Press ability that opens a generic container over an inventory taken from the player, titled
 * with the container.enderchest translation key, once the cooldown has run out. The cooldown is
 * reset on both sides, while the screen is opened only when the world is not the client world.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;

import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_747;

import org.jetbrains.annotations.NotNull;

public class EnderchestAbility extends ThematicAbility implements IPressableAbility {
    public EnderchestAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; the ability is always built as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // A press during cooldown does nothing beyond the base press call.
        if (getCooldown(playerEntity) <= 0.0) {
            setCooldown(playerEntity, cooldown(playerEntity));

            if (!playerEntity.method_37908().method_8608()) {
                // The factory lambda receives the opening player and builds the handler from that
                // player's inventory when the screen is opened.
                class_3908 namedScreenHandlerFactory = new class_747(
                        (syncId, playerInventory, player) -> class_1707.method_19245(syncId, playerInventory,
                                player.method_7274()), class_2561.method_43471("container.enderchest")
                );
                playerEntity.method_17355(namedScreenHandlerFactory);
            }
        }
    }
}
