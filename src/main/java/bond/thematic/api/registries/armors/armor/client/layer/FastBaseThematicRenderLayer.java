package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.RenderProfiler;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Base of the ability render layers of a suit: the layer draws only while its ability shows on
 * the wearer, and each pass is timed into the RenderProfiler. With ENABLE_OPTIMIZATION the
 * visibility test runs once per wearer tick and the frames in between reuse the answer.
 */
public abstract class FastBaseThematicRenderLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * Static, so one switch covers every layer at once. When false, isVisible runs on every frame
     * instead of once per change of the wearer's field_6012.
     */
    public static boolean ENABLE_OPTIMIZATION = true;
    protected static final int FULL_BRIGHT = 0xF000F0;

    /**
     * The ability this layer draws, used for the visibility test, the asset lookup and the
     * profiler key.
     */
    protected final String abilityId;
    // Per wearer: {age the answer was taken at, 1 if visible}.
    private final Map<class_1297, int[]> visibility = new WeakHashMap<>();

    protected FastBaseThematicRenderLayer(GeoRenderer<T> renderer, String abilityId) {
        super(renderer);
        this.abilityId = abilityId;
    }

    @Override
    public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_1921 renderType, class_4597 bufferSource,
                       class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        // Null when the renderer is not a GeoArmorRenderer or its current entity is not a
        // class_1309. In that case nothing is drawn and nothing is recorded.
        class_1309 wearer = getWearer();
        if (wearer == null) return;
        // Timing starts before shouldRender, so a visibility test that misses the cache counts
        // toward the recorded time.
        long start = System.nanoTime();
        try {
            if (shouldRender(wearer)) {
                renderLayer(poseStack, animatable, bakedModel, wearer, bufferSource, partialTick, packedLight, packedOverlay);
            }
        } finally {
            // The key is the subclass's simple name plus the ability id, so two layers of one
            // class on different abilities are recorded apart.
            RenderProfiler.record(getClass().getSimpleName() + " " + abilityId, System.nanoTime() - start);
        }
    }

    /**
     * Frames within one value of the wearer's field_6012 reuse the stored answer. Any change of
     * that value, up or down, triggers a new test. Map keys are weak, so an entry can go once
     * nothing else holds the wearer.
     */
    private boolean shouldRender(class_1309 wearer) {
        if (!ENABLE_OPTIMIZATION) return isVisible(wearer);
        int[] cached = visibility.get(wearer);
        if (cached == null || cached[0] != wearer.field_6012) {
            cached = new int[]{wearer.field_6012, isVisible(wearer) ? 1 : 0};
            visibility.put(wearer, cached);
        }
        return cached[1] == 1;
    }

    /**
     * Whether the ability's effect shows on this wearer now.
     */
    protected abstract boolean isVisible(class_1309 wearer);

    protected abstract void renderLayer(class_4587 poseStack, T animatable, @Nullable BakedGeoModel bakedModel, class_1309 wearer,
                                        class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay);

    @Nullable
    protected class_1309 getWearer() {
        // Both checks are pattern matches, so a mismatch yields null rather than an exception.
        return renderer instanceof GeoArmorRenderer<?> armorRenderer && armorRenderer.getCurrentEntity() instanceof class_1309 living ? living : null;
    }

    @Nullable
    protected ThematicAbility ability(class_1309 wearer) {
        return ThematicHelper.getAbility(wearer, abilityId);
    }

    /**
     * The ability's own texture asset when its suit entry gives one, else the default; both are
     * paths in the thematic namespace.
     */
    protected class_2960 texture(class_1309 wearer, String fallback) {
        ThematicAbility ability = ability(wearer);
        // Each link is checked, so a missing ability, assets entry or texture all fall back.
        String path = ability != null && ability.assets() != null && ability.assets().texture() != null ? ability.assets().texture() : fallback;
        return class_2960.method_43902("thematic", path);
    }

    /**
     * Same lookup as texture, but for the model path.
     */
    protected class_2960 modelId(class_1309 wearer, String fallback) {
        ThematicAbility ability = ability(wearer);
        String path = ability != null && ability.assets() != null && ability.assets().model() != null ? ability.assets().model() : fallback;
        return class_2960.method_43902("thematic", path);
    }

    /**
     * A separate effect model (beam, shield) from the GeckoLib cache; null when it is not loaded.
     */
    @Nullable
    protected BakedGeoModel effectModel(class_2960 id) {
        // Null when no model is baked under this id, and renderBones then draws nothing.
        return GeckoLibCache.getBakedModels().get(id);
    }

    /**
     * Draws the named bone with its children, or every top-level bone when boneName is null,
     * tinted with the RGB color.
     */
    protected void renderBones(class_4587 poseStack, T animatable, @Nullable BakedGeoModel model, @Nullable String boneName, class_1921 renderType,
                               class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay, int color, float alpha) {
        // A null model draws nothing. Callers pass effectModel results straight in.
        if (model == null) return;
        // An unknown bone name gives an empty list, so nothing is drawn and no error is raised.
        List<GeoBone> bones = boneName == null ? model.topLevelBones() : model.getBone(boneName).map(List::of).orElse(List.of());
        // Only the low 24 bits count. For example 0xFFD700 gives red 1.0, green 215/255 ≈ 0.84 and
        // blue 0.
        float red = (color >> 16 & 255) / 255f, green = (color >> 8 & 255) / 255f, blue = (color & 255) / 255f;
        // Fetched once and shared by every bone drawn in this call.
        class_4588 buffer = bufferSource.getBuffer(renderType);
        for (GeoBone bone : bones) {
            renderer.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /**
     * Moves the pose to a bone's pivot (model pixels, 1/16 block) of the suit model.
     */
    protected void translateToBone(class_4587 poseStack, @Nullable BakedGeoModel model, String boneName) {
        if (model == null) return;
        // Pivots are in model pixels: a pivot of (8, 24, 0) moves the pose by (0.5, 1.5, 0). A
        // missing bone leaves the pose unchanged.
        model.getBone(boneName).ifPresent(bone -> poseStack.method_46416(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f));
    }

    /**
     * Ticks the ability has been active: its duration minus the time left.
     */
    protected float elapsedTicks(class_1309 wearer) {
        ThematicAbility ability = ability(wearer);
        // For example a duration of 100 with 85 left gives 15. Without the ability it is 0. If the
        // cooldown exceeds the duration the result is negative.
        return ability != null ? (float) (ability.duration(wearer) - ability.getCooldown(wearer)) : 0;
    }
}
