/*
 * Registers a set of particle effects with ThematicNetwork.ABILITY_PARTICLES. Each public static
 * field pairs a data record class with a lambda that takes a world, an origin pos and that record,
 * and emits particles around pos through world.method_8406. Most lambdas build shapes from the
 * record's radius, height and density: discs, rings, cylinders, cones, helices, beams and
 * vortices. Several randomise placement with the shared Thematic.random or the world's own random
 * source, and some animate from the long value returned by world.method_8510. The private helpers
 * build the corps surge effect in three stages, and init() only forces this class to load so that
 * every registration runs.
 */
package bond.thematic.api.registries.particle;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.registries.particle.system.DomeParticleSystem;
import bond.thematic.api.registries.particle.system.HeartParticle;
import bond.thematic.api.registries.particle.system.PoofParticle;
import bond.thematic.api.registries.particle.system.PositionParticle;
import bond.thematic.api.registries.particle.system.RelativeParticleData;
import bond.thematic.mod.Thematic;

import io.wispforest.owo.particles.systems.ParticleSystem;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_5819;

import org.joml.Vector3f;

public class ThematicParticleSystems {

    /**
     * Emits exactly one particle at pos. The particle type and the last three method_8406
     * arguments are taken unchanged from the RelativeParticleData record, so the sender picks both
     * the effect and its motion.
     */
    public static final ParticleSystem<RelativeParticleData> RELATIVE_PLAYER_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            RelativeParticleData.class,
            (world, pos, data) -> {
                world.method_8406(
                        data.particleType(),
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        data.vectorX(), data.vectorY(), data.vectorZ()
                );
            }
    );
    /**
     * Ignores pos and places a single STALK particle at the coordinates carried in the record,
     * with all three trailing arguments set to zero.
     */
    public static final ParticleSystem<PositionParticle> STALK_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            PositionParticle.class,
            (world, pos, data) -> {
                world.method_8406(
                        ThematicParticleTypes.STALK,
                        data.x(), data.y(), data.z(),
                        0.0, 0, 0
                );
            }
    );
    /**
     * Same shape as STALK_SYSTEM, a single particle at the record's own coordinates, but it uses
     * the CIRCLE particle type.
     */
    public static final ParticleSystem<PositionParticle> SPHERE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            PositionParticle.class,
            (world, pos, data) -> {
                world.method_8406(
                        ThematicParticleTypes.CIRCLE,
                        data.x(), data.y(), data.z(),
                        0.0, 0, 0
                );
            }
    );
    /**
     * Always uses a fixed dust effect built here on every call, so data.particleType() is ignored;
     * only density, radius and height shape the cylinder.
     */
    public static final ParticleSystem<CircleParticle> KRYPTONITE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                // Generate a filled cylinder (upright) for kryptonite
                int particleCount = data.density();
                double radius = data.radius();
                // height does not set the vertical size of the cylinder. It sets how many layers
                // there are, about height / 0.15, while the cylinder's vertical span comes from
                // radius.
                float layers = data.height();

                // With a float step of 0.15, accumulated rounding can add or drop one layer near
                // the limit. A height of 0 or less runs no layers and emits nothing.
                for (float layer = 0; layer < layers; layer += 0.15f) {
                    // Worked example with radius 2 and height 1.5: each layer rises 2/1.5 ≈ 1.33
                    // per unit of layer, and the whole stack is shifted down by 1. Layer 0 sits at
                    // pos y − 1 and layer 0.75 sits at pos y + 0, so the cylinder spans about y −
                    // 1 to just under y + 1.
                    double yOffset = pos.field_1351 + (layer * (radius / layers)) - (radius / 2);
                    // For each layer, generate particles within the circle (filled)
                    for (int i = 0; i < particleCount; i++) {
                        double angle = Thematic.random.nextDouble() * 2 * Math.PI;
                        // For a filled circle, distribute particles from center to edge
                        double distance = Thematic.random.nextDouble() * radius;
                        double xOffset = pos.field_1352 + Math.cos(angle) * distance;
                        double zOffset = pos.field_1350 + Math.sin(angle) * distance;
                        world.method_8406(
                                new class_2390(new Vector3f(0, 70, 0), 0.45f),
                                xOffset, yOffset, zOffset,
                                0.0, 0.001, 0.0
                        );
                    }
                }
            }
    );

    /**
     * Draws only the rim of a circle, repeated on three layers, for 3 × density particles per
     * call. The angles are random, so the rim is not evenly spaced.
     */
    public static final ParticleSystem<CircleParticle> UNFILLED_CIRCLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                int particleCount = data.density();
                double radius = data.radius();
                float verticalSpread = data.height();
                int layerIterations = 3;
                // Only render the outer edge of the circle, repeated vertically for 3D effect
                for (int j = 0; j < layerIterations; j++) {
                    // The layers sit at j/3 of the spread, shifted down by half of it. For a
                    // height of 3 that gives pos y − 1.5, − 0.5 and + 0.5, so the top layer never
                    // reaches + spread/2.
                    double yOffset = pos.field_1351 + (verticalSpread * ((double) j / layerIterations)) - (verticalSpread / 2);
                    for (int i = 0; i < particleCount; i++) {
                        double angle = Thematic.random.nextDouble() * 2 * Math.PI;
                        // Only place particles at the outer edge (radius)
                        double fixedDistance = radius;
                        double xOffset = pos.field_1352 + Math.cos(angle) * fixedDistance;
                        double zOffset = pos.field_1350 + Math.sin(angle) * fixedDistance;
                        world.method_8406(
                                data.particleType(),
                                xOffset, yOffset, zOffset,
                                0.0, 0.05, 0.0
                        );
                    }
                }
            }
    );
    /**
     * Uses the same filled-cylinder layout and layer rule as KRYPTONITE_SYSTEM, but with the
     * record's particle type instead of fixed dust.
     */
    public static final ParticleSystem<CircleParticle> CIRCLE_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                int particleCount = data.density();
                double radius = data.radius();
                float layers = data.height();

                for (float layer = 0; layer < layers; layer += 0.15f) {
                    double yOffset = pos.field_1351 + (layer * (radius / layers)) - (radius / 2);
                    // For each layer, generate particles within the circle (filled)
                    for (int i = 0; i < particleCount; i++) {
                        double angle = Thematic.random.nextDouble() * 2 * Math.PI;
                        // For a filled circle, distribute particles from center to edge
                        double distance = Thematic.random.nextDouble() * radius;
                        double xOffset = pos.field_1352 + Math.cos(angle) * distance;
                        double zOffset = pos.field_1350 + Math.sin(angle) * distance;
                        world.method_8406(
                                data.particleType(),
                                xOffset, yOffset, zOffset,
                                0.0, 0.001, 0.0
                        );
                    }
                }
            }
    );
    /**
     * Builds a cone that widens with height. Both the radius and the particle count of each layer
     * grow linearly from the base to the top.
     */
    public static final ParticleSystem<CircleParticle> TORNADO_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                int baseParticleCount = 1;
                int maxParticleCount = data.density();
                double maxRadius = data.radius();
                float totalLayers = data.height();
                // The layer step is 0.25, which is exact in binary, so a height of 2 gives exactly
                // 8 layers (0 to 1.75). A height of 0 runs no layers, so fraction never divides by
                // zero.
                float layerStep = 0.25f;

                for (float layer = 0; layer < totalLayers; layer += layerStep) {
                    float fraction = layer / totalLayers;
                    double currentRadius = maxRadius * fraction;
                    // Worked example with density 9, radius 4 and height 2, at layer 1: fraction
                    // is 0.5, so the layer radius is 2 and the count is (int)(1 + 0.5 × 8) = 5. If
                    // density is 0 the formula can fall to 0, and the max on the next line
                    // restores it to one particle.
                    int currentParticleCount = (int)(baseParticleCount + fraction * (maxParticleCount - baseParticleCount));
                    currentParticleCount = Math.max(1, currentParticleCount);
                    // Unlike the cylinder systems, the layer value is used directly as a block
                    // offset, so the vertical extent equals height. The stack is lowered by half
                    // of maxRadius, not half of height.
                    double yOffset = pos.field_1351 + layer - (maxRadius / 2);
                    for (int i = 0; i < currentParticleCount; i++) {
                        double angle = Thematic.random.nextDouble() * 2 * Math.PI;
                        double distance = Thematic.random.nextDouble() * currentRadius;
                        double xOffset = pos.field_1352 + Math.cos(angle) * distance;
                        double zOffset = pos.field_1350 + Math.sin(angle) * distance;
                        world.method_8406(
                                data.particleType(),
                                xOffset, yOffset, zOffset,
                                0.0, 0.001, 0.0
                        );
                    }
                }
            }
    );
    /**
     * Ignores the record's radius, height and density and uses fixed constants instead: 6 spirals
     * × 12 rings give 72 particles per call. Only the particle type comes from data.
     */
    public static final ParticleSystem<CircleParticle> ROARING_SKIES_TORNADO = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                int rings = 12;
                int spirals = 6;
                double ringHeight = 0.7;
                double maxRadius = 5.5;
                // time drives the rotation, so consecutive calls at different time values turn the
                // spirals by rotationSpeed radians per unit of time.
                long time = world.method_8510();
                float rotationSpeed = 0.25f;
                float upwardSpeed = 0.22f;
                float inwardStrength = 0.0175f; // Pull toward center
                for (int s = 0; s < spirals; s++) {
                    for (int ring = 0; ring < rings; ring++) {
                        double height = ring * ringHeight;
                        // The ring radius grows from 0.5 at ring 0 to about 5.54 at ring 11. The
                        // height grows in steps of 0.7, which puts the top ring 8.2 above pos.
                        double radius = ((double) ring / rings) * maxRadius + 0.5;
                        // Each ring is twisted 0.6 rad past the ring below, and each spiral is
                        // offset 1.8 rad from the previous one. The six spirals therefore fan out
                        // around the axis.
                        double angle = (time * rotationSpeed) + (ring * 0.6) + (s * 1.8);
                        double x = pos.field_1352 + Math.cos(angle) * radius;
                        double z = pos.field_1350 + Math.sin(angle) * radius;
                        double y = pos.field_1351 + 0.5 + height;
                        // Velocity: tangential (swirl) + upward + inward (toward center)
                        class_243 toCenter = pos.method_1023(x, y, z).method_1029();
                        // For toCenter (a, b, c), tangent is (−c, 0, a). Its dot product with
                        // toCenter is −ac + ca = 0, so tangent is perpendicular to toCenter and
                        // lies flat in the horizontal plane.
                        class_243 tangent = new class_243(-toCenter.field_1350, 0, toCenter.field_1352); // perpendicular to radius in XZ
                        // The last three method_8406 arguments combine tangent with a factor of
                        // 0.25 for the swirl, toCenter with inwardStrength for the pull, and
                        // upwardSpeed added to the middle component for the lift.
                        class_243 velocity = tangent.method_1021(0.25).method_1019(toCenter.method_1021(inwardStrength)).method_1031(0.0, upwardSpeed, 0.0);
                        world.method_8406(
                                data.particleType(),
                                x, y, z,
                                velocity.field_1352, velocity.field_1351, velocity.field_1350
                        );
                    }
                }
            }
    );
    /**
     * Sends one dome record down one of six DomeParticleSystem routines. The record's effectType
     * picks the routine, and the routine decides the shape.
     */
    public static final ParticleSystem<DomeParticleData> DOME_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            DomeParticleData.class,
            (world, pos, data) -> {
                class_5819 random = world.method_8409();
                // FULL_DOME is the only case that does not pass random on. BURST_ONLY and
                // EXPANDING_RING take no height, and any effectType not listed emits nothing.
                switch (data.effectType()) {
                    case FULL_DOME:
                        DomeParticleSystem.spawnDomeEffect(world, pos, data.radius(), data.height(), data.density(), data.particleType());
                        break;
                    case DOME_ONLY:
                        DomeParticleSystem.spawnDome(world, pos, data.radius(), data.height(), data.density(), data.particleType(), random);
                        break;
                    case BURST_ONLY:
                        DomeParticleSystem.spawnBurst(world, pos, data.radius(), data.density(), data.particleType(), random);
                        break;
                    case ATMOSPHERIC:
                        DomeParticleSystem.spawnAtmosphericParticles(world, pos, data.radius(), data.height(), data.density(), data.particleType(), random);
                        break;
                    case COLUMN:
                        DomeParticleSystem.spawnColumn(world, pos, data.radius(), data.height(), data.density(), data.particleType(), random);
                        break;
                    case EXPANDING_RING:
                        DomeParticleSystem.spawnExpandingRing(world, pos, data.radius(), data.density(), data.particleType(), random);
                        break;
                }
            }
    );
    /**
     * Ignores the HeartParticle record and emits one particle at pos, rising slowly through the
     * 0.015 middle argument.
     */
    public static final ParticleSystem<HeartParticle> HEART_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            HeartParticle.class,
            (world, pos, data) -> {
                world.method_8406(
                        class_2398.field_11201, // class_2398.HEART
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        0.0, 0.015, 0.0
                );
            }
    );
    /**
     * Ignores the PoofParticle record and emits one particle at pos with the same small upward
     * argument as the heart system.
     */
    public static final ParticleSystem<PoofParticle> POOF_PARTICLE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            PoofParticle.class,
            (world, pos, data) -> {
                world.method_8406(
                        ThematicParticleTypes.field_11203,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        0.0, 0.015, 0.0
                );
            }
    );

    /**
     * Here the record's coordinates act as a direction, not a position. 100 points are laid out
     * from pos along data × 35, so a unit-length direction spans about 35 blocks.
     */
    public static final ParticleSystem<PositionParticle> ARC = ThematicNetwork.ABILITY_PARTICLES.register(
            PositionParticle.class,
            (world, pos, data) -> {
                double distance = 35.0;
                int points = 100;

                for (int i = 0; i < points; i++) {
                    // t runs from 0 to 0.99, so the last point stops one step short of the full
                    // 35-block distance.
                    double t = (double) i / points;
                    double x = pos.field_1352 + (data.x() * distance * t);
                    // The sine term lifts the middle of the path into a bump: 0 at t = 0, a peak
                    // of +3 at t = 0.5, and close to 0 again near the end.
                    double y = pos.field_1351 + (data.y() * distance * t) + Math.sin(t * Math.PI) * 3.0;
                    double z = pos.field_1350 + (data.z() * distance * t);
                    world.method_8406(
                            ThematicParticleTypes.field_11202,
                            x, y, z,
                            1.0, 0.1, 0.1
                    );
                }

            }
    );

    /**
     * Here the record holds an offset from pos to the beam's end, and the beam is a straight line
     * of block particles between the two.
     */
    public static final ParticleSystem<PositionParticle> HARPOON_BEAM = ThematicNetwork.ABILITY_PARTICLES.register(
            PositionParticle.class,
            (world, pos, data) -> {
                // Calculate the distance between origin and end point
                double distance = Math.sqrt(data.x() * data.x() + data.y() * data.y() + data.z() * data.z());
                // Worked example: an offset of length 10 gives 20 points spaced 0.5 apart, the
                // last at 9.5, because i stops before points. A length under 0.5 gives 0 points
                // and emits nothing.
                int points = (int)(distance * 2); // 2 particles per block for good density
                
                // Create a line of particles from origin to end point
                for (int i = 0; i < points; i++) {
                    double t = (double) i / points;
                    double x = pos.field_1352 + (data.x() * t);
                    double y = pos.field_1351 + (data.y() * t);
                    double z = pos.field_1350 + (data.z() * t);
                    
                    // Use block particles for the beam appearance
                    world.method_8406(
                        new class_2388(class_2398.field_11217, class_2246.field_23985.method_9564()),
                        x, y, z,
                        0.0, 0, 0
                    );
                }
            }
    );

    /**
     * Uses the same straight-line layout as HARPOON_BEAM; only the block state inside the block
     * particle differs.
     */
    public static final ParticleSystem<PositionParticle> WEB_BEAM = ThematicNetwork.ABILITY_PARTICLES.register(
            PositionParticle.class,
            (world, pos, data) -> {
                // Calculate the distance between origin and end point
                double distance = Math.sqrt(data.x() * data.x() + data.y() * data.y() + data.z() * data.z());
                int points = (int)(distance * 2); // 2 particles per block for good density
                
                // Create a line of particles from origin to end point
                for (int i = 0; i < points; i++) {
                    double t = (double) i / points;
                    double x = pos.field_1352 + (data.x() * t);
                    double y = pos.field_1351 + (data.y() * t);
                    double z = pos.field_1350 + (data.z() * t);
                    
                    // Use block particles with cobweb for the web beam appearance
                    world.method_8406(
                        new class_2388(class_2398.field_11217, class_2246.field_10343.method_9564()),
                        x, y, z,
                        0.0, 0, 0
                    );
                }
            }
    );

    /**
     * Here density is treated as a tick counter, so successive calls with a rising count rotate
     * the vortex. Each call emits 6 layers × 8 points × 2 particles = 96 particles.
     */
    public static final ParticleSystem<CircleParticle> WHIRLPOOL_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                double radius = data.radius();
                int currentTicks = data.density();

                // Create a swirling vortex effect
                for (int layer = 0; layer < 6; layer++) {
                    // Layers run from 0 to 5, so the top layer sits at 5/6 of height, not at
                    // height itself.
                    double layerHeight = (data.height() / 6.0f) * layer;
                    // The layer radius widens from 0.3 × radius at the bottom to about 0.883 ×
                    // radius at layer 5.
                    double layerRadius = radius * (0.3 + 0.7 * (layer / 6.0));

                    for (int i = 0; i < 8; i++) {
                        // The eight points on a layer are π/4 apart and evenly spaced. Each layer
                        // is twisted a further 0.2 rad, and each counter step adds 0.2 rad of
                        // spin.
                        double angle = (currentTicks * 0.2) + (i * Math.PI / 4) + (layer * 0.2);
                        double x = pos.field_1352 + Math.cos(angle) * layerRadius;
                        double z = pos.field_1350 + Math.sin(angle) * layerRadius;
                        double y = pos.field_1351 + layerHeight;

                        // Use water particles for the whirlpool effect
                        world.method_8406(
                                class_2398.field_11202, // WATER_SPLASH
                                x, y, z,
                                0.0, 0.1, 0.0
                        );

                        // Add some bubble particles
                        world.method_8406(
                                class_2398.field_11247, // BUBBLE
                                x, y, z,
                                0.0, 0.1, 0.0
                        );
                    }
                }
            }
    );

    // --- SURGE PARTICLE SYSTEM ---
    public static final ParticleSystem<CircleParticle> CORPS_SURGE_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                // The surge logic lives in spawnSurgeParticles so that it can be split into its
                // three stages.
                spawnSurgeParticles(world, pos, data);
            }
    );

    /**
     * Scatters density particles over a disc of the record's radius, each at a random height.
     */
    public static final ParticleSystem<CircleParticle> SONIC_SCREAM_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                int particleCount = data.density();
                double radius = data.radius();
                
                // Create expanding sonic wave effect with CRY particles
                for (int i = 0; i < particleCount; i++) {
                    double angle = Thematic.random.nextDouble() * 2 * Math.PI;
                    double distance = Thematic.random.nextDouble() * radius;
                    double xOffset = pos.field_1352 + Math.cos(angle) * distance;
                    double zOffset = pos.field_1350 + Math.sin(angle) * distance;
                    // A draw of 0.5 here puts the particle 1 block above pos. The height term is
                    // fixed at 2 and does not use data.height().
                    double yOffset = pos.field_1351 + Thematic.random.nextDouble() * 2.0;
                    
                    world.method_8406(
                            ThematicParticleTypes.CRY,
                            xOffset, yOffset, zOffset,
                            0.0, 0.05, 0.0
                    );
                }
            }
    );

    /**
     * Uses nothing from the record: the center, radius, height and dust colour are all fixed here.
     * The dust object is rebuilt on every call.
     */
    public static final ParticleSystem<CircleParticle> GAMMA_SHOCKWAVE = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                // Shockwave effect with green DUST particles
                double cx = pos.field_1352;
                double cy = pos.field_1351 + 1.0; // Start slightly above ground
                double cz = pos.field_1350;
                int rings = 6;
                int pointsPerRing = 30;
                double waveHeight = 1.0;
                double waveFrequency = 0.3;
                // Particle ring logic
                final double PARTICLE_RADIUS = 3.0;
                final double PARTICLE_HEIGHT = 2.0;
                long time = world.method_8510();
                class_2390 greenDust = new class_2390(
                    new Vector3f(0.0f, 1.0f, 0.0f), // Pure green color (RGB: 0, 1, 0)
                    1.2f
                );
                // Exactly 30 particles are emitted per call, each on a random angle and a random
                // distance within PARTICLE_RADIUS of the raised center.
                for (int i = 0; i < pointsPerRing; i++) {
                    double angle = Thematic.random.nextDouble() * 2 * Math.PI;
                    double particleRadius = Thematic.random.nextDouble() * PARTICLE_RADIUS;
                    double x = cx + Math.cos(angle) * particleRadius;
                    double z = cz + Math.sin(angle) * particleRadius;
                    // Each particle gets a random lift of up to PARTICLE_HEIGHT plus a sine wave
                    // of amplitude waveHeight, phased by time + i. With time 0 and i 0 the wave
                    // term is 0, so y falls between pos y + 1 and pos y + 3.
                    double y = cy + Thematic.random.nextDouble() * PARTICLE_HEIGHT + Math.sin((time + i) * waveFrequency) * waveHeight;
                    world.method_8406(
                        greenDust,
                        x, y, z,
                        0.0, 0.05, 0.0
                    );
                }
            }
    );

    /**
     * Draws two pairs of opposed strands on a cylinder of the record's radius. One pair climbs and
     * the other descends, giving 20 points × 4 particles = 80 particles per call.
     */
    public static final ParticleSystem<CircleParticle> HELIX_SYSTEM = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                double radius = data.radius();
                double height = data.height();
                long ticks = world.method_8510();
                double speed = 0.2;
                int rotations = 2;
                int points = 20;
                for (int i = 0; i < points; i++) {
                    // The modulo makes progress wrap every 200 steps. One call covers a window of
                    // 20 steps, which is a tenth of the height. Example: ticks 0 and i = 10 give
                    // progress 0.05, so yUp is pos y + 0.05 × height and yDown is pos y + 0.95 ×
                    // height.
                    double progress = ((ticks + i) % 200L) / 200.0; // 10 seconds per loop
                    // Double helix: two strands moving up and down
                    // First strand: moving up
                    double yUp = pos.field_1351 + (progress * height);
                    // Second strand: moving down  
                    double yDown = pos.field_1351 + height - (progress * height);
                    
                    // Over a full progress cycle the angle makes `rotations` turns. It also spins
                    // by a further 0.2 rad per tick, so the strands rotate even within the same
                    // progress window.
                    double angle1 = progress * rotations * 2 * Math.PI + speed * ticks;
                    double x1 = pos.field_1352 + Math.cos(angle1) * radius;
                    double z1 = pos.field_1350 + Math.sin(angle1) * radius;
                    world.method_8406(
                        data.particleType(),
                        x1, yUp, z1,
                        0.0, 0.0, 0.0
                    );
                    
                    // The partner strand sits π away, on the opposite side of the axis at the same
                    // height.
                    double angle2 = angle1 + Math.PI;
                    double x2 = pos.field_1352 + Math.cos(angle2) * radius;
                    double z2 = pos.field_1350 + Math.sin(angle2) * radius;
                    world.method_8406(
                        data.particleType(),
                        x2, yUp, z2,
                        0.0, 0.0, 0.0
                    );
                    
                    // Second strand (moving down)
                    double angle3 = angle1 + Math.PI / 2; // Offset for different pattern
                    double x3 = pos.field_1352 + Math.cos(angle3) * radius;
                    double z3 = pos.field_1350 + Math.sin(angle3) * radius;
                    world.method_8406(
                        data.particleType(),
                        x3, yDown, z3,
                        0.0, 0.0, 0.0
                    );
                    
                    double angle4 = angle3 + Math.PI;
                    double x4 = pos.field_1352 + Math.cos(angle4) * radius;
                    double z4 = pos.field_1350 + Math.sin(angle4) * radius;
                    world.method_8406(
                        data.particleType(),
                        x4, yDown, z4,
                        0.0, 0.0, 0.0
                    );
                }
            }
    );

    /**
     * Draws a ring of evenly spaced particles 1 block above pos, rotated over time instead of
     * being given any motion.
     */
    public static final ParticleSystem<CircleParticle> CIRCLE = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                double radius = data.radius();
                // A density of 0 or less falls back to 30 points, so the ring is never empty and
                // progress never divides by zero.
                int particleCount = data.density() > 0 ? data.density() : 30;
                double rotationSpeed = 0.4; // Adjust for faster/slower rotation

                // Use world time for smooth rotation (no physics)
                double timeOffset = world.method_8510() * rotationSpeed;

                for (int i = 0; i < particleCount; i++) {
                    double progress = (double) i / particleCount;
                    // Example with density 4: the points sit at 0, π/2, π and 3π/2, all shifted by
                    // timeOffset.
                    double angle = progress * 2 * Math.PI + timeOffset;
                    double x = pos.field_1352 + Math.cos(angle) * radius;
                    double z = pos.field_1350 + Math.sin(angle) * radius;
                    double y = pos.field_1351 + 1.0;
                    world.method_8406(
                            data.particleType(),
                            x, y, z,
                            0.0, 0.0, 0.0
                    );
                }
            }
    );

    // Fire Vortex particle system
    public static final ParticleSystem<CircleParticle> FIRE_VORTEX = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                // Uses the same layered vortex layout as WHIRLPOOL_SYSTEM, with density again read
                // as a tick counter. It emits one flame per point, for 48 particles.
                double radius = data.radius();
                double maxHeight = data.height();
                int currentTicks = data.density();

                // Create a swirling vortex effect
                for (int layer = 0; layer < 6; layer++) {
                    double progress = (double) layer / 6.0;
                    double layerHeight = maxHeight * progress;
                    double layerRadius = radius * (0.3 + 0.7 * progress);

                    for (int i = 0; i < 8; i++) {
                        // Compared with the whirlpool, this spins three times as fast per counter
                        // step (0.6 rad) and twists each layer by 0.3 rad instead of 0.2.
                        double angle = (currentTicks * 0.6) + (i * Math.PI / 4) + (layer * 0.3);
                        double x = pos.field_1352 + Math.cos(angle) * layerRadius;
                        double z = pos.field_1350 + Math.sin(angle) * layerRadius;
                        double y = pos.field_1351 + layerHeight;

                        // Use flame particles for the vortex effect
                        world.method_8406(
                                class_2398.field_11240, // FLAME
                                x, y, z,
                                0.0, 0.05, 0.0
                        );

                        if (layer > 4 && world.field_9229.method_43057() > 0.8f) {
                        }
                    }
                }
            }
    );

    /**
     * Scatters density smoke particles inside a cube around pos with all three trailing arguments
     * at zero.
     */
    public static final ParticleSystem<CircleParticle> EXTINGUISHER_PUFF = ThematicNetwork.ABILITY_PARTICLES.register(
            CircleParticle.class,
            (world, pos, data) -> {
                int particleCount = data.density();
                double radius = data.radius();
                
                for (int i = 0; i < particleCount; i++) {
                    // Simple puff using SMOKE particles
                    world.method_8406(
                        class_2398.field_11204, // SMOKE
                        pos.field_1352 + (Thematic.random.nextDouble() - 0.5) * radius,
                        pos.field_1351 + (Thematic.random.nextDouble() - 0.5) * radius,
                        pos.field_1350 + (Thematic.random.nextDouble() - 0.5) * radius,
                        0, 0, 0
                    );
                }
            }
    );

    // Helper method to spawn corps surge particles
    private static void spawnSurgeParticles(class_1937 world, class_243 pos, CircleParticle data) {
        // The three stages below run in a fixed order, and all of them share the world's random
        // source held in random.
        float radius = data.radius();
        int density = data.density();
        float height = data.height();
        class_2394 particleType = data.particleType();
        class_5819 random = world.method_8409();

        // --- 1. Concentric Expanding Rings ---
        spawnExpandingRings(world, pos, radius, density, particleType, random);

        // --- 2. Burst Domes ---
        spawnBurstDome(world, pos, radius, height, density, particleType, random);

        // --- 3. Random Surge Particles ---
        spawnRandomParticles(world, pos, radius, height, density, particleType, random);
    }

    /**
     * Lays out three flat rings at radius/3, 2 × radius/3 and radius, all 0.1 above pos. Each
     * particle gets an outward push of 0.1 along its angle and a lift of 0.08.
     */
    private static void spawnExpandingRings(class_1937 world, class_243 pos, float radius, int density, class_2394 particleType, class_5819 random) {
        int ringCount = 3;
        for (int ring = 0; ring < ringCount; ring++) {
            float ringRadius = radius * ((float) (ring + 1) / ringCount);
            // The particle count scales with the ring's share of the radius, with a floor of 8.
            // With density 6, every ring gets 8. With a radius of 0, the ratio is 0/0 = NaN, which
            // casts to 0, so the floor of 8 applies and all the particles sit at pos.
            int particlesInRing = Math.max(8, (int)(density * (ringRadius / radius)));
            for (int i = 0; i < particlesInRing; i++) {
                double angle = (double) i / particlesInRing * Math.PI * 2.0;
                double x = pos.field_1352 + Math.cos(angle) * ringRadius;
                double y = pos.field_1351 + 0.1;
                double z = pos.field_1350 + Math.sin(angle) * ringRadius;
                float vx = (float)Math.cos(angle) * 0.1f;
                float vy = 0.08f;
                float vz = (float)Math.sin(angle) * 0.1f;
                world.method_8406(particleType, x, y, z, vx, vy, vz);
            }
        }
    }

    /**
     * Uses the same dome call, with the same arguments, as the DOME_ONLY case of
     * DOME_PARTICLE_SYSTEM.
     */
    private static void spawnBurstDome(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        DomeParticleSystem.spawnDome(world, pos, radius, height, density, particleType, random);
    }

    /**
     * Scatters 2 × density particles through a hemispherical shell. Their motion grows with their
     * distance from pos.
     */
    private static void spawnRandomParticles(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        int randomParticleCount = density * 2;
        for (int i = 0; i < randomParticleCount; i++) {
            double theta = random.method_43058() * 2 * Math.PI;
            double phi = random.method_43058() * Math.PI;
            // The shell distance r is drawn between half the radius and the full radius, so the
            // space close to pos stays empty.
            double r = radius * (0.5f + random.method_43058() * 0.5f);

            double x = r * Math.sin(phi) * Math.cos(theta);
            double y = r * Math.cos(phi);
            double z = r * Math.sin(phi) * Math.sin(theta);
            // Taking the absolute value folds the lower half of the sphere up into the upper half.
            // Example: r = 2 with phi near π gives y ≈ −2, which becomes 2.
            y = Math.abs(y);
            // Points above height are flattened onto that height while x and z keep their values.
            // In the example above, a height of 1 caps y at 1.
            y = Math.min(y, height);

            // Horizontal motion is 0.03 times the offset, pushing particles outward. Vertical
            // motion starts at 0.05 and gains 0.02 per block of height.
            float vx = (float)x * 0.03f;
            float vy = 0.05f + (float)y * 0.02f;
            float vz = (float)z * 0.03f;

            world.method_8406(particleType, pos.field_1352 + x, pos.field_1351 + y, pos.field_1350 + z, vx, vy, vz);
        }
    }

    // Helper method to create colored dust particles
    public static class_2390 createColoredDustParticle(int r, int g, int b, float scale) {
        // Converts each 0–255 channel to a 0–1 float without clamping. For example, (255, 128, 0)
        // becomes (1.0, about 0.502, 0.0).
        float rf = r / 255.0f;
        float gf = g / 255.0f;
        float bf = b / 255.0f;
        return new class_2390(new Vector3f(rf, gf, bf), scale);
    }

    /**
     * Empty on purpose. Calling it loads this class, and loading runs every static registration
     * above in declaration order.
     */
    public static void init() {}
}
