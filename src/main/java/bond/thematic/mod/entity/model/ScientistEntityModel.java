/*
 * Geo model for the scientist entity that picks one of two looks from the entity's TYPE data
 * value. A value of 1 selects the silas_stone model and texture, and any other value selects the
 * star_labs pair. The texture and model lookups each read the value again on every call, so both
 * follow the current data. The base armor animation file is returned as the fallback animation
 * list.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.ScientistEntity;

import java.util.Objects;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ScientistEntityModel extends DefaultedEntityGeoModel<ScientistEntity> {

    /**
     * The model argument becomes the id path under "thematic", and the true flag is passed
     * straight to the defaulted base model.
     */
    public ScientistEntityModel(String model) {
        super(new class_2960("thematic", model), true);
    }

    @NotNull
    public static class_2960[] getIdentifiers(){
        return new class_2960[] {
                Objects.requireNonNull(class_2960.method_43902("thematic", "animations/armor/base.animation.json"))
        };
    }

    @Override
    public class_2960 getTextureResource(ScientistEntity animatable) {
        int type = animatable.method_5841().method_12789(ScientistEntity.TYPE);
        if(type == 1){
            return new class_2960("thematic", "textures/entity/silas_stone.png");
        }else{
            return new class_2960("thematic", "textures/entity/star_labs.png");
        }
    }

    @Override
    public class_2960 getModelResource(ScientistEntity animatable) {
        int type = animatable.method_5841().method_12789(ScientistEntity.TYPE);
        if(type == 1){
            return new class_2960("thematic", "geo/entity/silas_stone.geo.json");
        }else{
            return new class_2960("thematic", "geo/entity/star_labs.geo.json");
        }
    }

    @Override
    public class_1921 getRenderType(ScientistEntity animatable, class_2960 texture) {
        // Looks the texture up again from the entity instead of using the texture argument, so the
        // render type always matches the TYPE-chosen texture.
        return class_1921.method_23580(getTextureResource(animatable));
    }

    @Override
    public void setCustomAnimations(ScientistEntity animatable, long instanceId, AnimationState<ScientistEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
    }

    @Override
    public class_2960[] getAnimationResourceFallbacks(ScientistEntity animatable) {
        return getIdentifiers();
    }
}
