/*
 * A projectile that, on hitting a class_1309 its class_1657 owner may hit per thematic$canHit,
 * puts the owner's "throwing_knife" ability into cooldown through AbilityUtils.setActive. It then
 * deals damage attributed to the owner and applies copies of its effect list. The hit does nothing
 * when the owner is null, is not a player, or has no ThematicArmor. Damage and effects come from
 * the four-argument constructor; the one-argument form keeps 6 and an empty list. GeoAnimatable is
 * implemented with no controllers and a tick of 0.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThrowingKnifeEntity extends ThematicPersistentProjectileEntity implements GeoAnimatable {

    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    public ThrowingKnifeEntity(class_1937 world) {
        super(ThematicEntities.THROWING_KNIFE, world);
    }

    private double damage = 6;
    /**
     * The four-argument constructor stores the caller's list itself, so later changes to that list
     * change what a hit applies.
     */
    private List<class_1293> effects = new ArrayList<>();

    public ThrowingKnifeEntity(class_1937 world, class_1309 owner, double damage, List<class_1293> effects) {
        super(ThematicEntities.THROWING_KNIFE, world);
        method_7432(owner);
        this.damage = damage;
        this.effects = effects;
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        // detect which entity was hit
        if (entityHitResult.method_17782() instanceof class_1309 victim) {
            if (this.method_24921() == null) return;
            if (!(this.method_24921() instanceof class_1657 playerEntity) || !victim.thematic$canHit(playerEntity))
                return;
            // get owner's armor
            ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
            // if armor is null, return
            if (armor == null) return;
            // if the armor has the throwing knife ability
            if (AbilityUtils.hasAbility(armor, "throwing_knife")) {
                // get the ability
                ThematicAbility ability = ThematicHelper.getAbility(playerEntity, "throwing_knife");
                // if the ability exists, disable it and start its cooldown
                if (ability != null) {
                    AbilityUtils.setActive(playerEntity, "throwing_knife", ability.cooldown(playerEntity), false);
                }
            }
            // damage the entity
            victim.method_5643(this.method_48923().method_48802(playerEntity), (float) this.damage);
            // add the status effects
            for (class_1293 e : effects) {
                // Each entry is wrapped in a new class_1293, so the victim gets a copy rather than
                // an instance held in the list.
                victim.method_6092(new class_1293(e));
            }
        }
    }


    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar animatableManager) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

    @Override
    public double getTick(Object object) {
        // Always 0; registerControllers above adds no controllers.
        return 0;
    }
}
