// Stand-in for Point Blank's GunItemRenderer: the gun's GeckoLib item renderer; its reticle and
// picture-in-picture passes draw nothing.
package com.vicmatskiv.pointblank.client.render;

import com.vicmatskiv.pointblank.item.GunItem;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Each reticle and picture-in-picture method only stores its pass, which getRenderPass then
 * reports until the next such call; nothing sets it back to MAIN_ITEM.
 */
public class GunItemRenderer extends GeoItemRenderer<GunItem> implements RenderPassGeoRenderer<GunItem>, RenderApprover {
    protected RenderPass renderPass = RenderPass.MAIN_ITEM;

    public GunItemRenderer(GeoModel<GunItem> model) {
        super(model);
    }

    @Override
    public class_2960 getTextureLocation(GunItem animatable) {
        return getGeoModel().getTextureResource(animatable);
    }

    @Override
    public RenderPass getRenderPass() {
        return this.renderPass;
    }

    public void renderReticleWithParallax(class_4587 poseStack, GeoBone reticleBone, class_4588 buffer, int packedLight,
                                          float red, float green, float blue, double fade, float maxVisibleAngleCos) {
        this.renderPass = RenderPass.RETICLE;
    }

    public void renderPipMask(class_4587 poseStack, GeoBone pipBone, class_4588 buffer, int packedLight,
                              float red, float green, float blue, double fade) {
        this.renderPass = RenderPass.PIP_MASK;
    }

    public void renderPipOverlay(class_4587 poseStack, GeoBone pipBone, class_4588 buffer, int packedLight,
                                 float red, float green, float blue, double fade, boolean isParallaxEnabled) {
        this.renderPass = RenderPass.PIP_OVERLAY;
    }

    public void renderPip(class_4587 poseStack, GeoBone pipBone, class_4588 buffer, int packedLight,
                          float red, float green, float blue, double fade) {
        this.renderPass = RenderPass.PIP;
    }
}
