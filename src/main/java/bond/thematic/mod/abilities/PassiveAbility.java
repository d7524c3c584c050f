package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

/**
 * An ability without a key: it works for as long as the suit is worn. Subclasses hook their
 * effect into serverEvents; on its own it is a marker the code tests with hasAbility (for example
 * weakness_kryptonite or speed_mirage).
 */
public class PassiveAbility extends ThematicAbility {
    public PassiveAbility(String abilityId) {
        // Always PASSIVE, so it has no key.
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }
}
