package bond.thematic.api.registries.particle.system;

import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_5819;

/**
 * Client-side shapes for dome effects, all centred on pos. Density is the number of particles of
 * each shape.
 */
public final class DomeParticleSystem {

    private DomeParticleSystem() {
    }

    /**
     * The dome shell followed by a burst from its centre.
     */
    public static void spawnDomeEffect(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType) {
        // One random shared by both shapes.
        class_5819 random = world.method_8409();
        spawnDome(world, pos, radius, height, density, particleType, random);
        // Density counts per shape, so the whole effect spawns 2 × density particles.
        spawnBurst(world, pos, radius, density, particleType, random);
    }

    /**
     * Points on the upper half of an ellipsoid: radius wide, height tall.
     */
    public static void spawnDome(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        for (int i = 0; i < density; i++) {
            // phi is drawn evenly rather than its cosine, so points bunch toward the top of the
            // dome.
            double theta = random.method_43058() * Math.PI * 2;
            // phi stops at pi/2, so cos(phi) is never negative and no point falls below pos.
            double phi = random.method_43058() * Math.PI / 2;
            double x = pos.field_1352 + Math.sin(phi) * Math.cos(theta) * radius;
            double y = pos.field_1351 + Math.cos(phi) * height;
            double z = pos.field_1350 + Math.sin(phi) * Math.sin(theta) * radius;
            world.method_8406(particleType, x, y, z, 0, 0, 0);
        }
    }

    /**
     * Particles thrown outward from the centre, faster for a larger radius.
     */
    public static void spawnBurst(class_1937 world, class_243 pos, float radius, int density, class_2394 particleType, class_5819 random) {
        // Speed per tick grows with the radius: radius 10 gives 0.5.
        double speed = radius * 0.05;
        for (int i = 0; i < density; i++) {
            double theta = random.method_43058() * Math.PI * 2;
            double phi = random.method_43058() * Math.PI / 2;
            double vx = Math.sin(phi) * Math.cos(theta) * speed;
            double vy = Math.cos(phi) * speed;
            double vz = Math.sin(phi) * Math.sin(theta) * speed;
            // Every particle starts at one point 0.1 above pos; only the velocities differ.
            world.method_8406(particleType, pos.field_1352, pos.field_1351 + 0.1, pos.field_1350, vx, vy, vz);
        }
    }

    /**
     * Particles scattered through the cylinder of the given radius and height, drifting slowly up.
     */
    public static void spawnAtmosphericParticles(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        for (int i = 0; i < density; i++) {
            double angle = random.method_43058() * Math.PI * 2;
            // The square root spreads points evenly over the disc's area; a plain random distance
            // would crowd the middle.
            double distance = Math.sqrt(random.method_43058()) * radius;
            double x = pos.field_1352 + Math.cos(angle) * distance;
            double y = pos.field_1351 + random.method_43058() * height;
            double z = pos.field_1350 + Math.sin(angle) * distance;
            // Upward drift between 0.01 and 0.03 per tick.
            world.method_8406(particleType, x, y, z, 0, 0.01 + random.method_43058() * 0.02, 0);
        }
    }

    /**
     * A rising column a tenth of the radius wide, reaching height.
     */
    public static void spawnColumn(class_1937 world, class_243 pos, float radius, float height, int density, class_2394 particleType, class_5819 random) {
        // Radius 10 gives a width of 1 on each side of the centre, so the column is 2 blocks
        // across.
        double width = radius * 0.1;
        for (int i = 0; i < density; i++) {
            double x = pos.field_1352 + (random.method_43058() - 0.5) * 2 * width;
            double y = pos.field_1351 + random.method_43058() * height;
            double z = pos.field_1350 + (random.method_43058() - 0.5) * 2 * width;
            world.method_8406(particleType, x, y, z, 0, 0.05, 0);
        }
    }

    /**
     * An evenly spaced ring on the ground moving outward to reach radius in about 20 ticks.
     */
    public static void spawnExpandingRing(class_1937 world, class_243 pos, float radius, int density, class_2394 particleType, class_5819 random) {
        // Radius 6 gives 0.3 per tick, which covers 6 blocks in 20 ticks if nothing slows the
        // particles.
        double speed = radius / 20.0;
        double offset = random.method_43058() * Math.PI * 2;
        for (int i = 0; i < density; i++) {
            // Density 8 puts one particle every 45 degrees; the random offset turns the whole
            // ring; density 0 spawns nothing.
            double angle = offset + (double) i / density * Math.PI * 2;
            world.method_8406(particleType, pos.field_1352, pos.field_1351 + 0.1, pos.field_1350, Math.cos(angle) * speed, 0, Math.sin(angle) * speed);
        }
    }
}
