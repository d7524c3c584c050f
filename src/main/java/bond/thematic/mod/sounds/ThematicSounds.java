/*
 * Defines the mod's sound constants and registers each one while the class is first initialized.
 * Every field calls registerSound with a short id, which builds a sound from the identifier
 * thematic:<id> and registers it under that same identifier, so registrations run in field
 * declaration order. The empty init method exists as a call target: invoking it makes the JVM
 * initialize the class and run all these field initializers at that moment, rather than on the
 * first read of a field.
 */
package bond.thematic.mod.sounds;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

public class ThematicSounds  extends class_3417 {

    public static final class_3414 ESCAPE = registerSound("escape");
    public static final class_3414 SENTINEL_COOP = registerSound("sentinel_coop");
    public static final class_3414 SENTINEL_DESTROY = registerSound("sentinel_destroy");
    public static final class_3414 SENTINEL_DIE = registerSound("sentinel_die");






    public static final class_3414 CANARY_CRY = registerSound("canary_cry");
    public static final class_3414 INVINCIBLE_SCREAM = registerSound("invincible_scream");
    public static final class_3414 LOIS_SCREAM = registerSound("lois_scream");
    public static final class_3414 THUNDER_CLAP = registerSound("thunder_clap");
    /**
     * The registered id, not the field name, is what sound resources must match: BOW registers
     * thematic:bow_draw, and BEAM below registers thematic:heat_vision.
     */
    public static final class_3414 BOW = registerSound("bow_draw");

    public static final class_3414 SUPER_BREATH = registerSound("super_breath");

    public static final class_3414 FROST_BREATH = registerSound("frost_breath");

    public static final class_3414 BEAM = registerSound("heat_vision");


    public static final class_3414 CLAW_OUT = registerSound("claw_open");
    public static final class_3414 CLAW_IN = registerSound("claw_close");

    public static final class_3414 RUN_IN = registerSound("run_in");

    public static final class_3414 RUNNING = registerSound("running");

    public static final class_3414 RF_RUN_IN = registerSound("rf_run_in");

    public static final class_3414 RF_RUNNING = registerSound("rf_running");

    public static final class_3414 TRAIN_RUN_IN = registerSound("train_run_in");

    public static final class_3414 TRAIN_RUNNING = registerSound("train_running");

    public static final class_3414 ZOOM_RUN_IN = registerSound("zoom_run_in");

    public static final class_3414 ZOOM_RUNNING = registerSound("zoom_running");

    public static final class_3414 KABAL_RUN_IN = registerSound("kabal_run_in");








    public static final class_3414 WESTAR34_FIRE = registerSound("westar34_fire");
    public static final class_3414 DC15S_FIRE = registerSound("dc15s_fire");

    public static final class_3414 PEACEMAKERDEAGLE_FIRE = registerSound("peacemakerdeagle_fire");

    public static final class_3414 PEACEMAKERDEAGLE_RELOAD = registerSound("peacemakerdeagle_reload");

    public static final class_3414 PENGUINUMBRELLA_FIRE = registerSound("penguinumbrella_fire");

    public static final class_3414 PENGUINUMBRELLA_RELOAD = registerSound("penguinumbrella_reload");

    public static final class_3414 JOKER_REVOLVER_FIRE = registerSound("joker_revolver_fire");

    public static final class_3414 JOKER_REVOLVER_RELOAD = registerSound("joker_revolver_reload");

    public static final class_3414 TOMMYGUN_FIRE = registerSound("tommygun_fire");

    public static final class_3414 TOMMYGUN_RELOAD = registerSound("tommygun_reload");

    public static final class_3414 DC17_FIRE = registerSound("dc17_fire");

    public static final class_3414 EE3CARBINE_FIRE = registerSound("ee3carbine_fire");

    public static final class_3414 HULK_ROAR = registerSound("hulk_roar");


    /**
     * Builds the identifier twice from the same namespace and id, once for the sound and once as
     * the registry key, so the two always agree; the return value of the register call is cast
     * back and becomes the field's value.
     */
    private static class_3414 registerSound(String id) {
        class_3414 sound = class_3414.method_47908(class_2960.method_43902("thematic", id));
        return (class_3414) class_2378.method_10230(class_7923.field_41172, class_2960.method_43902("thematic", id), sound);
    }

    /**
     * Empty; calling it triggers static initialization of this class, which runs every
     * registerSound call above.
     */
    public static void init() {
    }
}
