package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * The suit a shapeshifter has taken the look of, picked from the shapeshift screen. The player
 * keeps wearing its own suit; the shape is what others see until it is cleared.
 */
public class ShapeShiftComponent implements AutoSyncedComponent {

    private final class_1657 player;
    /**
     * The empty stack means no shape has been taken.
     */
    private class_1799 capture = class_1799.field_8037;

    public ShapeShiftComponent(class_1657 player) {
        this.player = player;
    }

    public class_1799 getCapture() {
        return capture;
    }

    public void setCapture(class_1799 stack) {
        // This syncs on every call, even when the new stack matches the current one.
        this.capture = stack.method_7972();
        EntityComponents.SHAPE_SHIFT.sync(player);
    }

    public void clearCapture() {
        this.capture = class_1799.field_8037;
        EntityComponents.SHAPE_SHIFT.sync(player);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        capture = tag.method_10545("Capture") ? class_1799.method_7915(tag.method_10562("Capture")) : class_1799.field_8037;
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // An empty shape writes nothing, and a tag without Capture reads back empty, so a cleared
        // shape stays cleared after a sync.
        if (!capture.method_7960()) {
            tag.method_10566("Capture", capture.method_7953(new class_2487()));
        }
    }
}
