/*
 * Takes over drawing of the target button when the config option customJoinButton is on and the
 * button's message equals the translatable text menu.development or menu.server. Instead of the
 * default look, it draws a texture from thematic's widgets.png: plain white at the widget's alpha
 * for menu.server, tinted with RGB 0.75, 0.5625, 0 for menu.development. The label is then drawn
 * through the shadowed method_48589.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.mod.Thematic;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4264;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4264.class)
public abstract class CustomMultiplayerButtonMixin extends class_339 {

	@Unique
	private static final class_2960 PURPLE_TEXTURE = new class_2960("thematic", "textures/gui/widgets.png");

	public CustomMultiplayerButtonMixin(int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	@Shadow
	protected abstract int method_49602();

	@Inject(method = "renderButton", at = @At("HEAD"), cancellable = true)
	protected void thematic$renderServerButton(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		if (!Thematic.config.customJoinButton()) return;
		boolean development = this.method_25369().method_44745(class_2561.method_43471("menu.development"));
		boolean official = this.method_25369().method_44745(class_2561.method_43471("menu.server"));
		// Any other button keeps its vanilla rendering, because ci.cancel below is reached only
		// for these two messages.
		if (!development && !official)
			return;
		ci.cancel();
		class_310 minecraftClient = class_310.method_1551();
		if (official) {
			// The color is reset to opaque white after each draw, so later rendering is not tinted
			// or faded.
			context.method_51422(1.0F, 1.0F, 1.0F, this.field_22765);
			RenderSystem.enableBlend();
			RenderSystem.enableDepthTest();
			context.method_49697(PURPLE_TEXTURE, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), 20, 4, 200, 20, 0, method_49602());
			context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
		}
		if (development) {
			context.method_51422(0.75F, 0.5625F, 0.0F, this.field_22765);
			RenderSystem.enableBlend();
			RenderSystem.enableDepthTest();
			// The arguments match the official branch; only the tint set above differs.
			context.method_49697(PURPLE_TEXTURE, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), 20, 4, 200, 20, 0, method_49602());
			context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
		}
		// The text color is 16777215 (0xFFFFFF) when field_22763 is set and 10526880 (0xA0A0A0)
		// otherwise. Alpha field_22765 is scaled to 0–255 and shifted into the top byte; for
		// example, alpha 1.0 gives 255, so white becomes 0xFFFFFFFF.
		int i = this.field_22763 ? 16777215 : 10526880;
		this.method_48589(context, minecraftClient.field_1772, i | class_3532.method_15386(this.field_22765 * 255.0F) << 24);
	}

	@Shadow
	public abstract void method_48589(class_332 context, class_327 textRenderer, int color);
}
