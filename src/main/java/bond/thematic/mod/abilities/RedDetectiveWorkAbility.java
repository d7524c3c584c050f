/*
 * Offers a toggle form of the yellow detective-work ability whose client events go through
 * ClientCanaryWork and which shows a red icon.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IToggleAbility;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

public class RedDetectiveWorkAbility extends YellowDetectiveWorkAbility implements IToggleAbility {
    public RedDetectiveWorkAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        ClientCanaryWork.localEvents(this);
    }

    @Override
    public class_2960 getIcon() {
        return class_2960.method_43902("thematic", "textures/gui/detective_work_red.png");
    }
}
