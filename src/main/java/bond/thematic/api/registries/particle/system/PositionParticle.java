package bond.thematic.api.registries.particle.system;

/**
 * A position or direction vector, depending on the particle system it is sent to.
 */
public record PositionParticle(double x, double y, double z) {
}
