/*
 * Every field calls register(), which prefixes the name with Constants.MOD_ID, builds the type
 * from its builder and adds it to the entity type registry, so the field holds the registered
 * instance. Java runs these initializers top to bottom the first time the class is touched, so any
 * later reader, such as ThematicClientEntities or IceBallEntity's constructor, gets finished
 * types. Each builder fixes a factory, a spawn group and a hitbox width and height; only the first
 * four also call method_5904. init() must still be called for the living types to get default
 * attributes, and since it reads the fields, it triggers registration if nothing did so earlier.
 */
package bond.thematic.mod.entity;

import bond.thematic.mod.Constants;
import bond.thematic.mod.entity.living.AngryBatEntity;
import bond.thematic.mod.entity.living.ArkilloEntityAbstract;
import bond.thematic.mod.entity.living.BatmobileEntityAbstract;
import bond.thematic.mod.entity.living.BatwingEntityAbstract;
import bond.thematic.mod.entity.living.BeamEntity;
import bond.thematic.mod.entity.living.BulletEntity;
import bond.thematic.mod.entity.living.CardEntity;
import bond.thematic.mod.entity.living.CardVortexEntity;
import bond.thematic.mod.entity.living.ChairEntity;
import bond.thematic.mod.entity.living.ConstructJetEntity;
import bond.thematic.mod.entity.living.DragonBeamEntity;
import bond.thematic.mod.entity.living.DrivenVehicleEntity;
import bond.thematic.mod.entity.living.DroneEntity;
import bond.thematic.mod.entity.living.ExplodingTeethAbstractEntity;
import bond.thematic.mod.entity.living.FireBreathEntity;
import bond.thematic.mod.entity.living.FlashbangEntity;
import bond.thematic.mod.entity.living.FletchetteEntity;
import bond.thematic.mod.entity.living.GarrickHelmetEntity;
import bond.thematic.mod.entity.living.GrenadeAbstractEntity;
import bond.thematic.mod.entity.living.HugeLightningEntity;
import bond.thematic.mod.entity.living.IcicleEntity;
import bond.thematic.mod.entity.living.KabalBuzzsawEntity;
import bond.thematic.mod.entity.living.LassoEntity;
import bond.thematic.mod.entity.living.LightningStunEntity;
import bond.thematic.mod.entity.living.LightningThrowEntity;
import bond.thematic.mod.entity.living.ManhunterEntity;
import bond.thematic.mod.entity.living.MirageBombardEntity;
import bond.thematic.mod.entity.living.MirageEntity;
import bond.thematic.mod.entity.living.MirageWithAIEntity;
import bond.thematic.mod.entity.living.MissileBarrageEntity;
import bond.thematic.mod.entity.living.MissileEntity;
import bond.thematic.mod.entity.living.MobThrownConstructEntity;
import bond.thematic.mod.entity.living.MolotovAbstractEntity;
import bond.thematic.mod.entity.living.NthFeatherEntity;
import bond.thematic.mod.entity.living.NthMaceEntity;
import bond.thematic.mod.entity.living.OldFlashEntity;
import bond.thematic.mod.entity.living.OwnedHorseEntity;
import bond.thematic.mod.entity.living.RubbleEntity;
import bond.thematic.mod.entity.living.ScientistEntity;
import bond.thematic.mod.entity.living.SentinelEntity;
import bond.thematic.mod.entity.living.SmokeScreenEntity;
import bond.thematic.mod.entity.living.TankEntityAbstract;
import bond.thematic.mod.entity.living.TankGrenadeAbstractEntity;
import bond.thematic.mod.entity.living.TentacleEntity;
import bond.thematic.mod.entity.living.ThrowingKnifeEntity;
import bond.thematic.mod.entity.living.ThrownConstructEntity;
import bond.thematic.mod.entity.living.ThrownShieldEntity;
import bond.thematic.mod.entity.living.TrainConstructEntity;
import bond.thematic.mod.entity.living.UnleashBeamEntity;
import bond.thematic.mod.entity.living.WaterShieldEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * The mod's own entity types, registered as the fields are built: spawn eggs and abilities read
 * them long before init() runs. init() registers the default attributes of the living ones.
 */
