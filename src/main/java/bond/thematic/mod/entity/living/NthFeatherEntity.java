/*
 * Feather projectile whose only hit effect targets living entities struck while its owner is a
 * player. When the victim's thematic$canHit accepts that player and the player wears
 * ThematicArmor, the victim receives two status effects. If the armor also lists the nth_feather
 * ability, that ability is set active with its cooldown. Its returned stack is
 * class_1799.field_8037, its animation hooks do nothing, and getTick always gives 0.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class NthFeatherEntity extends ThematicPersistentProjectileEntity implements GeoAnimatable {
   private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    public NthFeatherEntity(class_1937 world) {
        this(ThematicEntities.NTH_FEATHER_PROJECTILE, world);
    }

    /**
     * Both short constructors delegate to the typed one with NTH_FEATHER_PROJECTILE; this one also
     * passes the player to method_7432.
     */
    public NthFeatherEntity(class_1937 world, class_1657 player) {
        this(ThematicEntities.NTH_FEATHER_PROJECTILE, world);
        this.method_7432(player);
    }

    public NthFeatherEntity(class_1299<? extends ThematicPersistentProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public void method_7454(class_3966 entityHitResult) {
        if(entityHitResult.method_17782() instanceof class_1309 victim) {
            if(this.method_24921() != null && this.method_24921() instanceof class_1657 playerEntity) {
                if(victim.thematic$canHit(playerEntity)) {

                ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
                // Returning here also skips the status effects, so a player without armor never
                // applies them.
                if(armor == null) return;

                    if(AbilityUtils.hasAbility(armor, "nth_feather")) {
                        ThematicAbility ability = ThematicHelper.getAbility(playerEntity, "nth_feather");
                        // A null ability skips only the cooldown step; the effects below still
                        // apply.
                        if(ability != null)
                            AbilityUtils.setActive(playerEntity, "nth_feather", ability.cooldown(playerEntity), false);
                    }

                    // These run whenever the armor check passes, whether or not the armor has
                    // nth_feather; the values given are 45 and 99 here and 180 and 6 for BLEED.
                    victim.method_6092(new class_1293(ThematicStatusEffects.field_5909, 45, 99));
                    victim.method_6092(new class_1293(ThematicStatusEffects.BLEED, 180, 6));
                }

            }
        }

    }

    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }

    public double getTick(Object object) {
        return 0;
    }

}
