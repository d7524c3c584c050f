/*
 * A pressable throw. onPress creates a TentacleEntity from the world and playerEntity, then casts
 * method_5745 out to 18.0. If the hit type is not field_1333, the tentacle is moved to the hit
 * point with the player's angles, its damage is set and the cooldown starts. In every case the
 * tentacle is passed to method_8649 and its "throw" animation is triggered.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.TentacleEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_239;

import org.jetbrains.annotations.NotNull;

public class TentacleThrowAbility extends ThematicAbility implements IPressableAbility {
    public TentacleThrowAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored and PRESS is always used.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        TentacleEntity tentacleEntity = new TentacleEntity(playerEntity.method_37908(), playerEntity);
        class_239 hitResult = playerEntity.method_5745(18.0D, 1.0F, false);
        // On a field_1333 result the entity keeps its constructor placement, setDamage is never
        // called and no cooldown is set, so the ability can be pressed again at once.
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            tentacleEntity.method_5641(hitResult.method_17784().field_1352, hitResult.method_17784().field_1351, hitResult.method_17784().field_1350, playerEntity.method_36454(), playerEntity.method_36455());
            tentacleEntity.setDamage((float) damage(playerEntity));

            // cooldown() is cast to long here, while TackleAbility passes it to setCooldown
            // uncast.
            AbilityUtils.setCooldown(playerEntity, (long) cooldown(playerEntity), this.getId());
        }

        playerEntity.method_37908().method_8649(tentacleEntity);
        // triggerAnim is called on the same instance just after method_8649, on both branches.
        tentacleEntity.triggerAnim("tentacle_controller", "throw");
    }
}
