/*
 * Fires a missile at the player's target. A press starts the shoot animation, adds the cooldown at
 * once, and 380 ms later spawns a MissileEntity carrying an explosive effect. Pressing is allowed
 * only off cooldown and while hasTarget reports a target.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.mod.entity.living.MissileEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ShootMissileAbility extends ThematicAbility implements IPressableAbility {

    public ShootMissileAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // canPress relies on this, so a press with no target is refused.
        return !hasTarget(livingEntity);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !isBlocked(player);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Fire the missile shortly after the animation starts
        scheduleTaskMilliseconds("particle", 380, (server) -> createMissile(playerEntity));
        AnimationManager.triggerSplitAnimation(playerEntity,"shoot_missile_fp","shoot_missile",null);
        incrementCooldown(playerEntity, cooldown(playerEntity));
    }

    public void createMissile(class_1657 playerEntity){
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.EXPLOSIVE_EFFECT);

        MissileEntity missile = new MissileEntity(playerEntity.method_37908(),playerEntity,(float) damage(playerEntity), effects);
        if(getTarget(playerEntity) instanceof class_1309 living)
            missile.setTarget(living);
        // Spawns one block off the player's position on each of the three axes.
        missile.method_33574(playerEntity.method_19538().method_1031(1,1,1));
        missile.method_24919(playerEntity,playerEntity.method_36455(),playerEntity.method_36454(),0,2.5f,0);
        playerEntity.method_37908().method_8649(missile);
    }
}
