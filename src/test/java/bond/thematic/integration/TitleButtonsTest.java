package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.mixin.core.client.CustomMultiplayerButtonMixin;
import bond.thematic.mod.Thematic;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TitleButtonsTest {
    private final List<String> drawn = new ArrayList<>();
    private final class_332 context = new class_332(class_310.method_1551(), null) {
        @Override
        public void method_51422(float red, float green, float blue, float alpha) {
            drawn.add("color " + red + " " + green + " " + blue + " " + alpha);
        }

        @Override
        public void method_49697(class_2960 id, int x, int y, int width, int height, int outerBorder, int innerBorder, int u, int v, int textureWidth, int textureHeight) {
            drawn.add(id + " " + width + "x" + height);
        }
    };

    private CallbackInfo render(String key, boolean active) {
        CustomMultiplayerButtonMixin button = new CustomMultiplayerButtonMixin(10, 20, 200, 20, class_2561.method_43471(key)) {
            @Override
            protected int method_49602() {
                return 46;
            }

            @Override
            public void method_48589(class_332 context, class_327 textRenderer, int color) {
                drawn.add("text " + Integer.toHexString(color));
            }
        };
        button.field_22763 = active;
        CallbackInfo renderButton = new CallbackInfo("renderButton", true);
        Woven.call(button, "thematic$renderServerButton", context, 0, 0, 0f, renderButton);
        return renderButton;
    }

    @Test
    void serverAndDevelopmentButtonsAreRedrawn() {
        TestGame.start();
        assertTrue(render("menu.server", true).isCancelled());
        assertEquals(List.of("color 1.0 1.0 1.0 1.0", "thematic:textures/gui/widgets.png 200x20", "color 1.0 1.0 1.0 1.0", "text ffffffff"), drawn);
        drawn.clear();
        assertTrue(render("menu.development", false).isCancelled());
        assertEquals(List.of("color 0.75 0.5625 0.0 1.0", "thematic:textures/gui/widgets.png 200x20", "color 0.75 0.5625 0.0 1.0", "text ffa0a0a0"), drawn);
        drawn.clear();
        assertFalse(render("menu.singleplayer", true).isCancelled());
        assertEquals(List.of(), drawn);

        Thematic.config.customJoinButton(false);
        try {
            assertFalse(render("menu.server", true).isCancelled(), "the config turns it off");
        } finally {
            Thematic.config.customJoinButton(true);
        }
    }
}
