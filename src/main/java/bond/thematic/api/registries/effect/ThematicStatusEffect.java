package bond.thematic.api.registries.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4081;

/**
 * Base of every Thematic status effect. Subclasses override the vanilla hooks they need; the
 * helpers here are the movement locks several of them share.
 */
public class ThematicStatusEffect extends class_1291 {
    public ThematicStatusEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    /**
     * Stops the entity's horizontal movement and any rise; falling goes on.
     */
    protected static void holdInPlace(class_1309 entity) {
        class_243 velocity = entity.method_18798();
        // Upward speed is capped at zero, which cancels jumps and upward knockback while gravity
        // still works.
        entity.method_18800(0, Math.min(0, velocity.field_1351), 0);
        entity.method_5728(false);
        // On the server the new velocity must be sent to the client that moves a player.
        if (!entity.method_37908().field_9236) entity.field_6037 = true;
    }

    /**
     * The entity cannot sprint while the effect lasts.
     */
    protected static void stopSprinting(class_1309 entity) {
        // Checked first so the sprint flag is only written when it is set.
        if (entity.method_5624()) entity.method_5728(false);
    }
}
