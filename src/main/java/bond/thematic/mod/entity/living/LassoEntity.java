/*
 * A lasso projectile whose outcome is either a catch or a miss. A catch on the server damages the
 * first living entity by method_7448() and, for a player owner, stores it under LASSO_GRAB_KEY. It
 * then reads and clears the player's LASSO_WRAP_KEY flag to choose stun plus slowness or a
 * stagger. A miss (timeout past 30 ticks, block hit, or a non-living entity) clears the wrap flag
 * through miss(). Both outcomes discard the lasso, so the flag never outlives one throw. Entities
 * the owner may not hit are filtered before any hit.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.abilities.LassoAbility;
import bond.thematic.mod.abilities.LassoWrapAbility;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Thrown golden lasso. The first living thing it catches takes its damage and is staggered, and
 * becomes the owner's grab target (the next lasso press reels it in). A wrap throw binds the
 * catch instead: stunned and slowed. The lasso is gone after a catch, a wall or a short flight.
 */
public class LassoEntity extends ThematicPersistentProjectileEntity implements GeoEntity {
    private static final int MAX_AGE = 30;
    private static final int STAGGER_TICKS = 40;
    private static final int WRAP_TICKS = 60;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public LassoEntity(class_1299<? extends LassoEntity> type, class_1937 world) {
        super(type, world);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public LassoEntity(class_1937 world, class_1657 owner) {
        this(ThematicEntities.LASSO_ENTITY_TYPE, world);
        this.method_7432(owner);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236 && this.field_6012 > MAX_AGE) {
            // Goes through miss rather than a bare discard, so a pending wrap doesn't carry over
            // to the next throw.
            miss();
        }
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // Only a living entity hit by a living owner is checked with canHit; anything else is left
        // to super.
        return super.method_26958(entity) && (!(this.method_24921() instanceof class_1309 owner) || !(entity instanceof class_1309 living) || AbilityUtils.canHit(owner, living));
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (this.method_37908().field_9236) return;
        // Hitting a non-living entity counts as a miss and also clears the wrap flag.
        if (!(hit.method_17782() instanceof class_1309 target)) {
            miss();
            return;
        }
        class_1297 owner = this.method_24921();
        // A player owner uses the player damage source; otherwise the owner, or else the lasso
        // itself, is the attacker.
        target.method_5643(owner instanceof class_1657 player ? this.method_48923().method_48802(player) : this.method_48923().method_48811(this, owner == null ? this : owner), (float) this.method_7448());
        if (owner instanceof class_1657 player) {
            // The catch is stored for the next lasso press to reel in.
            AbilityUtils.storeEntity(player, LassoAbility.LASSO_GRAB_KEY, target);
            if (AbilityUtils.getBoolean(player, LassoWrapAbility.LASSO_WRAP_KEY)) {
                // The wrap flag is used up by this catch.
                AbilityUtils.storeBoolean(player, LassoWrapAbility.LASSO_WRAP_KEY, false);
                target.method_37222(new class_1293(ThematicStatusEffects.STUN, WRAP_TICKS, 0), player);
                // Slowness at amplifier 4, lasting as long as the stun: 60 ticks.
                target.method_37222(new class_1293(class_1294.field_5909, WRAP_TICKS, 4), player);
            } else {
                target.method_37222(new class_1293(ThematicStatusEffects.STAGGER, STAGGER_TICKS, 0), player);
            }
        }
        // Discarded even when the owner is not a player, in which case no grab or status effect is
        // applied.
        this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        // Server only; a wall counts as a miss.
        if (!this.method_37908().field_9236) miss();
    }

    /**
     * Nothing caught: a pending wrap is dropped with the lasso.
     */
    private void miss() {
        if (this.method_24921() instanceof class_1657 player) {
            // Only a player owner has the flag to clear.
            AbilityUtils.storeBoolean(player, LassoWrapAbility.LASSO_WRAP_KEY, false);
        }
        this.method_31472();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
