/*
 * Holds one shared instance of each ability effect, all created when the class is initialised. For
 * Distinguish, Fire and Laser, creating the instance runs a constructor that registers it with
 * AbilityEffectRegistry.
 */
package bond.thematic.api.registries.armors.effect;

public class AbilityEffects {
    public static final AbilityEffect EXPLOSIVE_EFFECT = new ExplosiveEffect();
    public static final AbilityEffect FIRE_EFFECT = new FireEffect();
    public static final AbilityEffect WATER_EFFECT = new WaterEffect();
    public static final AbilityEffect KRYPTONITE_EFFECT = new KryptoniteEffect();
    public static final AbilityEffect IGNITE_EFFECT = new IgniteEffect();
    public static final AbilityEffect FROZEN_EFFECT = new IceEffect();
    public static final AbilityEffect GENERIC_EFFECT = new GenericEffect();
    /**
     * PUSH_EFFECT and DISTINGUISH_EFFECT keep their concrete types, so callers can reach methods
     * outside AbilityEffect, such as DistinguishEffect.extinguishFire.
     */
    public static final PushEffect PUSH_EFFECT = new PushEffect();
    public static final DistinguishEffect DISTINGUISH_EFFECT = new DistinguishEffect();
    public static final AbilityEffect STAGGER_EFFECT = new StaggerEffect();
    public static final AbilityEffect WITHER_EFFECT = new WitherEffect();

    public static final AbilityEffect LASER_EFFECT = new LaserEffect();

    /**
     * Has no body; calling it forces the static fields above to be created.
     */
    public static void init() {}
}
