/*
 * Holds which resource bar a player's HUD shows and the text next to it, and syncs both to the
 * client. The selection and the text are saved as strings. The supplier setters do not touch this
 * component's state; they write into the shared BarType constant instead.
 */
package bond.thematic.api.registries.data.bars;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3545;

/**
 * Which resource bar the HUD shows for a player and the text beside it. SPEED is the resting bar.
 * Value and bounds suppliers live on the shared BarType constants, which the HUD reads.
 */
public class BarComponent implements AutoSyncedComponent {

    private final class_1657 player;
    /**
     * SPEED is the starting value and also the fallback when saved data names no valid bar.
     */
    private BarType currentlySelectedBar = BarType.SPEED;
    /**
     * Only the plain string survives saving: writeToNbt stores getString, so any styling is lost
     * after a round trip.
     */
    private class_2561 text = class_2561.method_30163("");

    public BarComponent(class_1657 player) {
        this.player = player;
    }

    public BarType getCurrentlySelectedBar() {
        return currentlySelectedBar;
    }

    public void setCurrentlySelectedBar(BarType bar) {
        // The selection syncs only when it changes; setText syncs on every call.
        if (bar != currentlySelectedBar) {
            currentlySelectedBar = bar;
            EntityComponents.BAR.sync(player);
        }
    }

    public class_2561 getText() {
        return text;
    }

    public void setText(class_2561 text) {
        this.text = text;
        EntityComponents.BAR.sync(player);
    }

    /**
     * The supplier goes onto the shared enum constant, so it applies to every player's component;
     * no sync is sent because suppliers are not part of the NBT.
     */
    public void setBarValueSupplier(BarType bar, Supplier<Integer> supplier) {
        bar.setValueSupplier(supplier);
    }

    public void setBarBoundsSupplier(BarType bar, Supplier<class_3545<Integer, Integer>> supplier) {
        bar.setBoundsSupplier(supplier);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // A missing key reads as an empty string, which valueOf rejects with
        // IllegalArgumentException, so the bar falls back to SPEED.
        try {
            currentlySelectedBar = BarType.valueOf(tag.method_10558("Bar"));
        } catch (IllegalArgumentException e) {
            currentlySelectedBar = BarType.SPEED;
        }
        text = class_2561.method_30163(tag.method_10558("Text"));
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10582("Bar", currentlySelectedBar.name());
        tag.method_10582("Text", text.getString());
    }
}
