/*
 * Temporarily active sword ability: on each active tick it picks one living target in range at
 * random and attacks it, and it plays a blitz animation every 20 ticks. canPress and isBlocked
 * both depend on a ThematicWeapon in the main hand. onDeactivate sets the active state to false
 * with the cooldown value once the active phase ends.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class KatanaBlitzAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public KatanaBlitzAbility(String abilityId, IAbilityLike.AbilityType type) {
        // A null type throws a NullPointerException with this message before the base constructor
        // runs.
        super(abilityId, Objects.requireNonNull(type, "AbilityType cannot be null"));
    }


    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Targets are gathered with range(player) and picked again on every active tick, so hits
        // in a row can land on different entities.
        List<class_1309> entityList = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
        class_1309 target = null;
        // With two or more targets, one is drawn using Thematic.random; a single target is taken
        // directly; an empty list leaves target null, so no attack happens.
        if (entityList.size() > 1)
            target = entityList.get(Thematic.random.nextInt(entityList.size()));
        else if (entityList.size() == 1)
            target = entityList.get(0);
        if (target != null) {
            // These four calls run only when there is a target: method_5702 gets the target's
            // method_5671 anchor and position, followed by method_23667, method_7324 on the
            // target, and method_7263.
            playerEntity.method_5702(target.method_5671().method_9219(), target.method_19538());
            playerEntity.method_23667(playerEntity.method_6058(), true);
            playerEntity.method_7324(target);
            playerEntity.method_7263();
        }
        // Values of field_6012 such as 0, 20 and 40 trigger the animation, whether or not a target
        // was found.
        if (playerEntity.field_6012 % 20 == 0) {
            this.triggerAnimationSafely(playerEntity);
        }
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {

    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // Sets the active state to false with the cooldown value cast to int.
        setActive(player, (int)cooldown(player), false);
    }


    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if(this.getCooldown(player) > 0 || this.isBlocked(player)) return false;
        class_1799 mainHandStack = player.method_6118(class_1304.field_6173);
        // Without a ThematicWeapon in the main hand, the press is refused even when the ability is
        // not blocked.
        return (mainHandStack != null && mainHandStack.method_7909() instanceof ThematicWeapon);
    }
    /**
     * Returns false for a null entity, a null main-hand stack or a non-ThematicWeapon item; only a
     * held ThematicWeapon falls through to the inherited check.
     */
    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        if(livingEntity == null) return false;
        class_1799 mainHandStack = livingEntity.method_6118(class_1304.field_6173);
        if(mainHandStack == null) return false;
        class_1792 mainHandItem = mainHandStack.method_7909();
        if(!(mainHandItem instanceof ThematicWeapon)) return false;
        return super.isBlocked(livingEntity);
    }
    private void triggerAnimationSafely(class_1657 playerEntity) {
        if (playerEntity == null) return;

        class_1799 offHandStack = playerEntity.method_6079();
        // A null or empty off-hand picks the one-handed animation; anything held there picks
        // katana_blitz_2hand.
        String animationPath = (offHandStack == null || offHandStack.method_7960())
                ? "katana_blitz_1hand"
                : "katana_blitz_2hand";

        AbilityUtils.triggerAnimation(playerEntity, animationPath);
    }
}
