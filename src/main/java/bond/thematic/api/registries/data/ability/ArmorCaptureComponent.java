package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.ScaleTypeInstance;
import bond.thematic.api.util.ThematicHelper;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import virtuoel.pehkui.api.ScaleTypes;

/**
 * A copied suit the player wears for a while (EnemyMimic). The player's own chest piece is kept
 * here and put back when the time runs out or the copy leaves the chest slot; a new capture is
 * refused until the previous one has ended and its cooldown has passed.
 */
public class ArmorCaptureComponent implements AutoSyncedComponent, ServerTickingComponent {
    /**
     * Marks the worn copy so it can be told from a real suit wherever it ends up.
     */
    private static final String CAPTURE_FLAG = "ArmorCapture";
    private static final String SCALE_KEY = "armor_capture";

    private final class_1657 player;
    private class_1799 original = class_1799.field_8037;
    private boolean capturing;
    private int remaining;
    private int cooldown;
    private int cooldownLeft;

    public ArmorCaptureComponent(class_1657 player) {
        this.player = player;
    }

    /**
     * Puts the copy in the chest slot for duration ticks at the given size. False when the stack
     * is not a suit, or a capture or its cooldown is still running.
     */
    public boolean createCapture(class_1799 stack, float scale, int duration, int cooldown) {
        // Refused while a capture runs or its cooldown lasts, for a zero or negative duration, and
        // for anything that is not a ThematicArmor.
        if (capturing || cooldownLeft > 0 || duration <= 0 || stack.method_7960() || !(stack.method_7909() instanceof ThematicArmor)) {
            return false;
        }
        class_1799 copy = stack.method_7972();
        copy.method_7948().method_10556(CAPTURE_FLAG, true);
        // The own chest piece is saved before the copy replaces it. It may be empty.
        original = player.method_6118(class_1304.field_6174).method_7972();
        player.method_5673(class_1304.field_6174, copy);
        this.capturing = true;
        this.remaining = duration;
        // A negative cooldown counts as none.
        this.cooldown = Math.max(0, cooldown);
        ThematicHelper.addTemporaryScale(player, SCALE_KEY, new ScaleTypeInstance(ScaleTypes.BASE, scale));
        EntityComponents.ARMOR_CAPTURE.sync(player);
        return true;
    }

    @Override
    public void serverTick() {
        if (capturing) {
            // Counts down before testing, so duration 100 releases on the 100th tick. Taking the
            // copy out of the chest slot releases it on the next tick.
            if (--remaining <= 0 || !isCapture(player.method_6118(class_1304.field_6174))) {
                release();
            }
        } else if (cooldownLeft > 0) {
            cooldownLeft--;
        }
    }

    private void release() {
        // The copy is still worn, so the own piece is swapped straight back.
        if (isCapture(player.method_6118(class_1304.field_6174))) {
            player.method_5673(class_1304.field_6174, original);
        } else {
            // The copy is elsewhere, so every flagged stack found is cleared first.
            removeCaptures();
            if (!original.method_7960() && !player.method_7270(original)) {
                // The copy was taken off some other way, so the own suit goes to the inventory or the floor.
                player.method_5699(original, 0.5f);
            }
        }
        ThematicHelper.removeTemporaryScale(player, SCALE_KEY);
        original = class_1799.field_8037;
        capturing = false;
        remaining = 0;
        // The cooldown starts only now, at release.
        cooldownLeft = cooldown;
        EntityComponents.ARMOR_CAPTURE.sync(player);
    }

    private void removeCaptures() {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (isCapture(player.method_31548().method_5438(i))) {
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }
        if (player.field_7512 != null && isCapture(player.field_7512.method_34255())) {
            player.field_7512.method_34254(class_1799.field_8037);
        }
    }

    private static boolean isCapture(class_1799 stack) {
        // A stack without a tag is never a capture.
        return !stack.method_7960() && stack.method_7969() != null && stack.method_7969().method_10577(CAPTURE_FLAG);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        capturing = tag.method_10577("Capturing");
        original = tag.method_10545("Original") ? class_1799.method_7915(tag.method_10562("Original")) : class_1799.field_8037;
        remaining = tag.method_10550("Remaining");
        cooldown = tag.method_10550("Cooldown");
        cooldownLeft = tag.method_10550("CooldownLeft");
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10556("Capturing", capturing);
        // An empty original is left out, and readFromNbt reads a missing entry back as empty.
        if (!original.method_7960()) {
            tag.method_10566("Original", original.method_7953(new class_2487()));
        }
        tag.method_10569("Remaining", remaining);
        tag.method_10569("Cooldown", cooldown);
        tag.method_10569("CooldownLeft", cooldownLeft);
    }
}
