package bond.thematic.api.ability;

/**
 * A press ability that hides model bones while it is active, e.g. a thrown helmet. Names of bones
 * that do not exist are ignored.
 */
public interface IHideBonePress extends IAbilityLike {

    String[] getHiddenBones();

    /**
     * Bones revealed while the ability is active; none by default.
     */
    default String[] getVisibleBones() {
        // A new empty array on each call, never null.
        return new String[0];
    }
}
