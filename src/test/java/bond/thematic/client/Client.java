package bond.thematic.client;

import bond.thematic.TestGame;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_4597;
import net.minecraft.class_746;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The client as a player sees it: a spot of its own, blocks placed and used, and what one HUD frame draws. */
final class Client {
    /**
     * Never reset, so each spot in a run is new.
     */
    private static int spots;

    private Client() {
    }

    static class_746 self() {
        return class_310.method_1551().field_1724;
    }

    /** A new player on a stone floor of its own, standing south of the spot and looking north at it. */
    static class_3222 playerAt(class_2338 pos) {
        // A 7 by 7 floor, dx and dz from -3 to 3, one block below pos.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) TestGame.world().method_8501(pos.method_10069(dx, -1, dz), class_2246.field_10340.method_9564());
        }
        class_3222 player = TestGame.player();
        // The server player and the client's own player are both moved, so checks on either side
        // see the same place and look.
        player.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 2.5, 180.0F, 0.0F);
        self().method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 2.5, 180.0F, 0.0F);
        return player;
    }

    static class_2338 spot() {
        // Each call moves 16 further along negative x: -9000, then -9016, then -9032, so the
        // 7-wide floors never meet.
        return new class_2338(-9000 - 16 * spots++, 80, 9000);
    }

    /** Places the item as the server does for a right-click on the top of the block below pos. */
    static class_1269 place(class_3222 player, class_1799 stack, class_2338 pos) {
        // The context built from player and hand takes its stack from that hand, so the stack has
        // to be held first.
        player.method_6122(class_1268.field_5808, stack);
        class_3965 hit = new class_3965(class_243.method_24953(pos).method_1023(0, 0.5, 0), class_2350.field_11036, pos.method_10074(), false);
        return stack.method_7981(new class_1838(player, class_1268.field_5808, hit));
    }

    static class_1269 place(class_3222 player, class_1935 item, class_2338 pos) {
        return place(player, new class_1799(item), pos);
    }

    /** A right-click with an empty main hand on the block at pos. */
    static class_1269 use(class_3222 player, class_2338 pos) {
        // An empty hand leaves the block's own use to react, not any held item's.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // The hit point is on the block's face at z + 1, toward a player from playerAt, a quarter
        // above its centre.
        class_3965 hit = new class_3965(class_243.method_24953(pos).method_1031(0, 0.25, 0.5), class_2350.field_11035, pos, false);
        return player.method_37908().method_8320(pos).method_26174(player.method_37908(), player, class_1268.field_5808, hit);
    }

    /** The effect as the server's effect packet puts it on the client's own player too. */
    static void effect(class_3222 player, class_1293 effect) {
        player.method_6092(effect);
        // A separate instance for the client, so the two players never share one effect object.
        self().method_6092(new class_1293(effect));
    }

    static Frame hud() {
        Frame frame = new Frame();
        // One frame with a partial tick of 0; every HUD callback draws into it.
        HudRenderCallback.EVENT.invoker().onHudRender(frame, 0.0F);
        return frame;
    }

    /** A draw context that keeps what was drawn: text, filled rectangles, and full-screen textures with their opacity. */
    static final class Frame extends class_332 {
        final List<String> texts = new ArrayList<>();
        final Map<String, class_2583> styles = new LinkedHashMap<>();
        final List<int[]> fills = new ArrayList<>();
        final Map<class_2960, Float> overlays = new LinkedHashMap<>();
        /**
         * Opacity given to the next texture drawn; 1 until a shader colour is set.
         */
        private float alpha = 1.0F;

        Frame() {
            super(class_310.method_1551(), new class_4597.class_4598());
        }

        @Override
        public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
            texts.add(text.getString());
            // Keyed by the text, so a text drawn twice keeps only the later style.
            styles.put(text.getString(), text.method_10866());
            return super.method_51439(textRenderer, text, x, y, color, shadow);
        }

        @Override
        public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
            // Centred text is recorded but neither drawn nor styled.
            texts.add(text.getString());
        }

        @Override
        public void method_25294(int x1, int y1, int x2, int y2, int color) {
            // Corners and colour as given; x2 - x1 is the fill's width.
            fills.add(new int[]{x1, y1, x2, y2, color});
        }

        @Override
        public void method_51422(float red, float green, float blue, float alpha) {
            // Only kept for the next texture draw; nothing is forwarded.
            this.alpha = alpha;
        }

        @Override
        public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            // Keyed by texture: drawing one again keeps the later opacity.
            overlays.put(texture, alpha);
        }

        @Override
        public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            overlays.put(texture, alpha);
        }
    }
}
