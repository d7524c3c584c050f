/*
 * Turns a held key into a minigun that fires bullets from the right shoulder every 2 world ticks.
 * onTick stops the hold once the accumulated cooldown reaches the ability's duration. While held,
 * it raises the cooldown by 2 each tick; once released, it lowers the cooldown again. The time of
 * the last shot is kept in the armor stack's NBT. minigunAnimation is a static GeckoLib controller
 * that plays SPIN while the player holds this ability down and IDLE otherwise.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.BulletEntity;

import com.vicmatskiv.pointblank.registry.SoundRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class MinigunMountAbility extends ThematicAbility implements ITickableAbility {

    public static final RawAnimation SPIN = RawAnimation.begin().thenLoop("spin");

    public MinigunMountAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    /**
     * The controller reads the entity from the animation state, so non-player entities always get
     * IDLE.
     */
    public static <T extends GeoAnimatable> AnimationController<T> minigunAnimation(T animatable) {
        return new AnimationController<>(animatable, "MinigunAnimations", 0, state -> {
            var entity = state.getData(DataTickets.ENTITY);
            if (entity instanceof class_1657 playerEntity) {
                if (ThematicHelper.isHeldInstanceDown(playerEntity, MinigunMountAbility.class)) {
                    return state.setAndContinue(SPIN);
                }
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        // The name is misleading: duration acts as the cooldown limit that ends a firing burst.
        int cooldown = (int) duration(playerEntity);

        // Stop firing once the cooldown reaches the ability duration
        if (getCooldown(playerEntity) >= cooldown) {
            // The hold is cleared before the check below, so the tick that reaches the limit
            // already goes down the release branch.
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {

            long currentTime = playerEntity.method_37908().method_8510();
            // Returns 0 when the key is missing, so the first shot fires at once.
            long lastFireTime = getLastFireTime(armorStack);

            if (currentTime - lastFireTime >= 2) {
                setLastFireTime(armorStack, currentTime);

                class_243 eyePos = playerEntity.method_33571();
                // Only yaw is used, so the aim vector is horizontal and shots ignore pitch.
                float yaw = (float) Math.toRadians(playerEntity.method_43078());

                class_243 lookVec = new class_243(
                        -Math.sin(yaw),
                        0,
                        Math.cos(yaw)
                );
                // The cross product with straight up gives a unit horizontal vector at right
                // angles to the aim. For yaw 0, lookVec is (0,0,1) and rightVec is (-1,0,0).
                class_243 rightVec = (lookVec.method_1036(new class_243(0, 1, 0))).method_1029();
                // The muzzle is 0.4 to the side, 0.2 below the eyes and 0.3 ahead.
                class_243 rightShoulder = eyePos
                        .method_1019(rightVec.method_1021(0.4))
                        .method_1031(0, -0.2, 0)
                        .method_1019(lookVec.method_1021(0.3));

                BulletEntity bulletEntity = createBullet(playerEntity, 2.5f, rightShoulder, lookVec);

                // The sound comes from the optional pointblank mod, so the minigun stays silent
                // when that mod is absent.
                if (FabricLoader.getInstance().isModLoaded("pointblank")) {
                    playerEntity.method_37908().method_45447(null, class_2338.method_49638(playerEntity.method_19538()), SoundRegistry.M134MINIGUN.get(), class_3419.field_15248);
                }

                playerEntity.method_37908().method_8649(bulletEntity);
            }

            // The cooldown rises every held tick, even on ticks that do not fire. For example, a
            // duration of 100 allows about 50 held ticks.
            incrementCooldown(playerEntity, 2.0);
        } else {
            decrementCooldown(playerEntity);
        }
    }

    public BulletEntity createBullet(class_1657 playerEntity, float damage, class_243 pos, class_243 direction) {

        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);

        BulletEntity bullet = new BulletEntity(playerEntity.method_37908(), playerEntity, damage, effects, ThematicParticleTypes.field_22247);

        bullet.method_33574(pos);
        float speed = 4.5f;

        // direction is a unit vector here, so the bullet's speed is exactly 4.5 blocks per tick.
        bullet.method_18800(direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed);

        return bullet;
    }

    private long getLastFireTime(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        return nbt.method_10537("LastFireTime");
    }

    private void setLastFireTime(class_1799 stack, long time) {
        class_2487 nbt = stack.method_7948();
        nbt.method_10544("LastFireTime", time);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues while the cooldown is positive, so it can drain back to zero after the
        // key is released.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
