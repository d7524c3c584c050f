/*
 * Leaves a trail of afterimages while the ability is active. Each mirage entity takes the player's
 * owner link, pose, animation fields, position and rotation at the moment it spawns, so it freezes
 * the player's current look. A mirage spawns when the cooldown is 0 or a multiple of 15, and no
 * mirage spawns while the speed component asks for limited performance.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.mod.entity.living.MirageBombardEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class MirageBombardAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public MirageBombardAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        if (EntityComponents.SPEED.get(playerEntity).shouldLimitPerformance()) return;
        // An exact floating-point modulo: a mirage spawns only when the cooldown hits a whole
        // multiple of 15, such as 0, 15 or 30.
        if (getCooldown(playerEntity) == 0.0 || getCooldown(playerEntity) % 15.0 == 0.0) {
            spawnMirage(playerEntity.method_37908(), playerEntity);
        }
    }

    public void spawnMirage(class_1937 serverWorld, class_1657 playerEntity) {

        MirageBombardEntity entityMirage = new MirageBombardEntity(serverWorld);

        entityMirage.setOwner(playerEntity);
        // Swing, limb and head fields are copied as well, so the afterimage matches the player's
        // current animation frame and not a default stance.
        entityMirage.method_18380(playerEntity.method_18376());

        entityMirage.field_6252 = playerEntity.field_6252;
        entityMirage.field_6251 = playerEntity.field_6251;

        entityMirage.field_6279 = playerEntity.field_6279;
        entityMirage.field_6229 = playerEntity.field_6229;

        entityMirage.method_5641(playerEntity.field_6014, playerEntity.field_6036, playerEntity.field_5969, playerEntity.field_6283, playerEntity.field_6004);
        entityMirage.field_6241 = playerEntity.field_6241;

        // The world passed in is the player's own world, whatever the parameter name suggests.
        serverWorld.method_8649(entityMirage);
    }

    @Override
    public boolean isUltimate() {
        return true;
    }

}
