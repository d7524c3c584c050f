/*
 * An empty record with no components, so any two instances are equal.
 */
package bond.thematic.api.registries.particle.system;

public record PoofParticle() {
}
