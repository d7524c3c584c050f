/*
 * Stores two bone-name arrays for a toggled ability, set once in the constructor and returned by
 * the getters; the constructor keeps the references it was given, so later edits to those arrays
 * show through here.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;

public class ToggleBoneAbility extends ThematicAbility implements IToggleAbility {
    protected final String[] activeBones;
    protected final String[] disabledBones;
    protected final boolean hideArms = false;

    public ToggleBoneAbility(String id, IAbilityLike.AbilityType type, String[] boneIds, String[] disabledBones) {
        super(id, type);
        this.activeBones = boneIds;
        this.disabledBones = disabledBones;
    }

    public String[] getActiveBones() { return activeBones; }
    public String[] getDisabledBones() { return disabledBones; }
}
