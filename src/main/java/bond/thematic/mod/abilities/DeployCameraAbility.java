/*
 * Gives the thematic:camera;1 item through GiveItemPermanentlyAbility and, for players, shows a
 * hint about using it.
 */
package bond.thematic.mod.abilities;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

public class DeployCameraAbility extends GiveItemPermanentlyAbility {
    public DeployCameraAbility(String abilityId) {
        super(abilityId, "thematic:camera;1");
    }

    @Override
    public boolean giveItem(class_1309 livingEntity) {
        if (livingEntity instanceof class_1657 playerEntity) {
            // The hint is sent before the parent call, so it appears even when super.giveItem
            // returns false.
            playerEntity.method_7353(class_2561.method_30163("Right click to use camera!"), true);
        }
        return super.giveItem(livingEntity);
    }
}
