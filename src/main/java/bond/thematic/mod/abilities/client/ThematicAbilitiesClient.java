package bond.thematic.mod.abilities.client;

import bond.thematic.api.ability.AbilityEventDispatcher;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3545;
import net.minecraft.class_746;

/**
 * The suit on the client. Each tick the local player's abilities tick there too. Each frame, for a
 * local player in a suit, it runs the suit HUD listeners (RenderInGameHudCallback: ability
 * overlays and the like), lists the visible abilities with their state in the top left corner, and
 * draws the selected ability bar above the hotbar.
 */
@Environment(EnvType.CLIENT)
public class ThematicAbilitiesClient {
    private static final int LINE_HEIGHT = 10;
    private static final int BAR_WIDTH = 100;
    private static final int BAR_HEIGHT = 4;
    private static final int BAR_OFFSET = 54;

    public static void init() {
        // The abilities' client halves (bars and the like) run here; the server keeps the
        // authoritative state and syncs it over this copy.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_746 player = client.field_1724;
            class_1799 armorStack = player != null ? ThematicHelper.getArmorStack(player) : null;
            // Nothing happens with no player, no suit, or a dead player.
            if (armorStack == null || !player.method_5805()) return;
            try {
                // An exception is logged instead of propagating out of the client tick.
                AbilityEventDispatcher.dispatchTickEvent(player, armorStack, true);
            } catch (Exception e) {
                Thematic.LOGGER.error("Ticking abilities on the client failed", e);
            }
        });
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            if (player == null) return;
            class_1799 armorStack = ThematicHelper.getArmorStack(player);
            ThematicArmor armor = ThematicHelper.getArmor(armorStack);
            // Without a suit the HUD draws nothing.
            if (armor == null) return;
            int width = client.method_22683().method_4486();
            int height = client.method_22683().method_4502();
            // Listeners draw first, so the ability list and bar land on top of any overlays.
            RenderInGameHudCallback.EVENT.invoker().interact(context, armor, armorStack, player, context.method_51448(), tickDelta,
                    width, height, client.method_1480(), client.field_1772);
            drawAbilities(context, client.field_1772, armor, player);
            drawBar(context, client.field_1772, player, width, height);
        });
    }

    private static void drawAbilities(class_332 context, class_327 textRenderer, ThematicArmor armor, class_746 player) {
        // The list starts 4 pixels from the top left, one line every 10 pixels per visible
        // ability.
        int y = 4;
        for (ThematicAbility ability : armor.getAbilities(player)) {
            if (!ability.isVisible()) continue;
            context.method_51439(textRenderer, ability.display(player, false), 4, y, 0xFFFFFF, true);
            y += LINE_HEIGHT;
        }
    }

    /**
     * The selected bar, filled by its value between its bounds; nothing while it is empty.
     */
    private static void drawBar(class_332 context, class_327 textRenderer, class_746 player, int width, int height) {
        BarComponent component = EntityComponents.BAR.get(player);
        BarType bar = component.getCurrentlySelectedBar();
        class_3545<Integer, Integer> bounds = bar.getBounds();
        int min = bounds.method_15442(), max = bounds.method_15441();
        // Empty bounds would divide by zero below, and a value at or below min shows nothing.
        if (max <= min || bar.getValue() <= min) return;
        // Capped at 1 so a value over max cannot overrun the bar. Bounds 0..200 with value 50 give
        // 0.25, which is 25 pixels.
        float fill = Math.min(1f, (bar.getValue() - min) / (float) (max - min));
        // Centred horizontally, 54 pixels up from the bottom, above the hotbar.
        int x = (width - BAR_WIDTH) / 2;
        int y = height - BAR_OFFSET;
        // A 1-pixel half-transparent black frame around the bar.
        context.method_25294(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, 0x80000000);
        // The alpha is forced opaque, so the bar colour is read as RGB.
        context.method_25294(x, y, x + Math.round(BAR_WIDTH * fill), y + BAR_HEIGHT, 0xFF000000 | bar.getColor());
        // The label goes one line above the bar, and only when it has text.
        if (component.getText() != null && !component.getText().getString().isEmpty()) {
            context.method_27534(textRenderer, component.getText(), width / 2, y - LINE_HEIGHT, 0xFFFFFF);
        }
    }
}
