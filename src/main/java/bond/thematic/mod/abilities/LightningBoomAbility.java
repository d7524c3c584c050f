/*
 * Extends the lightning slam into an ultimate shockwave. Landing while the in-air flag is set
 * starts a 40-tick countdown. On each countdown tick a particle ring grows outward and entities
 * near its edge are damaged and knocked back. On the first countdown tick the server also spawns a
 * HugeLightningEntity and shocks living entities within 10 blocks. The countdown and the in-air
 * flag are per-player values stored through AbilityUtils under keys suffixed with the ability id.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.HugeLightningEntity;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class LightningBoomAbility extends LightningSlamAbility {
    /**
     * Start value of the countdown. It is also the divisor for ring growth and the value that
     * marks the first tick.
     */
    private static final int MAX_CHARGE_TICKS = 40;
    /**
     * Full radius the ring would reach at progress 1. The last countdown tick reaches 93.6.
     */
    private static final float MAX_PARTICLE_RADIUS = 96f;
    /**
     * Serves both as the ring particles' thickness and as padding for the entity search box.
     */
    private static final float RING_VERTICAL_THICKNESS = 2.25f;
    private static final int RING_DENSITY = 36;
    private static final double INITIAL_STRIKE_RADIUS = 10;
    private static final int STUN_DURATION_TICKS = 40;
    private static final float KNOCKBACK_FORCE = 1.5f;

    public LightningBoomAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.onTick(playerEntity, armorStack, tickCooldown);

        // Remaining charge ticks, set to MAX_CHARGE_TICKS by the fall hook. A value of 0 means
        // nothing runs.
        int activeTicks = AbilityUtils.getInteger(playerEntity, "ticksReady" + getId());
        
        if (activeTicks > 0) {
            // Progress rises as the count falls. Count 40 gives radius 0, 20 gives 0.5 × 96 = 48,
            // and 1 gives 0.975 × 96 = 93.6.
            float progress = 1.0f - ((float) activeTicks / MAX_CHARGE_TICKS);
            float currentRadius = progress * MAX_PARTICLE_RADIUS;

            // Particles, damage and lightning run only when field_9236 is false. The decrement
            // below runs either way.
            if (!playerEntity.method_37908().field_9236) {
                class_243 centerPos = playerEntity.method_19538().method_1031(0, 0.1, 0);
                
                // Spawn ring particles
                ThematicParticleSystems.UNFILLED_CIRCLE_SYSTEM.spawn(
                    playerEntity.method_37908(), centerPos,
                    new CircleParticle(
                        RING_VERTICAL_THICKNESS,
                        currentRadius,
                        RING_DENSITY,
                        class_2398.field_11227
                    )
                );

                // The ring grows 96 / 40 = 2.4 blocks per tick, while the hit band is 6 blocks
                // wide. A standing entity can therefore fall inside the band on two or three
                // consecutive ticks.
                applyRingAOE(playerEntity, centerPos, currentRadius);
                // This runs only on the first counted tick, so one charge spawns one lightning
                // entity and applies the strike once.
                if (activeTicks == MAX_CHARGE_TICKS) {
                    spawnCloud(playerEntity, playerEntity.method_19538(), 0);
                }
            }

            // Decrementing and storing each tick brings the count to 0 after 40 ticks, which stops
            // this block.
            activeTicks--;
            AbilityUtils.storeInteger(playerEntity, "ticksReady" + getId(), activeTicks);
        }
    }

    private void applyRingAOE(class_1657 player, class_243 center, float radius) {
        // Repeats the caller's side check so the method is also guarded when called from
        // elsewhere.
        if (player.method_37908().field_9236) return;
        
        class_1937 world = player.method_37908();
        // The box pads the radius by the ring thickness on x and z, and reaches 2.125 above and
        // below center. For example, radius 48 gives a box 100.5 blocks wide.
        class_238 searchBox = new class_238(
            center.field_1352 - (radius + RING_VERTICAL_THICKNESS), center.field_1351 - RING_VERTICAL_THICKNESS/2 - 1, center.field_1350 - (radius + RING_VERTICAL_THICKNESS),
            center.field_1352 + (radius + RING_VERTICAL_THICKNESS), center.field_1351 + RING_VERTICAL_THICKNESS/2 + 1, center.field_1350 + (radius + RING_VERTICAL_THICKNESS)
        );

        List<class_1309> nearbyEntities = world.method_8390(
            class_1309.class,
            searchBox,
            entity -> entity != player && entity.method_5805()
        );

        for (class_1309 target : nearbyEntities) {
            class_243 targetPos = target.method_19538();
            double distance = targetPos.method_1022(center);
            
            // Only entities whose 3D distance from the raised center is within 3 of the radius are
            // hit. Each tick therefore strikes a band, not the filled disc.
            if (Math.abs(distance - radius) <= 3.0) {
                // Apply damage using the proper damage source
                target.method_5643(player.method_37908().method_48963().method_48802(player), (float) damage(player));
                
                // Apply knockback
                class_243 knockbackVector = center.method_1020(targetPos).method_1029();
                // knockbackVector is the normalized vector from the target toward the center. Only
                // its x and z parts are passed, with KNOCKBACK_FORCE as the strength.
                target.method_6005(
                    KNOCKBACK_FORCE,
                    knockbackVector.field_1352,
                    knockbackVector.field_1350
                );
                // Adds a small upward push after the knockback.
                target.method_5762(0, 0.2, 0);
            }
        }
    }
    /**
     * The lightning entity is placed at the player's coordinates, while the shock area is centered
     * on pos. onTick passes the player's position for pos.
     */
    public void spawnCloud(class_1657 player, class_243 pos, float charge) {
        if (player.method_37908().field_9236) return;
            HugeLightningEntity entity = new HugeLightningEntity(player.method_37908());
            entity.setOwner(player);
            entity.method_30634(player.method_23317(), player.method_23318(), player.method_23321());
            player.method_37908().method_8649(entity);
            
            applyInitialStrikeAOE(player, pos);
    }

    private void applyInitialStrikeAOE(class_1657 player, class_243 center) {
        if (player.method_37908().field_9236) return;
        
        class_1937 world = player.method_37908();
        // A cube of half-size 10 around center. The filter below narrows it to a sphere by
        // requiring squared distance under 100.
        class_238 searchBox = new class_238(
            center.method_1023(INITIAL_STRIKE_RADIUS, INITIAL_STRIKE_RADIUS, INITIAL_STRIKE_RADIUS),
            center.method_1031(INITIAL_STRIKE_RADIUS, INITIAL_STRIKE_RADIUS, INITIAL_STRIKE_RADIUS)
        );

        List<class_1309> nearbyEntities = world.method_8390(
            class_1309.class,
            searchBox,
            entity -> entity != player && entity.method_5805() && entity.method_5707(center) < INITIAL_STRIKE_RADIUS * INITIAL_STRIKE_RADIUS
        );

        // Apply stun effect to nearby entities
        class_1293 stunEffect = new class_1293(
            ThematicStatusEffects.SHOCK,
            STUN_DURATION_TICKS,
            0,
            false,
            true
        );

        for (class_1309 target : nearbyEntities) {
            // Each target gets its own copy built from the template, so no effect instance is
            // shared between entities.
            target.method_6092(new class_1293(stunEffect));
        }
    }

    @Override
    public void serverEvents() {
        // For class_3222 players only, landing turns the in-air flag into a fresh 40-tick
        // countdown. Clearing the flag means one flagged fall starts one countdown.
        FallCallback.EVENT.register((entity) -> {
            if (entity instanceof class_3222 playerEntity) {
                if (AbilityUtils.getBoolean(playerEntity, "inAir" + getId())) {
                    AbilityUtils.storeBoolean(playerEntity, "inAir" + getId(), false);
                    AbilityUtils.storeInteger(playerEntity, "ticksReady" + getId(), MAX_CHARGE_TICKS);
                }
            }
        });
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
