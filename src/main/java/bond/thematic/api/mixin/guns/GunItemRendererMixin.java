/*
 * Suppresses the gun renderer's reticle and picture-in-picture drawing for stacks whose tag holds
 * a color key. Each of the four hooks runs at the head of its render method and reads the stack
 * currently being rendered. When the key is present it cancels the call, so that element draws
 * nothing for that stack. Stacks with no tag or without the key render as before.
 */
package bond.thematic.api.mixin.guns;

import com.vicmatskiv.pointblank.client.render.GunItemRenderer;
import com.vicmatskiv.pointblank.client.render.RenderApprover;
import com.vicmatskiv.pointblank.client.render.RenderPass;
import com.vicmatskiv.pointblank.client.render.RenderPassGeoRenderer;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.util.MiscUtil;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

@Mixin(value = GunItemRenderer.class, remap = false)
public abstract class GunItemRendererMixin extends GeoItemRenderer<GunItem> implements RenderPassGeoRenderer<GunItem>, RenderApprover {
    public GunItemRendererMixin(GeoModel<GunItem> model) {
        super(model);
    }

    /**
     * These shadow declarations bind abstract signatures to the renderer's own methods, which
     * supply the bodies at runtime.
     */
    @Override
    @Shadow
    public abstract class_2960 getTextureLocation(GunItem animatable);
    @Shadow
    public abstract RenderPass getRenderPass();
    @Inject(at = @At("HEAD"), method = "renderReticleWithParallax", cancellable = true)
    public void thematic$onReticleRender(class_4587 poseStack, GeoBone reticleBone, class_4588 vertexConsumer, int packedLight, float red, float green, float blue, double fade, float maxVisibleAngleCos, CallbackInfo ci){
        // currentItemStack is the GeckoLib item renderer's stack for the draw in progress; when it
        // is null there is nothing to test, and the reticle draws normally.
        if (this.currentItemStack == null) return;
        class_2487 nbt = MiscUtil.getTag(this.currentItemStack);
        // Only the key's presence matters, not its value, so a color entry of any type or content
        // cancels the reticle.
        if (nbt != null && nbt.method_10545("color")) ci.cancel();
    }

    @Inject(at = @At("HEAD"), method = "renderPipMask", cancellable = true)
    public void thematic$onPipMaskRender(class_4587 poseStack, GeoBone pipBone, class_4588 vertexConsumer, int packedLight, float red, float green, float blue, double fade, CallbackInfo ci){
        // Mirrors the reticle check for the pip mask. The same test repeats in every hook, so a
        // colored stack loses the reticle, mask, overlay and pip together.
        if (this.currentItemStack == null) return;
        class_2487 nbt = MiscUtil.getTag(this.currentItemStack);
        if (nbt != null && nbt.method_10545("color")) ci.cancel();
    }

    @Inject(at = @At("HEAD"), method = "renderPipOverlay", cancellable = true)
    public void thematic$onPipOverlayRender(class_4587 poseStack, GeoBone pipBone, class_4588 vertexConsumer, int packedLight, float red, float green, float blue, double fade, boolean isParallaxEnabled, CallbackInfo ci){
        if (this.currentItemStack == null) return;
        class_2487 nbt = MiscUtil.getTag(this.currentItemStack);
        if (nbt != null && nbt.method_10545("color")) ci.cancel();
    }

    @Inject(at = @At("HEAD"), method = "renderPip", cancellable = true)
    public void thematic$onRenderPip(class_4587 poseStack, GeoBone pipBone, class_4588 vertexConsumer, int packedLight,
                                      float red, float green, float blue, double fade, CallbackInfo ci) {
        if (this.currentItemStack == null) return;
        class_2487 nbt = MiscUtil.getTag(this.currentItemStack);
        if (nbt != null && nbt.method_10545("color")) ci.cancel();
    }
}
