// Stand-in for GeckoLib's DefaultedGeoModel: asset paths derived from one id and a subtype folder.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private class_2960 modelPath;
    private class_2960 texturePath;
    private class_2960 animationsPath;

    public DefaultedGeoModel(class_2960 assetSubpath) {
        this.modelPath = buildFormattedModelPath(assetSubpath);
        this.texturePath = buildFormattedTexturePath(assetSubpath);
        this.animationsPath = buildFormattedAnimationPath(assetSubpath);
    }

    protected abstract String subtype();

    public DefaultedGeoModel<T> withAltModel(class_2960 altPath) {
        this.modelPath = buildFormattedModelPath(altPath);
        return this;
    }

    public DefaultedGeoModel<T> withAltAnimations(class_2960 altPath) {
        this.animationsPath = buildFormattedAnimationPath(altPath);
        return this;
    }

    public DefaultedGeoModel<T> withAltTexture(class_2960 altPath) {
        this.texturePath = buildFormattedTexturePath(altPath);
        return this;
    }

    public class_2960 buildFormattedModelPath(class_2960 basePath) {
        return withPath(basePath, "geo/" + subtype() + "/", ".geo.json");
    }

    public class_2960 buildFormattedAnimationPath(class_2960 basePath) {
        return withPath(basePath, "animations/" + subtype() + "/", ".animation.json");
    }

    public class_2960 buildFormattedTexturePath(class_2960 basePath) {
        return withPath(basePath, "textures/" + subtype() + "/", ".png");
    }

    private static class_2960 withPath(class_2960 basePath, String prefix, String suffix) {
        return class_2960.method_43902(basePath.method_12836(), prefix + basePath.method_12832() + suffix);
    }

    @Override
    public class_2960 getModelResource(T animatable) {
        return this.modelPath;
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        return this.texturePath;
    }

    @Override
    public class_2960 getAnimationResource(T animatable) {
        return this.animationsPath;
    }
}
