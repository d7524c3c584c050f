/*
 * Implements a toggle ability whose overlay stretches a texture across the whole scaled screen at
 * 40% opacity. Depth testing and depth writes are off only while the texture is drawn, and the
 * shader color is reset afterward. Client-side event wiring is delegated to ClientHunterVision.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public class HunterVisionAbility extends ThematicAbility implements IToggleAbility {
    public HunterVisionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void localEvents() {
        ClientHunterVision.localEvents(this);
    }

    @Override
    public void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight) {
        RenderSystem.enableBlend();
        RenderSystem.disableDepthTest();
        // With depth writes and depth tests off, the overlay draws over everything without
        // changing the depth buffer. Both settings are restored after the draw.
        RenderSystem.depthMask(false);

        context.method_51422(1.0F, 1.0F, 1.0F, 0.4F); // Adjust color and alpha as needed
        // The region size and the texture size both equal the scaled screen size, so the texture
        // maps exactly once across the screen at z -90.
        context.method_25291(texture, 0, 0, -90, 0.0F, 0.0F, scaledWidth, scaledHeight, scaledWidth, scaledHeight);

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F); // Reset the shader color
        RenderSystem.defaultBlendFunc();
    }

    public class_2960 getIcon() {
        return class_2960.method_43902("thematic", "textures/gui/frenzied_swipes.png");
    }
}
