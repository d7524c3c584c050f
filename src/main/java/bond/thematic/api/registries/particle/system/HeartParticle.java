package bond.thematic.api.registries.particle.system;

/**
 * Carries no data: the heart burst is spawned at the given position.
 */
public record HeartParticle() {
}
