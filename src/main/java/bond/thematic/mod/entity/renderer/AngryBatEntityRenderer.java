/*
 * Bat renderer that hides a bat when it is within 1.0 of the local player, that player has armor,
 * and their bat swarm ability is active. In every other case the bat is drawn through the parent
 * renderer. Both render entry points pass through the custom render method, which makes this
 * check.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.BatswarmAbility;

import net.minecraft.class_1309;
import net.minecraft.class_1420;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_746;
import net.minecraft.class_879;

public class AngryBatEntityRenderer extends class_879 {
    public AngryBatEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    public void render(
            class_1420 mobEntity,
            float limbAngle,
            float limbDistance,
            class_4587 matrixStack,
            class_4597 vertexConsumerProvider,
            int light){
        // The check uses the local client player, so bats are hidden only in the view of the
        // player whose swarm is active.
        var network = class_310.method_1551();
        var client = network.field_1724;
        // Bats right next to a player with an active bat swarm are hidden from that player's view
        if(mobEntity.method_5739(client) > 1.0F || ThematicHelper.getArmor(client) == null || !ThematicHelper.instanceActive((class_1309)client, BatswarmAbility.class))
            super.method_4072(mobEntity, limbAngle, limbDistance, matrixStack, vertexConsumerProvider, light);
    }

    @Override
    public void method_4072(
            class_1420 mobEntity,
            float limbAngle,
            float limbDistance,
            class_4587 matrixStack,
            class_4597 vertexConsumerProvider,
            int light){
        // Sends the parent's render call through the hide check. That check calls the parent's
        // version directly, so there is no recursion.
        render(mobEntity, limbAngle, limbDistance, matrixStack, vertexConsumerProvider, light);
    }
}
