/*
 * Fires a single fast flechette projectile from eye height each time the key is pressed, then adds
 * the ability's cooldown. The projectile is owned by the shooter, so hits can be traced back to
 * them.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.FletchetteEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * The type Fletchette ability.
 */
public class FletchetteAbility extends ThematicAbility implements IPressableAbility {

    public FletchetteAbility(String abilityId) {
        // Fixed to the PRESS type, so onPress runs once per key press.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        FletchetteEntity fletchetteEntity = new FletchetteEntity(playerEntity.method_37908(), playerEntity);
        fletchetteEntity.method_7432(playerEntity);
        // The Y coordinate is the feet position plus the eye height for the current pose, so the
        // shot starts at eye level.
        fletchetteEntity.method_5814(playerEntity.method_23317(), playerEntity.method_23318() + playerEntity.method_18381(playerEntity.method_18376()), playerEntity.method_23321());
        // Speed 5 with 0.8 divergence makes this a faster, tighter shot than the flashbang throw.
        fletchetteEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 5F, 0.8F);
        playerEntity.method_37908().method_8649(fletchetteEntity);
        // Increments instead of setting, so any cooldown still remaining is added to.
        incrementCooldown(playerEntity, cooldown(playerEntity));
    }
}
