package bond.thematic.api.registries.data.cape;

import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * A suit's cape or glider: a strip of cloth of the given segment count, length and width (blocks),
 * pulled down by gravity each tick, drawn with its texture (or the shiny one on shiny suits).
 */
public class Cape {
    private final int segments;
    private final float length;
    private final float width;
    /**
     * This amount is subtracted from each free point's height every tick.
     */
    private final float gravity;
    private final class_2960 texture;
    @Nullable private final class_2960 shinyTexture;
    /**
     * The chain state lives in this simulation object, so capes built with the same instance share
     * one chain.
     */
    private final CapeSimulation simulation;

    /**
     * segments is the number of links. The simulation keeps segments + 1 points.
     */
    public Cape(int segments, float length, float width, float gravity, class_2960 texture, @Nullable class_2960 shinyTexture, CapeSimulation simulation) {
        this.segments = segments;
        this.length = length;
        this.width = width;
        this.gravity = gravity;
        this.texture = texture;
        this.shinyTexture = shinyTexture;
        this.simulation = simulation;
    }

    public int segments() {
        return segments;
    }

    public float length() {
        return length;
    }

    public float width() {
        return width;
    }

    public float gravity() {
        return gravity;
    }

    /**
     * The shiny texture when asked for and present, else the normal one.
     */
    public class_2960 texture(boolean shiny) {
        return shiny && shinyTexture != null ? shinyTexture : texture;
    }

    public CapeSimulation simulation() {
        return simulation;
    }
}
