package bond.thematic.api.ability;

/**
 * Marker for abilities whose animation poses both arms.
 */
public interface ITwoHandedAnimation extends IAbilityLike {
}
