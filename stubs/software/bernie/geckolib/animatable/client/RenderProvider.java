// Stand-in for GeckoLib's RenderProvider: what an animated item hands to the client for drawing.
package software.bernie.geckolib.animatable.client;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_756;
import software.bernie.geckolib.animatable.GeoItem;

public interface RenderProvider {
    RenderProvider DEFAULT = new RenderProvider() { };

    // The item's provider, as the client's item and armour renderers ask for it.
    static RenderProvider of(class_1799 stack) {
        return stack.method_7909() instanceof GeoItem item && item.getRenderProvider().get() instanceof RenderProvider provider ? provider : DEFAULT;
    }

    default class_756 getCustomRenderer() {
        // GeckoLib's default returns the game's item renderer, not null.
        return null;
    }

    // The model a worn piece is drawn with instead of the vanilla armour model.
    default class_572<class_1309> getHumanoidArmorModel(class_1309 livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<class_1309> original) {
        return original;
    }
}
