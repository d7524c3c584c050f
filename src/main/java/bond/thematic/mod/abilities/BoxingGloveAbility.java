/*
 * Permanently gives the item "thematic:boxing_glove;1" through GiveItemPermanentlyAbility.
 */
package bond.thematic.mod.abilities;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

public class BoxingGloveAbility extends GiveItemPermanentlyAbility {

    public BoxingGloveAbility(String abilityId) {
        super(abilityId, "thematic:boxing_glove;1");
    }

    @Override
    public boolean giveItem(class_1309 livingEntity) {
        if (livingEntity instanceof class_1657 playerEntity) {
            playerEntity.method_7353(class_2561.method_30163("Right click to use your boxing glove!"), true);
        }
        // The hint is sent before the item is given, and the inherited result is returned
        // unchanged.
        return super.giveItem(livingEntity);
    }
}
