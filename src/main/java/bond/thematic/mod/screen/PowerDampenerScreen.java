package bond.thematic.mod.screen;

import bond.thematic.mod.block.PowerDampenerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Shows the power dampener the player clicked, as the server last sent it (PowerDampenerData):
 * its position, its range and the abilities it blocks. Entries starting with '#' are listed as
 * switched off, since the dampener skips them.
 */
public class PowerDampenerScreen extends class_437 {
    private static final int LINE_HEIGHT = 12;

    public PowerDampenerScreen(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        // A single centred 200 pixel button, 28 pixels above the bottom edge, that closes the
        // screen.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
    }

    /**
     * The lines the screen lists, worked out from the data on every frame so a new sync shows at once.
     */
    public static List<class_2561> getLines() {
        // Reads the static client copy, so it shows whatever was synced last, even for another
        // dampener.
        List<class_2561> lines = new ArrayList<>();
        class_2338 pos = PowerDampenerData.clientPos;
        // No position line until a position has been synced.
        if (pos != null) {
            lines.add(class_2561.method_43469("screen.thematic.power_dampener.position", pos.method_10263(), pos.method_10264(), pos.method_10260()));
        }
        lines.add(class_2561.method_43469("screen.thematic.power_dampener.range", PowerDampenerData.range));
        // An empty list shows only the "none" line, with no heading.
        if (PowerDampenerData.blockedAbilities.isEmpty()) {
            lines.add(class_2561.method_43471("screen.thematic.power_dampener.none").method_27692(class_124.field_1080));
            return lines;
        }
        lines.add(class_2561.method_43471("screen.thematic.power_dampener.blocked"));
        for (String id : PowerDampenerData.blockedAbilities) {
            // The '#' is dropped for display; the two formats tell switched-off entries from
            // active ones.
            if (id.startsWith("#")) {
                lines.add(class_2561.method_43470("  " + id.substring(1)).method_27692(class_124.field_1080));
            } else {
                lines.add(class_2561.method_43470("  " + id).method_27692(class_124.field_1061));
            }
        }
        return lines;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Background first, so the text and button draw over it.
        method_25420(context);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFF);
        // Lines start under the title at 15 and step 12 pixels: the fourth line sits at y 76.
        int y = 40;
        for (class_2561 line : getLines()) {
            context.method_27535(field_22793, line, field_22789 / 2 - 100, y, 0xFFFFFF);
            y += LINE_HEIGHT;
        }
        // Called last so the done button draws over the listed lines.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