public class ThematicEntities {
    // Seats, anchors and lightning are never saved with the world.
    public static final class_1299<ChairEntity> CHAIR_ENTITY = register("chair", class_1299.class_1300.<ChairEntity>method_5903(ChairEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f).method_5904());
    /**
     * Web lines share the no-save rule with the seats above; at 0.1 by 0.1 their box is the
     * smallest non-zero one in the class.
     */
    public static final class_1299<WebLineEntity> WEB_LINE_ENTITY_TYPE = register("web_line", class_1299.class_1300.<WebLineEntity>method_5903(WebLineEntity::new, class_1311.field_17715).method_17687(0.1f, 0.1f).method_5904());
    /**
     * A 0 by 0 box: both lightning types have no hitbox extent, so their box shrinks to a single
     * point at their position.
     */
    public static final class_1299<HugeLightningEntity> HUGE_LIGHTNING_ENTITY_TYPE = register("huge_lightning", class_1299.class_1300.<HugeLightningEntity>method_5903(HugeLightningEntity::new, class_1311.field_17715).method_17687(0.0f, 0.0f).method_5904());
    public static final class_1299<LightningStunEntity> LIGHTNING_STUN_ENTITY_TYPE = register("lightning_stun", class_1299.class_1300.<LightningStunEntity>method_5903(LightningStunEntity::new, class_1311.field_17715).method_17687(0.0f, 0.0f).method_5904());

