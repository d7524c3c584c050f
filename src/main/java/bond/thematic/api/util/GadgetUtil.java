package bond.thematic.api.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * Areas for gadget and arrow effects.
 */
public final class GadgetUtil {

    private GadgetUtil() {
    }

    /**
     * Living entities whose feet are within radius of center (a sphere).
     */
    public static List<class_1309> effectCircle(class_1937 world, class_243 center, int radius) {
        // Widened before multiplying, so a large radius cannot overflow int.
        double radiusSq = (double) radius * radius;
        // This cube encloses the sphere; the filter below trims its corners.
        class_238 box = new class_238(center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
        // Distance is measured to the entity's position (its feet), squared to match radiusSq. The
        // copy gives callers a list they may change.
        return new ArrayList<>(world.method_8390(class_1309.class, box,
                entity -> entity.method_5805() && entity.method_5707(center) <= radiusSq));
    }

    /**
     * The block positions of a flat disc of radius around center, in the layer center is in.
     */
    public static List<class_2338> applyCircle(class_243 center, int radius) {
        List<class_2338> positions = new ArrayList<>();
        // floor maps negative coordinates to the block they lie in (-0.5 becomes -1), which a
        // plain cast would not.
        int cx = (int) Math.floor(center.field_1352);
        int cy = (int) Math.floor(center.field_1351);
        int cz = (int) Math.floor(center.field_1350);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Radius 1 gives 5 positions, the centre and its four neighbours. Radius 0 gives
                // only the centre, and a negative radius gives an empty list.
                if (dx * dx + dz * dz <= radius * radius) {
                    positions.add(new class_2338(cx + dx, cy, cz + dz));
                }
            }
        }
        return positions;
    }
}
