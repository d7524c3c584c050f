package bond.thematic.mod.entity.sprite;

import net.minecraft.class_243;
import net.minecraft.class_2960;

/**
 * Client-side flat sprite (not a world entity): a texture drifting at a position until it has
 * lived its lifetime. The client tick in ClientHandler advances it and drops it once it is marked.
 */
public class SpriteEntity {
    public boolean markForRemoval;
    private final class_2960 texture;
    private final int maxAge;
    private class_243 pos;
    private class_243 prevPos;
    private class_243 velocity;
    private int age;

    public SpriteEntity(class_2960 texture, class_243 pos, class_243 velocity, int maxAge) {
        this.texture = texture;
        this.pos = pos;
        // prevPos starts at pos, so the first frame does not interpolate from anywhere else.
        this.prevPos = pos;
        this.velocity = velocity;
        this.maxAge = maxAge;
    }

    public void tick() {
        this.prevPos = this.pos;
        this.pos = this.pos.method_1019(this.velocity);
        // Sprites glide to a stop rather than keep their launch speed.
        this.velocity = this.velocity.method_1021(0.9);
        // With maxAge 20, the sprite is marked after its 20th tick. A maxAge of 0 or less marks it
        // on the first tick.
        if (++this.age >= this.maxAge) {
            this.markForRemoval = true;
        }
    }

    public class_243 getPos(float tickDelta) {
        // The position is interpolated between the last two ticks, so drawing is smooth between
        // them.
        return this.prevPos.method_35590(this.pos, tickDelta);
    }

    public class_2960 getTexture() {
        return texture;
    }
}
