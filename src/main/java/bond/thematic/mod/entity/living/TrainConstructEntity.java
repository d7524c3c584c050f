/*
 * A flying projectile that carries a damage value and a list of ability effects. It damages and
 * knocks back an entity it hits, or runs its effects where it strikes a block, and is then removed
 * on the server. Particle type, colour and size live in tracked data so client copies can draw a
 * trail: setParticleType writes them, and spawnParticles and getColor read them. Each tick removes
 * the construct once its age passes the lifetime, draws the trail on the client, and on the server
 * sweeps its path for a hit that goes to method_7488. The tracked values and launchDelay are
 * copied to and from NBT.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TrainConstructEntity extends ThematicPersistentProjectileEntity implements GeoEntity {
    /**
     * The particle type is kept as its registry id string, so it can be tracked and saved as plain
     * text and looked up again each time the trail is drawn.
     */
    private static final class_2940<String> PARTICLE_ID = class_2945.method_12791(TrainConstructEntity.class, class_2943.field_13326);
    /**
     * The three colour channels are floats meant to run from 0 to 1; getColor scales them to
     * 0-255, and all three start at 0.5.
     */
    private static final class_2940<Float> PARTICLE_RED = class_2945.method_12791(TrainConstructEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_GREEN = class_2945.method_12791(TrainConstructEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_BLUE = class_2945.method_12791(TrainConstructEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_SIZE = class_2945.method_12791(TrainConstructEntity.class, class_2943.field_13320);
    /**
     * Starts empty and is saved only when present; no other method in this class reads it.
     */
    private static final class_2940<OptionalInt> OWNER_CORPS_COLOR_PACKED = class_2945.method_12791(TrainConstructEntity.class, class_2943.field_17910);
    
    /**
     * Compared with the age counter field_6012 using greater-than, so the server removes the
     * construct on the first tick its age reaches 101.
     */
    private static final int MAX_LIFETIME = 100; // 5 seconds
    private static final float DEFAULT_SPEED = 3.0f;
    private final AnimatableInstanceCache animatableInstanceCache;
    private final List<AbilityEffect> effects;
    /**
     * Checked with less-than in both method_26958 and method_7454, so the owner is left alone
     * during ages 0 to 4; it is saved to NBT so a reloaded construct keeps the same window.
     */
    private int launchDelay = 5; // Ticks during which the owner can't be hit
    private static final float KNOCKBACK_STRENGTH = 2.5f;
    private static final float KNOCKBACK_VERTICAL_STRENGTH = 0.6f;

    /**
     * Starts with an empty effect list and the inherited damage value.
     */
    public TrainConstructEntity(class_1299<? extends TrainConstructEntity> type, class_1937 world) {
        super(type, world);
        this.animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
        this.effects = new ArrayList<>();
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
    }

    /**
     * Copies the given effects into a fresh list, so a null argument leaves the list empty and
     * later changes to the caller's list do not reach the construct.
     */
    public TrainConstructEntity(class_1937 world, class_1309 owner, float damage, @Nullable List<AbilityEffect> effects) {
        super(ThematicEntities.TRAIN_ENTITY_TYPE, owner, world);
        this.animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
        this.method_7438(damage);
        this.effects = new ArrayList<>();
        if (effects != null) {
            this.effects.addAll(effects);
        }
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Every tracked key needs its starting value here, before setParticleType or the NBT
        // reader can overwrite it; the fallback particle is stored by its id string.
        this.field_6011.method_12784(PARTICLE_ID, class_7923.field_41180.method_10221(class_2398.field_11251).toString());
        this.field_6011.method_12784(PARTICLE_RED, 0.5f);
        this.field_6011.method_12784(PARTICLE_GREEN, 0.5f);
        this.field_6011.method_12784(PARTICLE_BLUE, 0.5f);
        this.field_6011.method_12784(PARTICLE_SIZE, 1.0f);
        this.field_6011.method_12784(OWNER_CORPS_COLOR_PACKED, OptionalInt.empty());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Remove after max lifetime
        if (this.field_6012 > MAX_LIFETIME && !this.method_37908().field_9236) {
            // Only the server removes the construct, and the early return keeps the rest of this
            // tick from sweeping for hits after removal.
            this.method_31472();
            return;
        }
        
        // Keep the construct flying without gravity
        this.method_5875(true);
        
        // Train trails particles as it flies
        if (this.method_37908().field_9236 && this.field_6012 > 1) {
            // The age check skips ages 0 and 1, so no trail is drawn in the first two ticks.
            spawnParticles();
        }
        
        // Check for collisions along the movement path
        if (!this.method_37908().method_8608() && !this.method_31481()) {
            // The sweep filters candidates through method_26958, so the owner delay and the rule
            // against hitting other constructs apply here; a result of the miss type is ignored
            // and any other result is handed to method_7488.
            class_239 hitResult = class_1675.method_49997(this, this::method_26958);
            if (hitResult.method_17783() != class_239.class_240.field_1333) {
                this.method_7488(hitResult);
                if (this.method_31481()) {
                }
            }
        }
    }
    
    /**
     * Spawn particle trail effect
     */
    private void spawnParticles() {
        // The stored string is parsed back into an id and looked up again each call; if the lookup
        // gives null, the default particle type is used.
        class_2960 particleId = new class_2960(this.field_6011.method_12789(PARTICLE_ID));
        class_2396<?> particleToSpawn = class_7923.field_41180.method_10223(particleId);
        
        if (particleToSpawn == null) {
            particleToSpawn = class_2398.field_11251;
        }
        
        float r = this.field_6011.method_12789(PARTICLE_RED);
        float g = this.field_6011.method_12789(PARTICLE_GREEN);
        float b = this.field_6011.method_12789(PARTICLE_BLUE);
        float size = this.field_6011.method_12789(PARTICLE_SIZE);
        
        class_243 motion = this.method_18798();
        
        class_2394 particleOpt;
        // Only dust carries color and size, so it is rebuilt from the synced floats; types that
        // are their own effect, such as simple particles, are used directly, and any other type
        // falls back to the default.
        if (particleToSpawn == class_2398.field_11212) {
            particleOpt = new class_2390(new Vector3f(r, g, b), size);
        } else if (particleToSpawn instanceof class_2394 simpleParticle) {
            particleOpt = simpleParticle;
        } else {
            particleOpt = class_2398.field_11251;
        }
        
        // Spawn trail particles
        for (int i = 0; i < 2; i++) {
            double trailX = this.method_23317() - motion.field_1352 * 0.3 * i + (this.field_5974.method_43058() - 0.5) * 0.4;
            double trailY = this.method_23318() - motion.field_1351 * 0.3 * i + (this.field_5974.method_43058() - 0.5) * 0.4;
            double trailZ = this.method_23321() - motion.field_1350 * 0.3 * i + (this.field_5974.method_43058() - 0.5) * 0.4;
            
            // Each particle moves against the construct's motion at 5% of its speed, so a velocity
            // of (3, 0, 0) gives it (-0.15, 0, 0).
            this.method_37908().method_8406(particleOpt, 
                trailX, trailY, trailZ,
                -motion.field_1352 * 0.05, -motion.field_1351 * 0.05, -motion.field_1350 * 0.05);
        }
    }
    
    /**
     * Set the particle type to use
     */
    public void setParticleType(@Nullable class_2394 particle) {
        // A null argument changes nothing, so the previous or default particle stays.
        if (particle == null) return;
        
        class_2396<?> type = particle.method_10295();
        class_2960 id = class_7923.field_41180.method_10221(type);
        if (id != null) {
            this.field_6011.method_12778(PARTICLE_ID, id.toString());
        }
        
        // Colour and size are copied only from dust; for any other particle the earlier colour
        // values stay in tracked data and still drive getColor.
        if (particle instanceof class_2390 dustOpt) {
            Vector3f color = dustOpt.method_33119();
            this.field_6011.method_12778(PARTICLE_RED, color.x());
            this.field_6011.method_12778(PARTICLE_GREEN, color.y());
            this.field_6011.method_12778(PARTICLE_BLUE, color.z());
            this.field_6011.method_12778(PARTICLE_SIZE, dustOpt.method_33120());
        }
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // Don't hit the owner within the launch delay window
        if (entity.equals(this.method_24921()) && this.field_6012 < launchDelay) {
            return false;
        }
        // Don't hit other train constructs
        if (entity instanceof TrainConstructEntity) {
            return false;
        }
        // Anything not excluded above must still pass the inherited filter and have field_5960
        // false.
        return super.method_26958(entity) && !entity.field_5960;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 hitEntity = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();

        // Don't damage the owner during launch delay
        if (hitEntity.equals(owner) && this.field_6012 < launchDelay) {
            return;
        }

        // Deal damage
        float damage = (float) this.method_7448();
        if (owner instanceof class_1309 livingOwner) {
            hitEntity.method_5643(this.method_48923().method_48812(livingOwner), damage);
        } else {
            hitEntity.method_5643(this.method_48923().method_48811(this, owner), damage);
        }

        // Apply knockback
        if (hitEntity instanceof class_1309 livingHitEntity) {
            // The direction comes from the normalized velocity. A zero velocity normalizes to a
            // zero vector whose squared length is under 0.01, so the direction from the construct
            // to the target is used instead.
            class_243 knockbackDir = this.method_18798().method_1029();
            if (knockbackDir.method_1027() < 0.01) {
                // Fallback if velocity is zero
                knockbackDir = livingHitEntity.method_19538().method_1020(this.method_19538()).method_1029();
            }
            // The horizontal components are passed negated, and a fixed upward 0.6 is added on top
            // of the push of strength 2.5.
            livingHitEntity.method_6005(KNOCKBACK_STRENGTH, -knockbackDir.field_1352, -knockbackDir.field_1350);
            livingHitEntity.method_5762(0, KNOCKBACK_VERTICAL_STRENGTH, 0);
        }

        // Apply special effects
        if (effects != null) {
            // Against an entity, each effect can run twice: once at the target's block position,
            // and again with target and owner when both are living.
            for (AbilityEffect effect : effects) {
                effect.effect(this.method_37908(), hitEntity.method_24515());
                if (hitEntity instanceof class_1309 livingTarget && owner instanceof class_1309 livingOwner) {
                    effect.effect(livingTarget, livingOwner);
                }
            }
        }

        // Play impact sound
        this.method_5783(this.method_7440(), 1.0F, 1.0F);

        // Remove after hitting an entity
        if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // The inherited block handling runs first; then each effect is given the hit result and
        // this construct.
        super.method_24920(blockHitResult);

        // Apply special effects at impact point
        if (effects != null) {
            for (AbilityEffect effect : effects) {
                effect.effect(blockHitResult, this);
            }
        }

        // Play impact sound
        this.method_5783(this.method_7440(), 1.0F, 0.8F);

        // Remove on block impact
        if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // These key names must match the ones read in method_5749; OwnerCorpsColor is written only
        // when a value is set.
        nbt.method_10582("ParticleID", this.field_6011.method_12789(PARTICLE_ID));
        nbt.method_10548("ParticleR", this.field_6011.method_12789(PARTICLE_RED));
        nbt.method_10548("ParticleG", this.field_6011.method_12789(PARTICLE_GREEN));
        nbt.method_10548("ParticleB", this.field_6011.method_12789(PARTICLE_BLUE));
        nbt.method_10548("ParticleSize", this.field_6011.method_12789(PARTICLE_SIZE));
        if (this.field_6011.method_12789(OWNER_CORPS_COLOR_PACKED).isPresent()) {
            nbt.method_10569("OwnerCorpsColor", this.field_6011.method_12789(OWNER_CORPS_COLOR_PACKED).getAsInt());
        }
        nbt.method_10569("LaunchDelay", this.launchDelay);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Saved strings and floats go straight back into tracked data; a missing OwnerCorpsColor
        // tag clears it to empty.
        this.field_6011.method_12778(PARTICLE_ID, nbt.method_10558("ParticleID"));
        this.field_6011.method_12778(PARTICLE_RED, nbt.method_10583("ParticleR"));
        this.field_6011.method_12778(PARTICLE_GREEN, nbt.method_10583("ParticleG"));
        this.field_6011.method_12778(PARTICLE_BLUE, nbt.method_10583("ParticleB"));
        this.field_6011.method_12778(PARTICLE_SIZE, nbt.method_10583("ParticleSize"));
        if (nbt.method_10545("OwnerCorpsColor")) {
            this.field_6011.method_12778(OWNER_CORPS_COLOR_PACKED, OptionalInt.of(nbt.method_10550("OwnerCorpsColor")));
        } else {
            this.field_6011.method_12778(OWNER_CORPS_COLOR_PACKED, OptionalInt.empty());
        }
        this.launchDelay = nbt.method_10550("LaunchDelay");
    }

    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    protected class_3414 method_7440() {
        return class_3417.field_15152;
    }

    public boolean method_5753() {
        return true;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Train construct has no special animations
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }

    /**
     * Get the color of the particles for rendering
     */
    public int getColor() {
        float r = this.field_6011.method_12789(PARTICLE_RED);
        float g = this.field_6011.method_12789(PARTICLE_GREEN);
        float b = this.field_6011.method_12789(PARTICLE_BLUE);
        int ir = (int) (r * 255);
        int ig = (int) (g * 255);
        int ib = (int) (b * 255);
        return (ir << 16) | (ig << 8) | ib;
    }
}
