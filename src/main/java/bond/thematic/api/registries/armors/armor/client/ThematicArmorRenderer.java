package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * GeckoLib renderer of a worn suit. Assets follow the suit id: geo/armor/<id>.geo.json,
 * textures/armor/<id>.png and animations/armor/<id>.animation.json in the thematic namespace.
 */
public class ThematicArmorRenderer extends GeoArmorRenderer<ThematicArmor> {

    public ThematicArmorRenderer() {
        super(new GeoModel<>() {
            @Override
            public class_2960 getModelResource(ThematicArmor armor) {
                return class_2960.method_43902("thematic", "geo/armor/" + armor.getArmorId() + ".geo.json");
            }

            @Override
            public class_2960 getTextureResource(ThematicArmor armor) {
                return class_2960.method_43902("thematic", "textures/armor/" + armor.getArmorId() + ".png");
            }

            @Override
            public class_2960 getAnimationResource(ThematicArmor armor) {
                return class_2960.method_43902("thematic", "animations/armor/" + armor.getArmorId() + ".animation.json");
            }
        });
    }
}
