/*
 * A press ability that spawns a ThrowingKnifeEntity carrying damage(player) and appliedEffects(),
 * launches it from the player's eyes along their pitch and yaw, and starts the cooldown through
 * AbilityUtils. canPress checks the cooldown and the world's field_9236 flag; onPress checks
 * neither itself.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.ThrowingKnifeEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ThrowingKnifeAbility extends ThematicAbility implements IPressableAbility {
    public ThrowingKnifeAbility(String id) {
        super(id, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        return getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().field_9236;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        ThrowingKnifeEntity entityThrowingKnife = new ThrowingKnifeEntity(playerEntity.method_37908(), playerEntity, damage(playerEntity), appliedEffects());
        // The knife starts at the player's feet Y plus the eye height for the current pose, so it
        // leaves from eye level.
        entityThrowingKnife.method_5814(playerEntity.method_23317(),
                playerEntity.method_23318() + (double) playerEntity.method_18381(playerEntity.method_18376()),
                playerEntity.method_23321());
        // Speed 6.0 and divergence 0.8, with no pitch offset, give a fast and fairly straight
        // throw.
        entityThrowingKnife.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(),
                0.0F, 6.0F, 0.8F);
        playerEntity.method_37908().method_8649(entityThrowingKnife);
        AbilityUtils.setCooldown(playerEntity, (long) cooldown(playerEntity), getId());
    }
}
