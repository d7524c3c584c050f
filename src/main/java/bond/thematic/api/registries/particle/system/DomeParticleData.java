/*
 * Bundles a particle type, radius, height and density with the dome shape to draw; the factories
 * fix the shape so callers pass only the numbers.
 */
package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2394;

/**
 * Parameters of a dome-shaped effect and which shape of it to spawn.
 */
public record DomeParticleData(class_2394 particleType, float radius, float height, int density, DomeEffectType effectType) {

    /**
     * Only three of the six shapes have a factory below; the others need the record's own
     * constructor.
     */
    public enum DomeEffectType {
        FULL_DOME,
        DOME_ONLY,
        BURST_ONLY,
        ATMOSPHERIC,
        COLUMN,
        EXPANDING_RING
    }

    public static DomeParticleData fullDome(class_2394 particleType, float radius, float height, int density) {
        return new DomeParticleData(particleType, radius, height, density, DomeEffectType.FULL_DOME);
    }

    public static DomeParticleData atmospheric(class_2394 particleType, float radius, float height, int density) {
        return new DomeParticleData(particleType, radius, height, density, DomeEffectType.ATMOSPHERIC);
    }

    /**
     * Height is set to 0, since a ring on the ground has none.
     */
    public static DomeParticleData expandingRing(class_2394 particleType, float radius, int density) {
        return new DomeParticleData(particleType, radius, 0, density, DomeEffectType.EXPANDING_RING);
    }
}
