package bond.thematic.api.ability.corp;

import net.minecraft.class_1792;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * A lantern corps: the colour, id prefix and particles its power-ring abilities use. Corps
 * abilities are registered once per corps under "<prefix>_<name>".
 */
public enum CorpsType {
    GREEN("green", 0x2ECC40),
    YELLOW("yellow", 0xFFDC00),
    RED("red", 0xE0201B),
    BLACK("black", 0x1E1E1E);

    private final String prefix;
    private final Color color;
    private final class_2394 particleType;

    CorpsType(String prefix, int rgb) {
        this.prefix = prefix;
        this.color = new Color(rgb);
        // Each byte becomes a 0–1 channel, e.g. 0x2ECC40 gives 46/255 ≈ 0.18, 204/255 = 0.8 and
        // 64/255 ≈ 0.25, at scale 1.0.
        this.particleType = new class_2390(new Vector3f(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f), 1.0f);
    }

    public String getPrefix() {
        return prefix;
    }

    public String createAbilityId(String base) {
        // For example, GREEN with "ring" gives "green_ring".
        return prefix + "_" + base;
    }

    public Color getColor() {
        return color;
    }

    /**
     * Dust in the corps colour.
     */
    public class_2394 getParticleType() {
        return particleType;
    }

    /**
     * The corps' power battery item ("thematic:<prefix>_lantern"), or null when none is registered.
     */
    public @Nullable class_1792 getBlockItem() {
        class_2960 id = class_2960.method_43902("thematic", prefix + "_lantern");
        // Checked first so a missing item gives null instead of whatever a plain lookup returns
        // for unknown ids.
        return class_7923.field_41178.method_10250(id) ? class_7923.field_41178.method_10223(id) : null;
    }

    public record Color(int rgb) {
        public int getColor() {
            return rgb;
        }
    }
}
