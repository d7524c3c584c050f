package bond.thematic.api.registries.particle;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's particle types, registered under thematic:<name> when the class loads. Extends the
 * vanilla table so callers can read vanilla particles through this class too.
 */
public class ThematicParticleTypes extends class_2398 {
    /**
     * These initialisers register in declaration order the first time the class loads; each name
     * becomes thematic:<name>.
     */
    public static final class_2400 SHOCK_PARTICLE = register("shock");
    public static final class_2400 GREEN_GAS = register("green_gas");
    public static final class_2400 PURPLE_GAS = register("purple_gas");
    public static final class_2400 CRY = register("cry");
    public static final class_2400 STALK = register("stalk");
    public static final class_2400 CIRCLE = register("circle");
    public static final class_2400 SMOKE_PARTICLE = register("smoke");

    /**
     * Simple types carry no parameters, so they spawn without extra data.
     */
    private static class_2400 register(String name) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_43902("thematic", name), FabricParticleTypes.simple());
    }

    /**
     * Calling this loads the class, which registers the types above.
     */
    public static void initServer() {
    }

    /**
     * Client side the types only need their factories, which draw and so have nothing to do here
     * beyond making sure the types exist.
     */
    public static void initClient() {
        initServer();
    }
}
