/*
 * Applies an area explosion on the server side: it damages living entities in a box around a block
 * position, spawns dome particles and a sound, and optionally breaks blocks, places fire and sends
 * a damaging shockwave. The eleven-argument method does all the work, and every other overload
 * fills in defaults and forwards to it through a chain of narrower signatures. The target list is
 * gathered once at the start and reused by the shockwave pass. Block breaking and fire placement
 * happen only when the owner is a player who passes ThematicHelper.canGrief.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3419;

public interface IThematicExplosion {

    default void createExplosion(class_1937 world, class_1309 owner, class_2338 pos, float damage,
            float range, boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave, boolean shockwaveDamage, float shockwaveDamageAmount) {
        // Returns at once when the world's field_9236 flag is set, which in Minecraft marks the
        // client-side world, so damage and block changes happen only on the server.
        if (world.field_9236) return;
        class_243 centerPos = pos.method_46558();
        // Targets come from an axis-aligned box around pos grown by range on every side, so corner
        // entities outside a sphere of that radius are still hit. The list is reused for the
        // shockwave below, so an entity killed by the first hit is still iterated there.
        List<class_1309> targets = AbilityUtils.aoeTargets(world,
                new class_238(pos).method_1014(range));
        for (class_1309 target : targets) {
            if (owner != null) {
                if (AbilityUtils.canHit(owner, target)) {
                    // An owner that is not a player passes canHit but gets no damage or fire in
                    // this first pass; only player owners deal it here.
                    if (owner instanceof class_1657 player) {
                        target.method_5643(owner.method_48923().method_48802(player), damage);
                        if (createFire && fireTicks > 0) {
                            target.method_20803(fireTicks);
                        }
                    }
                }
            } else {
                // With no owner, every collected target is hit, with both damage source arguments
                // set to null.
                target.method_5643(world.method_48963().method_48819(null, null), damage);
                if (createFire && fireTicks > 0) {
                    target.method_20803(fireTicks);
                }
            }
        }
        // The particle count is range * 2 truncated to int, for example range 3.5 gives 7.
        ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(world, centerPos, DomeParticleData.atmospheric(ThematicParticleTypes.field_11236, range, 10, (int)(range * 2)));
        world.method_8396(null, pos, ThematicSounds.field_15152, class_3419.field_15245, 1.0F, 1.0F);
        if (destroyBlocks) {
            // Range is rounded up to a cube half-width, for example range 3.2 gives radius 4, so
            // x, y and z each run from -4 to 4, which is 729 cells before filtering.
            int radius = (int) Math.ceil(range);
            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        class_2338 blockPos = pos.method_10069(x, y, z);
                        // A cell is kept only if its squared distance to the centre point is
                        // within range squared (10.24 for range 3.2) and a random roll of at most
                        // 0.15 passes, so roughly 15% of the cells in the sphere are affected.
                        if (blockPos.method_19770(centerPos) <= range * range &&
                                !(world.field_9229.method_43058() > 0.15)) {
                            boolean canGrief = false;
                            // canGrief stays false for null or non-player owners, so only
                            // player-owned explosions ever break blocks.
                            if (owner instanceof class_1657 player) {
                                canGrief = ThematicHelper.canGrief(player, blockPos, false);
                            }
                            if (canGrief) {
                                class_2680 state = world.method_8320(blockPos);
                                // Air is skipped, as is any block whose method_36555 value is
                                // negative.
                                if (!state.method_26215() && state.method_26204().method_36555() >= 0.0f) {
                                    world.method_8651(blockPos, true, owner);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (createFire) {
            int radius = (int) Math.ceil(range);
            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        class_2338 blockPos = pos.method_10069(x, y, z);
                        if (blockPos.method_19770(centerPos) <= range * range &&
                                !(world.field_9229.method_43058() > 0.15)) {
                            // Fire goes only into air cells whose block below returns true for
                            // method_26216, and it uses its own random roll, independent of the
                            // one in the breaking pass.
                            if (world.method_8320(blockPos).method_26215() &&
                                    world.method_8320(blockPos.method_10074()).method_26216(world, blockPos.method_10074())) {
                                boolean canGrief = false;
                                if (owner instanceof class_1657 player) {
                                    canGrief = ThematicHelper.canGrief(player, blockPos, false);
                                }
                                if (canGrief) {
                                    world.method_8501(blockPos, class_2246.field_10036.method_9564());
                                }
                            }
                        }
                    }
                }
            }
        }
        if (sendShockwave) {
            // The ring particle effect is sent whenever sendShockwave is set, even when shockwave
            // damage is off.
            ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(world, centerPos, DomeParticleData.expandingRing(ThematicParticleTypes.field_11236, range, 10));
            if (shockwaveDamage && shockwaveDamageAmount > 0.0f) {
                for (class_1309 target : targets) {
                    if (owner != null) {
                        if (AbilityUtils.canHit(owner, target)) {
                            // Unlike the first pass, shockwave damage reaches every target that
                            // passes canHit whether or not the owner is a player, with the owner
                            // passed as both source arguments.
                            target.method_5643(owner.method_48923().method_48819(owner, owner), shockwaveDamageAmount);
                        }
                    } else {
                        target.method_5643(world.method_48963().method_48819(null, null), shockwaveDamageAmount);
                    }
                }
            }
        }
    }

    default void createExplosion(class_1309 owner, class_2338 pos, float damage, float range,
            boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave,
            boolean shockwaveDamage, float shockwaveDamageAmount) {
        // The world is taken from the owner, so this overload and every shorter overload that
        // reaches it need a non-null owner.
        createExplosion(owner.method_37908(), owner, pos, damage, range, createFire, fireTicks, destroyBlocks, sendShockwave, shockwaveDamage, shockwaveDamageAmount);
    }

    default void createExplosion(class_1309 owner, class_2338 pos, float damage, float range,
            boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave) {
        // Shockwave damage is turned off here: the flag is false and the amount is 0.
        createExplosion(owner, pos, damage, range, createFire, fireTicks, destroyBlocks, sendShockwave, false, 0.0f);
    }

    default void createExplosion(class_1309 owner, class_243 pos, float damage, float range,
            boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave) {
        createExplosion(owner, class_2338.method_49638(pos), damage, range, createFire, fireTicks, destroyBlocks, sendShockwave);
    }

    default void createExplosion(class_1309 owner, double x, double y, double z, float damage, float range,
            boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave) {
        // Coordinates are cast to int, which truncates toward zero, so x = -0.5 becomes block 0
        // rather than -1.
        createExplosion(owner, new class_2338((int) x, (int) y, (int) z), damage, range, createFire, fireTicks, destroyBlocks, sendShockwave);
    }

    default void createExplosion(class_1309 owner, float damage, float range) {
        // Centres on the owner's block with no fire and no block breaking, and sends a shockwave
        // that deals no damage.
        createExplosion(owner, owner.method_24515(), damage, range, false, 0, false, true);
    }

    default void createExplosion(class_1309 owner, float damage, float range, boolean createFire, boolean destroyBlocks) {
        // When fire is enabled, it always passes 4 as the fire duration.
        createExplosion(owner, owner.method_24515(), damage, range, createFire, 4, destroyBlocks, true);
    }

    default void createExplosion(class_1309 owner, class_2338 pos, float damage, float range) {
        createExplosion(owner, pos, damage, range, false, 0, false, true);
    }

    default void createExplosion(class_1309 owner, float damage, float range, boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave) {
        createExplosion(owner, owner.method_24515(), damage, range, createFire, fireTicks, destroyBlocks, sendShockwave);
    }
}