    // Mobs
    public static final class_1299<AngryBatEntity> ANGRY_BAT_ENTITY = register("angry_bat", class_1299.class_1300.<AngryBatEntity>method_5903(AngryBatEntity::new, class_1311.field_6303).method_17687(0.5f, 0.9f));
    /**
     * Width and height are in blocks, and the footprint is width by width, so the horse's box is
     * about 1.4 blocks square and 1.6 tall.
     */
    public static final class_1299<OwnedHorseEntity> OWNED_HORSE_ENTITY_TYPE = register("owned_horse", class_1299.class_1300.<OwnedHorseEntity>method_5903(OwnedHorseEntity::new, class_1311.field_6294).method_17687(1.3964844f, 1.6f));
    /**
     * The tentacle is a 1 by 3 column; init() gives it 40 max health.
     */
    public static final class_1299<TentacleEntity> TENTACLE = register("tentacle", class_1299.class_1300.<TentacleEntity>method_5903(TentacleEntity::new, class_1311.field_6294).method_17687(1.0f, 3.0f));
    /**
     * The drone and the two mirage types use spawn group field_17715, the one the projectiles use,
     * unlike the other mobs here.
     */
    public static final class_1299<DroneEntity> DRONE_ENTITY_TYPE = register("drone", class_1299.class_1300.<DroneEntity>method_5903(DroneEntity::new, class_1311.field_17715).method_17687(0.6f, 0.6f));
    public static final class_1299<MirageBombardEntity> MIRAGE_BOMBARD_ENTITY_TYPE = register("mirage_bombard", class_1299.class_1300.<MirageBombardEntity>method_5903(MirageBombardEntity::new, class_1311.field_17715).method_17687(0.6f, 1.8f));
    /**
     * Registered as "mirage", not "mirage_with_ai"; saved entities and commands name the type by
     * this id, so it must stay fixed once worlds exist.
     */
    public static final class_1299<MirageWithAIEntity> MIRAGE_WITH_AI_ENTITY_TYPE = register("mirage", class_1299.class_1300.<MirageWithAIEntity>method_5903(MirageWithAIEntity::new, class_1311.field_17715).method_17687(0.6f, 1.8f));
    /**
     * Registered as "scientist"; ThematicClientEntities builds its model with that same name.
     */
    public static final class_1299<ScientistEntity> SCIENTIST_ENTITY_ENTITY_TYPE = register("scientist", class_1299.class_1300.<ScientistEntity>method_5903(ScientistEntity::new, class_1311.field_6294).method_17687(0.6f, 1.95f));
    /**
     * Arkillo, sentinel and manhunter share spawn group field_6302; the sentinel's 1.4 by 3.2 box
     * is the tallest in the class.
     */
    public static final class_1299<ArkilloEntityAbstract> ARKILLO_ENTITY_TYPE = register("arkillo", class_1299.class_1300.<ArkilloEntityAbstract>method_5903(ArkilloEntityAbstract::new, class_1311.field_6302).method_17687(0.9f, 2.4f));
    public static final class_1299<SentinelEntity> SENTINEL_ENTITY_TYPE = register("sentinel", class_1299.class_1300.<SentinelEntity>method_5903(SentinelEntity::new, class_1311.field_6302).method_17687(1.4f, 3.2f));
    public static final class_1299<ManhunterEntity> MANHUNTER_ENTITY_TYPE = register("manhunter", class_1299.class_1300.<ManhunterEntity>method_5903(ManhunterEntity::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<OldFlashEntity> OLD_FLASH_ENTITY_TYPE = register("old_flash", class_1299.class_1300.<OldFlashEntity>method_5903(OldFlashEntity::new, class_1311.field_6294).method_17687(0.6f, 1.8f));

    // Vehicles
    public static final class_1299<BatmobileEntityAbstract> BATMOBILE_ENTITY_TYPE = register("batmobile", class_1299.class_1300.<BatmobileEntityAbstract>method_5903(BatmobileEntityAbstract::new, class_1311.field_17715).method_17687(2.5f, 1.5f));
    /**
     * The batwing's 4.0 width reaches 2 blocks on each side of its position, making it far wider
     * than it is tall.
     */
    public static final class_1299<BatwingEntityAbstract> BATWING_ENTITY_TYPE = register("batwing", class_1299.class_1300.<BatwingEntityAbstract>method_5903(BatwingEntityAbstract::new, class_1311.field_17715).method_17687(4.0f, 1.5f));
    /**
     * A 3.5 by 2.5 box; init() raises this vehicle alone to 300 max health.
     */
    public static final class_1299<TankEntityAbstract> TANK_ENTITY_TYPE = register("tank", class_1299.class_1300.<TankEntityAbstract>method_5903(TankEntityAbstract::new, class_1311.field_17715).method_17687(3.5f, 2.5f));

    // Projectiles and effects
    public static final class_1299<BeamEntity> BEAM_ENTITY_TYPE = register("beam", class_1299.class_1300.<BeamEntity>method_5903(BeamEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<UnleashBeamEntity> UNLEASH_BEAM_ENTITY_TYPE = register("unleash_beam", class_1299.class_1300.<UnleashBeamEntity>method_5903(UnleashBeamEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<BulletEntity> BULLET_ENTITY_TYPE = register("bullet", class_1299.class_1300.<BulletEntity>method_5903(BulletEntity::new, class_1311.field_17715).method_17687(0.15f, 0.15f));
    public static final class_1299<CardEntity> CARD_ENTITY_TYPE = register("card", class_1299.class_1300.<CardEntity>method_5903(CardEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<CardVortexEntity> CARD_VORTEX_ENTITY_TYPE = register("card_vortex", class_1299.class_1300.<CardVortexEntity>method_5903(CardVortexEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<ConstructJetEntity> CONSTRUCT_JET_ENTITY_TYPE = register("construct_jet", class_1299.class_1300.<ConstructJetEntity>method_5903(ConstructJetEntity::new, class_1311.field_17715).method_17687(2.0f, 1.0f));
    public static final class_1299<GarrickHelmetEntity> GARRICK_HELMET_ENTITY_TYPE = register("garrick_helmet", class_1299.class_1300.<GarrickHelmetEntity>method_5903(GarrickHelmetEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<GrenadeAbstractEntity> GRENADE_ENTITY_TYPE = register("grenade", class_1299.class_1300.<GrenadeAbstractEntity>method_5903(GrenadeAbstractEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<IcicleEntity> ICICLE_ENTITY_TYPE = register("icicle", class_1299.class_1300.<IcicleEntity>method_5903(IcicleEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    /**
     * IceBallEntity's thrower constructor reads this field, so the type exists before any ice ball
     * is created that way.
     */
    public static final class_1299<IceBallEntity> ICE_BALL_ENTITY_TYPE = register("ice_ball", class_1299.class_1300.<IceBallEntity>method_5903(IceBallEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<KabalBuzzsawEntity> KABAL_BUZZSAW_ENTITY_TYPE = register("kabal_buzzsaw", class_1299.class_1300.<KabalBuzzsawEntity>method_5903(KabalBuzzsawEntity::new, class_1311.field_17715).method_17687(0.75f, 0.25f));
    public static final class_1299<LassoEntity> LASSO_ENTITY_TYPE = register("lasso", class_1299.class_1300.<LassoEntity>method_5903(LassoEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<LightningThrowEntity> LIGHTNING_THROW_ENTITY_TYPE = register("lightning_throw", class_1299.class_1300.<LightningThrowEntity>method_5903(LightningThrowEntity::new, class_1311.field_17715).method_17687(0.3f, 0.3f));
    public static final class_1299<MissileEntity> MISSILE_ENTITY_TYPE = register("missile", class_1299.class_1300.<MissileEntity>method_5903(MissileEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<MissileBarrageEntity> MISSILE_BARRAGE_ENTITY_TYPE = register("missile_barrage", class_1299.class_1300.<MissileBarrageEntity>method_5903(MissileBarrageEntity::new, class_1311.field_17715).method_17687(0.4f, 0.4f));
    /**
     * Registered as "thrown_construct"; ThematicClientEntities gives it a renderer of its own,
     * unlike the four ThrownConstructEntity types below.
     */
    public static final class_1299<MobThrownConstructEntity> MOB_THROWN_CONSTRUCT_ENTITY_TYPE = register("thrown_construct", class_1299.class_1300.<MobThrownConstructEntity>method_5903(MobThrownConstructEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    /**
     * Four types share ThrownConstructEntity and the same 1.5 box; the class alone cannot tell
     * them apart, only the registered type can.
     */
    public static final class_1299<ThrownConstructEntity> ANCHOR_ENTITY_TYPE = register("anchor", class_1299.class_1300.<ThrownConstructEntity>method_5903(ThrownConstructEntity::new, class_1311.field_17715).method_17687(1.5f, 1.5f));
    public static final class_1299<ThrownConstructEntity> ANVIL_ENTITY_TYPE = register("anvil", class_1299.class_1300.<ThrownConstructEntity>method_5903(ThrownConstructEntity::new, class_1311.field_17715).method_17687(1.5f, 1.5f));
    public static final class_1299<ThrownConstructEntity> WEIGHT_ENTITY_TYPE = register("weight", class_1299.class_1300.<ThrownConstructEntity>method_5903(ThrownConstructEntity::new, class_1311.field_17715).method_17687(1.5f, 1.5f));
    public static final class_1299<ThrownConstructEntity> RUBBLE_CONSTRUCT_TYPE = register("rubble_construct", class_1299.class_1300.<ThrownConstructEntity>method_5903(ThrownConstructEntity::new, class_1311.field_17715).method_17687(1.5f, 1.5f));
    /**
     * "rubble" and "rubble_construct" are separate types with separate classes and box sizes.
     */
    public static final class_1299<RubbleEntity> RUBBLE_ENTITY_TYPE = register("rubble", class_1299.class_1300.<RubbleEntity>method_5903(RubbleEntity::new, class_1311.field_17715).method_17687(0.75f, 0.75f));
    public static final class_1299<ThrownShieldEntity> THROWN_SHIELD_ENTITY_TYPE = register("thrown_shield", class_1299.class_1300.<ThrownShieldEntity>method_5903(ThrownShieldEntity::new, class_1311.field_17715).method_17687(0.6f, 0.6f));
    /**
     * This factory ignores the type the game passes and hands only the world to a one-argument
     * constructor; flashbang, molotov, tank grenade, exploding teeth, throwing knife and water
     * shield follow the same pattern.
     */
    public static final class_1299<DragonBeamEntity> DRAGON_BEAM_ENTITY_TYPE = register("dragon_beam", class_1299.class_1300.<DragonBeamEntity>method_5903((type, world) -> new DragonBeamEntity(world), class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<FireBreathEntity> FIRE_BREATH_ENTITY_TYPE = register("fire_breath", class_1299.class_1300.<FireBreathEntity>method_5903(FireBreathEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<FlashbangEntity> FLASHBANG_ENTITY = register("flashbang", class_1299.class_1300.<FlashbangEntity>method_5903((type, world) -> new FlashbangEntity(world), class_1311.field_17715).method_17687(0.25f, 0.25f));
    /**
     * Registered as "fletchette"; its GeckoLib asset files must use that spelling.
     */
    public static final class_1299<FletchetteEntity> FLETCHETTE = register("fletchette", class_1299.class_1300.<FletchetteEntity>method_5903(FletchetteEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<MolotovAbstractEntity> MOLOTOV_ENTITY = register("molotov", class_1299.class_1300.<MolotovAbstractEntity>method_5903((type, world) -> new MolotovAbstractEntity(world), class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<NthFeatherEntity> NTH_FEATHER_PROJECTILE = register("nth_feather", class_1299.class_1300.<NthFeatherEntity>method_5903(NthFeatherEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<NthMaceEntity> NTH_MACE = register("nth_mace", class_1299.class_1300.<NthMaceEntity>method_5903(NthMaceEntity::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    /**
     * The smoke screen's 4 by 3 box spans 2 blocks on each side of its position.
     */
    public static final class_1299<SmokeScreenEntity> SMOKE_SCREEN_ENTITY_ENTITY_TYPE = register("smoke_screen", class_1299.class_1300.<SmokeScreenEntity>method_5903(SmokeScreenEntity::new, class_1311.field_17715).method_17687(4.0f, 3.0f));
    public static final class_1299<TankGrenadeAbstractEntity> TANK_GRENADE = register("tank_grenade", class_1299.class_1300.<TankGrenadeAbstractEntity>method_5903((type, world) -> new TankGrenadeAbstractEntity(world), class_1311.field_17715).method_17687(0.5f, 0.5f));
    /**
     * Registered as "exploding_teeth", not after the field name; that id is the name its assets
     * and commands use.
     */
    public static final class_1299<ExplodingTeethAbstractEntity> TEETH_ENTITY = register("exploding_teeth", class_1299.class_1300.<ExplodingTeethAbstractEntity>method_5903((type, world) -> new ExplodingTeethAbstractEntity(world), class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<ThrowingKnifeEntity> THROWING_KNIFE = register("throwing_knife", class_1299.class_1300.<ThrowingKnifeEntity>method_5903((type, world) -> new ThrowingKnifeEntity(world), class_1311.field_17715).method_17687(0.25f, 0.25f));
    /**
     * Registered as "train_construct", with a 2 by 2 box.
     */
    public static final class_1299<TrainConstructEntity> TRAIN_ENTITY_TYPE = register("train_construct", class_1299.class_1300.<TrainConstructEntity>method_5903(TrainConstructEntity::new, class_1311.field_17715).method_17687(2.0f, 2.0f));
    public static final class_1299<WaterShieldEntity> WATER_SHIELD = register("water_shield", class_1299.class_1300.<WaterShieldEntity>method_5903((type, world) -> new WaterShieldEntity(world), class_1311.field_17715).method_17687(3.0f, 3.0f));

    /**
     * Builds the type from the full id string and registers it under that same id, returning the
     * registered type for the field to keep; "ice_ball" becomes MOD_ID:ice_ball. Each name has to
     * be unique, since the registry keys entries on the id.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        class_2960 id = class_2960.method_43902(Constants.MOD_ID, name);
        // method_5905 receives the id as text, the same id the registry stores the entry under, so
        // the two cannot drift apart.
        return class_2378.method_10230(class_7923.field_41177, id, builder.method_5905(id.toString()));
    }

    /**
     * The types themselves are registered when this class loads; here the living ones get their
     * default attributes.
     */
    public static void init() {
        // Starts from the defaults of method_26828 and sets max health (field_23716) to 6.
        FabricDefaultAttributeRegistry.register(ANGRY_BAT_ENTITY, class_1308.method_26828().method_26868(class_5134.field_23716, 6.0));
        // Most types take their attributes from factories in their own classes; only the bat, the
        // tentacle and the tank get numbers set here.
        FabricDefaultAttributeRegistry.register(OWNED_HORSE_ENTITY_TYPE, OwnedHorseEntity.createOwnedHorseAttributes());
        // The tentacle gets 40 max health and field_23718 at 1.0 on top of the mob defaults.
        FabricDefaultAttributeRegistry.register(TENTACLE, class_1308.method_26828().method_26868(class_5134.field_23716, 40.0).method_26868(class_5134.field_23718, 1.0));
        FabricDefaultAttributeRegistry.register(DRONE_ENTITY_TYPE, DroneEntity.createDroneAttributes());
        // Both mirage types take one attribute set from MirageEntity, although one is
        // MirageBombardEntity and the other MirageWithAIEntity.
        FabricDefaultAttributeRegistry.register(MIRAGE_BOMBARD_ENTITY_TYPE, MirageEntity.createMirageAttributes());
        FabricDefaultAttributeRegistry.register(MIRAGE_WITH_AI_ENTITY_TYPE, MirageEntity.createMirageAttributes());
        FabricDefaultAttributeRegistry.register(SCIENTIST_ENTITY_ENTITY_TYPE, ScientistEntity.createScientistAttributes());
        FabricDefaultAttributeRegistry.register(ARKILLO_ENTITY_TYPE, ArkilloEntityAbstract.createArkilloAttributes());
        FabricDefaultAttributeRegistry.register(SENTINEL_ENTITY_TYPE, SentinelEntity.createSentinelAttributes());
        FabricDefaultAttributeRegistry.register(MANHUNTER_ENTITY_TYPE, ManhunterEntity.createManhunterAttributes());
        FabricDefaultAttributeRegistry.register(OLD_FLASH_ENTITY_TYPE, OldFlashEntity.createOldFlashAttributes());
        // The three vehicles share one attribute set; adding field_23716 afterwards replaces the
        // value in that builder, so the tank ends at 300 max health, while the batmobile and the
        // batwing keep the shared value.
        FabricDefaultAttributeRegistry.register(BATMOBILE_ENTITY_TYPE, DrivenVehicleEntity.createVehicleAttributes());
        FabricDefaultAttributeRegistry.register(BATWING_ENTITY_TYPE, DrivenVehicleEntity.createVehicleAttributes());
        FabricDefaultAttributeRegistry.register(TANK_ENTITY_TYPE, DrivenVehicleEntity.createVehicleAttributes().method_26868(class_5134.field_23716, 300.0));
    }
}
