/*
 * Gives the thematic:taser;1 item through GiveItemPermanentlyAbility, and adds a usage hint for
 * players when the toggle event fires.
 */
package bond.thematic.mod.abilities;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

public class DeployTaserAbility extends GiveItemPermanentlyAbility {
    public DeployTaserAbility(String abilityId) {
        super(abilityId, "thematic:taser;1");
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        // The parent toggle runs first; the hint follows for players only, with true passed as
        // method_7353's second argument.
        super.toggleOnEvent(livingEntity);
        if (livingEntity instanceof class_1657 playerEntity) {
            playerEntity.method_7353(class_2561.method_30163("Right click to use taser!"), true);
        }
    }

}
