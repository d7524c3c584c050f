/*
 * Replaces the target screen's layout when its shadowed text field_2457 contains any of several
 * keywords, showing a message, an Install Now button and a back button instead. Install Now calls
 * PackwizVerify.startUpdate, and both its status callback and its completion are passed to
 * class_310.method_1551().execute before they touch any widget. The isInstalling flag is shared
 * with the Escape override, so the screen cannot be closed with Escape while an update runs. A
 * local AtomicBoolean turns the same button into an exit action once an update finishes with code
 * 0.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.util.PackwizVerify;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_7842;
import net.minecraft.class_7845;
import net.minecraft.class_7940;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_419.class)
public abstract class ConnectScreenMixin extends class_437 {

	@Unique
	private static final class_2561 TO_TITLE_TEXT = class_2561.method_43471("gui.toTitle");

	@Unique
	private boolean isInstalling = false;

	@Shadow
	@Final
	@Mutable
	private class_2561 field_2457;

	@Shadow
	@Final
	private class_7845 field_44552;

	@Shadow
	@Final
	private class_437 field_2456;

	protected ConnectScreenMixin(class_2561 title) {
		super(title);
	}

	// prevents user from exiting the screen while installing
	@Inject(method = "shouldCloseOnEsc", at = @At("RETURN"), cancellable = true)
	public void shouldCloseOnEsc(CallbackInfoReturnable<Boolean> cir) {
		// Both branches set a value, so when no install is running Escape always closes this
		// screen, whatever the original method returned.
		if (isInstalling) {
			cir.setReturnValue(false);
		} else {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "init", at = @At("HEAD"), cancellable = true)
	protected void init(CallbackInfo ci) {
		// Lowercasing makes the keyword match ignore case; for example, text containing "Registry"
		// matches "registry".
		String reasonString = field_2457.getString().toLowerCase();
		if (reasonString.contains("internal exception")
				|| reasonString.contains("registry")
				|| reasonString.contains("channel")
				|| reasonString.contains("packet")
				|| reasonString.contains("incompatible")
				|| reasonString.contains("handshake")
				|| reasonString.contains("mismatch")) {
			// The text is replaced before the message widget is built, so the widget shows the new
			// text.
			field_2457 = class_2561.method_30163("Incompatible Modpack, to join the server you need additional mods.");
			field_44552.method_46458().method_46467().method_46464(10);

			class_7845.class_7939 row = field_44552.method_47610(1);
			row.method_47612(new class_7842(field_22785, field_22793));
			class_7940 messageWidget = new class_7940(field_2457, field_22793);
			messageWidget.method_48984(field_22789 - 50);
			messageWidget.method_48981(true);
			row.method_47612(messageWidget);

			// The AtomicBoolean lets the button lambda keep state between clicks; it becomes true
			// only after a successful update, and from then on a click calls
			// PackwizVerify.exitApplication instead.
			AtomicBoolean isUpdated = new AtomicBoolean(false);

			class_4185 quitButton = class_4185.method_46430(TO_TITLE_TEXT, button -> field_22787.method_1507(field_2456)).method_46431();
			class_4185 buttonWidget = class_4185.method_46430(class_2561.method_30163("Install Now"), button -> {
				if (isUpdated.get()) {
					PackwizVerify.exitApplication();
					return;
				}
				// Both buttons are disabled and isInstalling is set before the update starts, so a
				// second click or leaving mid-install is blocked until the completion callback
				// enables them again.
				button.field_22763 = false;
				quitButton.field_22763 = false;
				isInstalling = true;
				PackwizVerify.startUpdate(
						"https://modpack.example/pack.toml",
						status -> class_310.method_1551().execute(() ->
								messageWidget.method_25355(class_2561.method_30163(status))
						)
				).thenAccept(exitCode -> class_310.method_1551().execute(() -> {
					quitButton.field_22763 = true;
					isInstalling = false;
					// Only exit code 0 counts as success; any other code leaves isUpdated false,
					// so the next click retries the update.
					if (exitCode == 0) {
						isUpdated.set(true);
						button.field_22763 = true;
						button.method_25355(class_2561.method_30163("Restart Game"));
						messageWidget.method_25355(class_2561.method_30163("Update Complete! Please restart the game."));
					} else {
						button.field_22763 = true;
						button.method_25355(class_2561.method_30163("Retry Update"));
						messageWidget.method_25355(class_2561.method_30163("Update Failed! Please check logs."));
					}
				}));
			}).method_46431();
			row.method_47612(buttonWidget);
			row.method_47612(quitButton);

			field_44552.method_48222();
			field_44552.method_48206(this::method_37063);
			method_48640();
			// Cancelling skips the original init, so its own setup does not run alongside this
			// layout.
			ci.cancel();
		}
	}
}
