/*
 * Checks which title screen buttons the mod redraws by rendering single buttons into a drawing
 * context whose overrides record calls instead of drawing. The overrides record colours set,
 * textures drawn and text colours. The menu.server and menu.development buttons draw the thematic
 * widgets texture with a tint that depends on whether they are active. Other buttons, and the
 * server button once customJoinButton is off, record only the text call. drawn is cleared between
 * renders.
 */
package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.mod.Thematic;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TitleButtonsTest {
    private final List<String> drawn = new ArrayList<>();
    /**
     * Built with null as its second argument; the overrides never call super, so each call only
     * appends a line to drawn.
     */
    private final class_332 context = new class_332(class_310.method_1551(), null) {
        @Override
        public void method_51422(float red, float green, float blue, float alpha) {
            drawn.add("color " + red + " " + green + " " + blue + " " + alpha);
        }

        @Override
        public void method_49697(class_2960 id, int x, int y, int width, int height, int outerBorder, int innerBorder, int u, int v, int textureWidth, int textureHeight) {
            drawn.add(id + " " + width + "x" + height);
        }

        @Override
        public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
            drawn.add("text " + Integer.toHexString(color));
            return x;
        }
    };

    // A button with this message, drawn as its screen draws it.
    private void render(String key, boolean active) {
        // A new button for each render, with a translatable message and a press action that does
        // nothing.
        class_4185 button = class_4185.method_46430(class_2561.method_43471(key), pressed -> { }).method_46431();
        button.field_22763 = active;
        button.method_25394(context, 0, 0, 0f);
    }

    @Test
    void serverAndDevelopmentButtonsAreRedrawn() {
        TestGame.start();
        render("menu.server", true);
        // Active: white tint, the 150x20 widgets texture, white reset and text colour ffffffff.
        assertEquals(List.of("color 1.0 1.0 1.0 1.0", "thematic:textures/gui/widgets.png 150x20", "color 1.0 1.0 1.0 1.0", "text ffffffff"), drawn);
        drawn.clear();
        render("menu.development", false);
        // Inactive: tinted 0.75, 0.5625, 0 and drawn with grey text ffa0a0a0.
        assertEquals(List.of("color 0.75 0.5625 0.0 1.0", "thematic:textures/gui/widgets.png 150x20", "color 1.0 1.0 1.0 1.0", "text ffa0a0a0"), drawn);
        drawn.clear();
        render("menu.singleplayer", true);
        assertEquals(List.of("text ffffff"), drawn, "other buttons are drawn the usual way");
        drawn.clear();

        // Restored in finally so later tests keep the button enabled.
        Thematic.config.customJoinButton(false);
        try {
            render("menu.server", true);
            assertEquals(List.of("text ffffff"), drawn, "the config turns it off");
        } finally {
            Thematic.config.customJoinButton(true);
        }
    }
}
