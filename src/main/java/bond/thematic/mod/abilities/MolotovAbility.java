/*
 * Throws a molotov instead of GrenadeAbility's default press action. The cooldown is set first,
 * and the entity is then spawned at eye level and launched along the player's pitch and yaw.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.mod.entity.living.MolotovAbstractEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class MolotovAbility extends GrenadeAbility {


    public MolotovAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The cooldown is set before spawning, so it applies even if the throw fails later.
        this.setCooldown(playerEntity, this.cooldown(playerEntity));
        MolotovAbstractEntity molotov = new MolotovAbstractEntity(playerEntity.method_37908(), playerEntity);
        molotov.method_7432(playerEntity);
        molotov.method_33574(playerEntity.method_33571());
        // Speed 2.85 with a divergence of 1.0, so throws scatter a little.
        molotov.method_24919(
                playerEntity,
                playerEntity.method_36455(),
                playerEntity.method_36454(),
                0.0f,
                2.85f,
                1.0f
        );
        playerEntity.method_37908().method_8649(molotov);
    }


}
