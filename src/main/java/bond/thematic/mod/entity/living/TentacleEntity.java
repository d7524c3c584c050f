/*
 * A GeckoLib-animated class_1429 that damages and launches the targets AbilityUtils.aoeTargets
 * returns within 9 of its owner, on every tick while field_6012 is at most 26. From tick 11 it
 * also pushes every entity it has launched downward. Damage defaults to 20, can be changed with
 * setDamage, and is stored in nbt under "Damage". The "throw" animation is only declared here as
 * triggerable; nothing in this class triggers it.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TentacleEntity extends class_1429 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Gets one entry per target per tick, duplicates included, and is never cleared. An entity hit
     * on three ticks is therefore pushed down three times per tick once field_6012 passes 10.
     */
    private final ArrayList<class_1309> thrownEntities = new ArrayList<>();
    /**
     * Only the world-and-player constructor sets this, and nbt does not store it; with it null the
     * tick stops before any targeting.
     */
    private class_1657 owner = null;
    private float damage = 20;

    public TentacleEntity(class_1299<? extends class_1429> type, class_1937 level) {
        super(type, level);
    }

    public TentacleEntity(class_1937 world) {
        this(ThematicEntities.TENTACLE,world);
    }

    public TentacleEntity(class_1937 world, class_1657 player) {
        this(ThematicEntities.TENTACLE,world);
        this.owner = player;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // There is one controller whose default state always continues; "throw" plays
        // animation.tentacle.throw only when it is triggered by that name.
        controllers.add(new AnimationController<>(this, "tentacle_controller",
                animationState -> PlayState.CONTINUE
        ).triggerableAnim("throw", RawAnimation.begin().thenPlay("animation.tentacle.throw")
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Nullable
    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        return null;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Damage is the only value this class adds to the compound. method_5749 keeps the current
        // value, 20 by default, when the key is absent.
        nbt.method_10548("Damage", this.damage);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Damage")) {
            this.damage = nbt.method_10583("Damage");
        }
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // destroy if age greater than 26.5
        if (field_6012 > 26.5) {
            this.method_5650(class_1297.class_5529.field_26999);
            return;
        }

        // get facing vector
        double directionX = this.method_5720().field_1352;
        // Only the horizontal parts of method_5720 are kept; they scale the sideways push, while
        // the upward part is a fixed 0.75.
        double directionZ = this.method_5720().field_1350;

        if (owner == null) return;
        // get targets near the owner
        AbilityUtils.aoeTargets(owner, 9).forEach(entity -> {
            if (entity == this) return;
            // damage
            entity.method_5643(entity.method_48923().method_48802(owner), damage);
            // apply velocity
            entity.method_18799(entity.method_18798().method_1031(directionX * 0.75, 0.75, directionZ * 0.75));
            // mark velocity changed
            entity.field_6007 = true;
            entity.field_6037 = true;
            // set thrown list
            thrownEntities.add(entity);
        });

        // After tick 10, each list entry adds -2 to vertical speed every tick. For a target still
        // in range and listed once, that nets 0.75 - 2 = -1.25 per tick.
        if (field_6012 > 10) {
            thrownEntities.forEach(entity -> {
                entity.method_18799(entity.method_18798().method_1031(0, -2, 0));
                entity.field_6007 = true;
                entity.field_6037 = true;
            });
        }

    }
}
