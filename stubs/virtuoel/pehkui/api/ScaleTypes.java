// Stand-in for Pehkui's ScaleTypes: the built-in scale types the project uses, registered as pehkui:<name>.
package virtuoel.pehkui.api;

import net.minecraft.class_2960;

/**
 * Registers eight types with only a 1.0 default base; Pehkui's real types also carry modifiers.
 */
public final class ScaleTypes {
    public static final ScaleType BASE = register("base");
    public static final ScaleType ATTACK = register("attack");
    public static final ScaleType DEFENSE = register("defense");
    public static final ScaleType REACH = register("reach");
    public static final ScaleType BLOCK_REACH = register("block_reach");
    public static final ScaleType STEP_HEIGHT = register("step_height");
    public static final ScaleType JUMP_HEIGHT = register("jump_height");
    public static final ScaleType FALLING = register("falling");

    private ScaleTypes() {
    }

    static void bootstrap() {
    }

    private static ScaleType register(String name) {
        ScaleType type = new ScaleType(1.0F);
        ScaleRegistries.SCALE_TYPES.put(new class_2960("pehkui", name), type);
        return type;
    }
}
