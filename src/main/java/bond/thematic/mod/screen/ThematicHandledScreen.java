package bond.thematic.mod.screen;

import bond.thematic.mod.screen.handler.InventoryScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Container screen over one of the mod's handlers: a panel as tall as the handler's slots need,
 * a frame under every slot, and the two titles above the container and the player's inventory.
 */
public class ThematicHandledScreen<T extends InventoryScreenHandler> extends class_465<T> {
    private static final class_2960 SLOT_TEXTURE = class_2960.method_43902("thematic", "textures/gui/container/slot.png");
    private final class_2960 texture;

    public ThematicHandledScreen(T handler, class_1661 inventory, class_2561 title, String name) {
        super(handler, inventory, title);
        // Each subclass passes its own name, which picks textures/gui/container/<name>.png.
        this.texture = class_2960.method_43902("thematic", "textures/gui/container/" + name + ".png");
        // The hotbar is the lowest row: 16 pixels of slot and an 8 pixel border under it.
        int lowest = 0;
        // The lowest slot sets the panel height: with the hotbar at y 142 the panel is 166 tall.
        for (class_1735 slot : handler.field_7761) {
            lowest = Math.max(lowest, slot.field_7872);
        }
        this.field_2779 = lowest + 24;
        // The inventory title sits 94 above the bottom: 166 - 94 = 72 for that panel.
        this.field_25270 = field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // The panel goes first so the slot frames draw on top of it.
        context.method_25302(texture, field_2776, field_2800, 0, 0, field_2792, field_2779);
        for (class_1735 slot : field_2797.field_7761) {
            // 18 by 18, shifted up and left by one, so the frame rims the 16 pixel slot by a pixel
            // on each side.
            context.method_25302(SLOT_TEXTURE, field_2776 + slot.field_7873 - 1, field_2800 + slot.field_7872 - 1, 0, 0, 18, 18);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Both titles in dark grey, without shadow, at the positions worked out in the
        // constructor.
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Background first, then the panel, slots and titles from the parent.
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
