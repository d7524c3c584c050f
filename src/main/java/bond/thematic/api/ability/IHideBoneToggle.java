package bond.thematic.api.ability;

/**
 * Names of bones that do not exist on the model are ignored rather than treated as errors.
 */
public interface IHideBoneToggle extends IAbilityLike {

    /**
     * gets the bones that should be hidden from view at any given time, with names of parts that do not exist simply left alone
     *
     * @return the names of each bone to hide
     */
    String[] getHiddenBones();

    /**
     * gets the bones that should be revealed when the player is actively mid ability
     * usually this is the name of the model, but not always
     *
     * @return the names of each bone to reveal
     */
    default String[] getVisibleBones() {
        // By default no bones are revealed.
        return new String[0];
    }
}
