// Stand-in for Satin's ManagedShaderEffect: a post shader by id; rendering is counted, nothing drawn.
package ladysnake.satin.api.managed;

import net.minecraft.class_2960;

public class ManagedShaderEffect {
    private final class_2960 location;
    private int renderCount;
    private float lastTickDelta;

    public ManagedShaderEffect(class_2960 location) {
        this.location = location;
    }

    public class_2960 getLocation() {
        return this.location;
    }

    // The real effect loads its shader on first render.
    public boolean isInitialized() {
        return this.renderCount > 0;
    }

    public void render(float tickDelta) {
        this.renderCount++;
        this.lastTickDelta = tickDelta;
    }

    public int getRenderCount() {
        return this.renderCount;
    }

    public float getLastTickDelta() {
        return this.lastTickDelta;
    }
}
