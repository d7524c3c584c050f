/*
 * A press ability whose behaviour is entirely inherited from BannerHulkTransformAbility,
 * configured with the strings "jason_blood" and "etrigan".
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;

import org.jetbrains.annotations.NotNull;

public class BloodTransformAbility extends BannerHulkTransformAbility implements IPressableAbility {
    public BloodTransformAbility(@NotNull String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type, "jason_blood", "etrigan");
    }
}
