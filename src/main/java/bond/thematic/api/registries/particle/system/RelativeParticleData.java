package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2394;

/**
 * One particle of the given type, with the vector as its velocity.
 */
public record RelativeParticleData(class_2394 particleType, double vectorX, double vectorY, double vectorZ) {
}
