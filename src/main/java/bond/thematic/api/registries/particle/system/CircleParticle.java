package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2390;
import net.minecraft.class_2394;

import org.joml.Vector3f;

/**
 * A ring, disc or cylinder of particles: its height, radius, particle count per layer and type.
 */
public record CircleParticle(float height, float radius, int density, class_2394 particleType) {
    /**
     * Shared by every circle built without a type: RGB (0.1, 0.9, 0.1) at scale 1.
     */
    private static final class_2394 DEFAULT_PARTICLE = new class_2390(new Vector3f(0.1f, 0.9f, 0.1f), 1.0f);

    /**
     * For systems that choose their own particle; a green dust is carried.
     */
    public CircleParticle(float height, float radius, int density) {
        this(height, radius, density, DEFAULT_PARTICLE);
    }
}
