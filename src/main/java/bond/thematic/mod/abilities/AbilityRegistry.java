/*
 * Keeps a static, insertion-ordered map from ability id to one ability instance, shared by every
 * method here. The map is filled lazily by registerAll, which runs three groups in a fixed order:
 * single instances, variants, then one set per corps. initServer and initClient each fill the map
 * if it is still empty, then start the abilities' server or client listeners. initServer also
 * feeds the instances to AbilityEventDispatcher. getAbility and getAllIdentifiers only read the
 * map, so they return nothing useful before one of the init methods has run.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityEventDispatcher;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.immunity.AllStatusEffectImmunity;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.ConstructItems;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_2960;
import net.minecraft.class_5575;

import org.jetbrains.annotations.Nullable;

/**
 * Every ability the mod offers, one instance per id. Suits name abilities by id in their data and
 * get their own copies of these instances. An id is the one the code names, else the class name in
 * snake case without "Ability"; corps abilities exist once per corps as "<corps>_<name>".
 */
public class AbilityRegistry {
    /**
     * Used only to build identifiers in getAllIdentifiers; getAbility drops whatever prefix comes
     * before the first colon, so "other:web_swing" finds the same entry as "thematic:web_swing".
     */
    private static final String NAMESPACE = "thematic";

    /**
     * A LinkedHashMap, so every iteration here follows registration order. Replacing an existing
     * id keeps that id's first position but stores the new instance.
     */
    private static final Map<String, ThematicAbility> ABILITIES = new LinkedHashMap<>();

    /**
     * Guards serverEvents so a second initServer call does not start the same instances' listeners
     * again; only the dispatcher caches are rebuilt on later calls.
     */
    private static boolean serverEventsStarted = false;

    /**
     * Registers every ability, starts each one's server listeners and fills the dispatcher's
     * caches. Runs once; later calls only rebuild the caches.
     */
    public static void initServer() {
        // The built-in set is added only when the map is empty, so nothing may be registered
        // before the first init call or registerAll is skipped.
        if (ABILITIES.isEmpty()) registerAll();
        if (!serverEventsStarted) {
            serverEventsStarted = true;
            // serverEvents runs once per stored instance in map order. An id registered twice only
            // gets its replacement started, because the replaced instance is no longer in the map.
            for (ThematicAbility ability : ABILITIES.values()) ability.serverEvents();
        }
        // The caches are cleared before they are refilled, so repeated initServer calls do not
        // stack entries from earlier calls.
        AbilityEventDispatcher.clearCaches();
        AbilityEventDispatcher.populateGlobalAbilityCaches(ABILITIES.values());
        Thematic.LOGGER.info("Registered {} abilities", ABILITIES.size());
    }

    /**
     * Starts each ability's client listeners (overlays, key handlers, first-person effects).
     */
    public static void initClient() {
        // When the client initialises first, it must register and fill the global caches itself.
        // When initServer already ran, the caches it built are left as they are.
        if (ABILITIES.isEmpty()) {
            registerAll();
            AbilityEventDispatcher.populateGlobalAbilityCaches(ABILITIES.values());
        }
        // Nothing records that localEvents has run, unlike serverEvents, so each initClient call
        // starts the client listeners again.
        for (ThematicAbility ability : ABILITIES.values()) ability.localEvents();
    }

    /**
     * Adds an ability under its id; a second ability with the same id replaces the first.
     */
    public static <T extends ThematicAbility> T register(T ability) {
        // Map.put returns the instance stored before under this id, or null for a new id.
        ThematicAbility previous = ABILITIES.put(ability.getId(), ability);
        // The identity check lets the same instance be registered again without a warning; only a
        // different instance under a taken id is reported.
        if (previous != null && previous != ability) {
            Thematic.LOGGER.warn("Ability id {} registered twice ({} replaces {})", ability.getId(),
                    ability.getClass().getSimpleName(), previous.getClass().getSimpleName());
        }
        // Returns its argument with its own type, so a caller can register and keep a typed
        // reference in one expression.
        return ability;
    }

    /**
     * The ability with this id ("web_swing" or "thematic:web_swing"), or null when there is none.
     */
    @Nullable
    public static ThematicAbility getAbility(String id) {
        // A null id gives null instead of failing in indexOf.
        if (id == null) return null;
        // indexOf finds the first colon. For "thematic:web_swing" it is 8, and substring(9) leaves
        // "web_swing". An id with no colon gives -1 and is looked up unchanged.
        int colon = id.indexOf(':');
        return ABILITIES.get(colon >= 0 ? id.substring(colon + 1) : id);
    }

    /**
     * Every registered id, in the mod's namespace.
     */
    public static Set<class_2960> getAllIdentifiers() {
        // A LinkedHashSet keeps registration order and drops duplicates, though map keys are
        // already unique.
        Set<class_2960> ids = new LinkedHashSet<>();
        // Each stored id becomes a NAMESPACE-qualified identifier, for example "web_swing" becomes
        // thematic:web_swing.
        for (String id : ABILITIES.keySet()) ids.add(class_2960.method_43902(NAMESPACE, id));
        return ids;
    }

    private static void registerAll() {
        // Singles come first. A variant that reused a single's id would replace it through
        // register and log a warning.
        registerSingles();
        registerVariants();
        // One full set per corps, in the order CorpsType.values() returns them.
        for (CorpsType corpsType : CorpsType.values()) registerCorps(corpsType);
    }

    /**
     * One instance per class, under the class's id.
     */
    private static void registerSingles() {
        // Some constructors take an AbilityType (PASSIVE, PRESS, HOLD, TOGGLE) and the rest take
        // only an id. Whatever type the latter get is set inside their own classes.
        register(new AcrobaticsAbility("acrobatics", IAbilityLike.AbilityType.PASSIVE));
        register(new ArmWrapAbility("arm_wrap"));
        register(new ArrowBlitzAbility("arrow_blitz", IAbilityLike.AbilityType.PRESS));
        register(new ArrowLineAbility("arrow_line", IAbilityLike.AbilityType.PRESS));
        register(new ArrowRainAbility("arrow_rain", IAbilityLike.AbilityType.PRESS));
        register(new ArrowStrikeAbility("arrow_strike", IAbilityLike.AbilityType.PRESS));
        register(new AtomicExplosionAbility("atomic_explosion", IAbilityLike.AbilityType.PRESS));
        register(new AuraAbility("aura"));
        register(new BatVehiclesAbility("bat_vehicles", IAbilityLike.AbilityType.PRESS));
        register(new BatswarmAbility("batswarm"));
        register(new BattleChargeAbility("battle_charge", IAbilityLike.AbilityType.PRESS));
        register(new BerserkerAbility("berserker", IAbilityLike.AbilityType.PRESS));
        register(new BiteAbility("bite", IAbilityLike.AbilityType.PRESS));
        register(new BloodTransformAbility("blood_transform", IAbilityLike.AbilityType.PRESS));
        register(new BoxingGloveAbility("boxing_glove"));
        register(new BraceletBashAbility("bracelet_bash", IAbilityLike.AbilityType.PRESS));
        register(new BraceletReflectAbility("bracelet_reflect", IAbilityLike.AbilityType.HOLD));
        register(new BrightestDayAbility("brightest_day", IAbilityLike.AbilityType.PRESS));
        register(new ChokeAbility("choke", IAbilityLike.AbilityType.PRESS));
        register(new ClimbingAbility("climbing"));
        register(new ConfuseAbility("confuse", IAbilityLike.AbilityType.PRESS));
        register(new ConstructClawAbility("construct_claw"));
        register(new DarkestKnightAbility("darkest_knight"));
        register(new DeadlyAimAbility("deadly_aim", IAbilityLike.AbilityType.PRESS));
        register(new DeathStareAbility("death_stare"));
        register(new DemolitionExpertAbility("demolition_expert"));
        register(new DemonDashAbility("demon_dash", IAbilityLike.AbilityType.PRESS));
        register(new DeployCameraAbility("deploy_camera"));
        register(new DeployTaserAbility("deploy_taser"));
        register(new DetectiveWorkAbility("detective_work", IAbilityLike.AbilityType.TOGGLE));
        register(new DiamondTimerAbility("diamond_timer", IAbilityLike.AbilityType.PASSIVE));
        register(new ElectricAbility("electric"));
        register(new EmbraceFearAbility("embrace_fear"));
        register(new EnderchestAbility("enderchest", IAbilityLike.AbilityType.PRESS));
        register(new EnemyMimicAbility("enemy_mimic"));
        register(new EnhancedReflexesAbility("enhanced_reflexes"));
        register(new EnhancedSwimmingAbility("enhanced_swimming"));
        register(new EntityVisionAbility("entity_vision"));
        register(new FlamethrowerAbility("flamethrower"));
        register(new FlashbangAbility("flashbang", IAbilityLike.AbilityType.PRESS));
        register(new FletchetteAbility("fletchette"));
        register(new FlightAbility("flight"));
        register(new FlowerSprayAbility("flower_spray"));
        register(new FlyingPunchAbility("flying_punch", IAbilityLike.AbilityType.PRESS));
        register(new GroundPoundPowerDiveAbility("ground_pound_power_dive", IAbilityLike.AbilityType.PRESS));
        register(new GroupDisarmAbility("group_disarm"));
        register(new HandBeamAbility("hand_beam"));
        register(new HelmetThrowAbility("helmet_throw"));
        register(new HoldTheLineAbility("hold_the_line"));
        register(new HulkSmashAbility("hulk_smash", IAbilityLike.AbilityType.PRESS));
        register(new HunterVisionAbility("hunter_vision", IAbilityLike.AbilityType.TOGGLE));
        register(new HurricaneBowAbility("hurricane_bow", IAbilityLike.AbilityType.PRESS));
        register(new IceBallAbility("ice_ball", IAbilityLike.AbilityType.PRESS));
        register(new IceVisionAbility("ice_vision", IAbilityLike.AbilityType.HOLD));
        register(new IcicleBarrageAbility("icicle_barrage", IAbilityLike.AbilityType.PRESS));
        register(new IntangibilityAbility("intangibility", IAbilityLike.AbilityType.TOGGLE));
        register(new InvisibilityAbility("invisibility", IAbilityLike.AbilityType.PRESS));
        register(new KabalBuzzsawAbility("kabal_buzzsaw"));
        register(new KatanaBlitzAbility("katana_blitz", IAbilityLike.AbilityType.PRESS));
        register(new KickDropAbility("kick_drop"));
        register(new KitanaTeleportAbility("kitana_teleport", IAbilityLike.AbilityType.PRESS));
        register(new LassoAbility("lasso", IAbilityLike.AbilityType.PRESS));
        register(new LassoWrapAbility("lasso_wrap", IAbilityLike.AbilityType.PRESS));
        register(new LastStandAbility("last_stand"));
        register(new LatchAbility("latch"));
        register(new LaughingGasAbility("laughing_gas", IAbilityLike.AbilityType.PRESS));
        register(new LeapingAbility("leaping"));
        register(new LethalAbility("lethal"));
        register(new LightningBarrageAbility("lightning_barrage"));
        register(new LightningBoomAbility("lightning_boom", IAbilityLike.AbilityType.PRESS));
        register(new LightningClapAbility("lightning_clap"));
        register(new LuckAbility("luck", IAbilityLike.AbilityType.TOGGLE));
        register(new LunarAbsorptionAbility("lunar_absorption"));
        register(new MaceOverchargeAbility("mace_overcharge", IAbilityLike.AbilityType.PRESS));
        register(new MaceTwirlAbility("mace_twirl", IAbilityLike.AbilityType.PRESS));
        register(new MagicShieldAbility("magic_shield", IAbilityLike.AbilityType.PRESS));
        register(new MagneticPersonalityAbility("magnetic_personality"));
        register(new MangleAbility("mangle"));
        register(new MaximumEffortAbility("maximum_effort"));
        register(new MindReadAbility("mind_read", IAbilityLike.AbilityType.PASSIVE));
        register(new MineMineMineAbility("mine_mine_mine", IAbilityLike.AbilityType.PRESS));
        register(new MinigunMountAbility("minigun_mount"));
        register(new MirageBombardAbility("mirage_bombard"));
        register(new MolotovAbility("molotov", IAbilityLike.AbilityType.PRESS));
        register(new NightVisionAbility("night_vision"));
        register(new PowerUpAbility("power_up", IAbilityLike.AbilityType.PRESS));
        register(new PressurePointsAbility("pressure_points", IAbilityLike.AbilityType.PRESS));
        register(new ProjectileReflectAbility("projectile_reflect"));
        register(new PropelledFlightAbility("propelled_flight"));
        register(new ProtectiveRageAbility("protective_rage"));
        register(new PsionicPushAbility("psionic_push", IAbilityLike.AbilityType.PRESS));
        register(new PsychicInvasionAbility("psychic_invasion", IAbilityLike.AbilityType.PRESS));
        register(new PunchAbility("punch", IAbilityLike.AbilityType.PRESS));
        register(new QuantumTunnelingAbility("quantum_tunneling"));
        register(new RaidenTeleportAbility("raiden_teleport", IAbilityLike.AbilityType.PRESS));
        register(new RampageAbility("rampage", IAbilityLike.AbilityType.PRESS));
        register(new RapidOnslaughtAbility("rapid_onslaught", IAbilityLike.AbilityType.PRESS));
        register(new RedDetectiveWorkAbility("red_detective_work", IAbilityLike.AbilityType.TOGGLE));
        register(new ReflectAbility("reflect", IAbilityLike.AbilityType.PRESS));
        register(new ReloadAbility("reload"));
        register(new RoaringSeasAbility("roaring_seas", IAbilityLike.AbilityType.PRESS));
        register(new RoaringSkiesAbility("roaring_skies", IAbilityLike.AbilityType.PRESS));
        register(new RoyalProtectionAbility("royal_protection", IAbilityLike.AbilityType.HOLD));
        register(new RubbleThrowAbility("rubble_throw", IAbilityLike.AbilityType.PRESS));
        register(new ScorchedEarthAbility("scorched_earth", IAbilityLike.AbilityType.PRESS));
        register(new SecondWindAbility("second_wind", IAbilityLike.AbilityType.PRESS));
        register(new SeeingRedAbility("seeing_red", IAbilityLike.AbilityType.PRESS));
        register(new ShadowVeilAbility("shadow_veil", IAbilityLike.AbilityType.PRESS));
        register(new ShazamTransformAbility("shazam_transform", IAbilityLike.AbilityType.PRESS));
        // Registered as "throw_shield", not "shield_throw", so suits must name this id.
        register(new ShieldThrowAbility("throw_shield", IAbilityLike.AbilityType.PRESS));
        register(new ShootMissileAbility("shoot_missile"));
        register(new ShoulderChargeAbility("shoulder_charge"));
        register(new SizeChangeAbility("size_change"));
        register(new SmokescreenAbility("smokescreen", IAbilityLike.AbilityType.PRESS));
        register(new SpeedDrainAbility("speed_drain", IAbilityLike.AbilityType.PRESS));
        register(new SpeedMiragesAbility("speed_mirages"));
        register(new StDumasAbility("st_dumas", IAbilityLike.AbilityType.PRESS));
        register(new StaffFuryAbility("staff_fury"));
        register(new StaffRushAbility("staff_rush"));
        register(new StalkAbility("stalk"));
        register(new StatusEffectFilterAbility("status_effect_filter", IAbilityLike.AbilityType.PRESS));
        // The id keeps the trailing "_i" of the class name.
        register(new StatusEffectUltimateAbilityI("status_effect_ultimate_ability_i", IAbilityLike.AbilityType.PRESS));
        register(new StealthAbility("stealth"));
        register(new SummonEntityAbility("summon_entity", IAbilityLike.AbilityType.PRESS));
        register(new SummonGolemAbility("summon_golem"));
        register(new SummonHorseAbility("summon_horse", IAbilityLike.AbilityType.PRESS));
        register(new SummonWhirlpoolAbility("summon_whirlpool"));
        register(new SummonWolfAbility("summon_wolf", IAbilityLike.AbilityType.PRESS));
        register(new SuperBreathAbility("super_breath"));
        // ThematicHelper.applyStatModifiers finds this ability by class on the worn suit, not by
        // this id, when it scales the speed modifier.
        register(new SuperSpeedAbility("super_speed"));
        register(new SuperchargedAbility("supercharged"));
        register(new SurvivalistAbility("survivalist", IAbilityLike.AbilityType.PRESS));
        register(new SwiftSneakAbility("swift_sneak"));
        register(new SwordBlitzAbility("sword_blitz", IAbilityLike.AbilityType.PRESS));
        register(new TackleAbility("tackle", IAbilityLike.AbilityType.PRESS));
        register(new TailSweepAbility("tail_sweep"));
        register(new TauntAbility("taunt", IAbilityLike.AbilityType.PRESS));
        register(new TauntNoTargetAbility("taunt_no_target", IAbilityLike.AbilityType.PRESS));
        register(new TenacityAbility("tenacity", IAbilityLike.AbilityType.PASSIVE));
        register(new TentacleThrowAbility("tentacle_throw", IAbilityLike.AbilityType.PRESS));
        register(new TheAnswerAbility("the_answer"));
        register(new ThoraticInvasionAbility("thoratic_invasion"));
        register(new ThornsAbility("thorns"));
        register(new ThrowAbility("throw", IAbilityLike.AbilityType.PRESS));
        register(new ThrowingKnifeAbility("throwing_knife"));
        register(new ThunderClapAbility("thunder_clap"));
        register(new ToggleClawAbility("toggle_claw"));
        register(new ToggleTridentAbility("toggle_trident"));
        register(new TrenchCallAbility("trench_call"));
        register(new TrickshotAbility("trickshot"));
        register(new TridentRushAbility("trident_rush", IAbilityLike.AbilityType.PRESS));
        register(new UnstoppableAbility("unstoppable", IAbilityLike.AbilityType.PRESS));
        register(new UpgradedSmokeBombAbility("upgraded_smoke_bomb", IAbilityLike.AbilityType.PRESS));
        register(new VillagerWhispererAbility("villager_whisperer"));
        register(new WaterBeamAbility("water_beam"));
        register(new WaterBreathingAbility("water_breathing", IAbilityLike.AbilityType.PASSIVE));
        register(new WaterRunnerAbility("water_runner"));
        register(new WaterShieldAbility("water_shield", IAbilityLike.AbilityType.HOLD));
        register(new WeatherAdaptiveAbility("weather_adaptive", IAbilityLike.AbilityType.PASSIVE));
        register(new WebSwingAbility("web_swing", IAbilityLike.AbilityType.HOLD));
        register(new WeightedArrowsAbility("weighted_arrows"));
        register(new WhirlwindAbility("whirlwind"));
        register(new WhirlwindAmbushAbility("whirlwind_ambush", IAbilityLike.AbilityType.PRESS));
        register(new WillpowerArmorAbility("willpower_armor", IAbilityLike.AbilityType.PRESS));
        register(new WingEvadeAbility("wing_evade", IAbilityLike.AbilityType.PRESS));
        register(new WingFlapAbility("wing_flap"));
        // These two take no id argument; they are stored under whatever getId returns for them.
        register(new AnimalWhispererAbility());
        register(new TripleCardAbility());

        // Listed apart from the alphabetical block above. Its position only matters for iteration
        // order and for which instance wins if an id is ever repeated.
        register(new AllStatusEffectImmunity("all_status_effect_immunity", IAbilityLike.AbilityType.PASSIVE));
        register(new ConstructGrabAbility("construct_grab"));
        register(new FistFuryAbility("fist_fury"));
        register(new ForceRunAbility("force_run", IAbilityLike.AbilityType.PRESS));
        register(new GrappleAbility("grapple"));
        register(new GrenadeAbility("grenade", IAbilityLike.AbilityType.PRESS));
        register(new GroundPoundAbility("ground_pound", IAbilityLike.AbilityType.PRESS));
        register(new HeatVisionAbility("heat_vision", IAbilityLike.AbilityType.HOLD));
        register(new LightningSlamAbility("lightning_slam", IAbilityLike.AbilityType.PRESS));
        register(new LightningThrowAbility("lightning_throw", IAbilityLike.AbilityType.PRESS));
        register(new NomadDashAbility("nomad_dash", IAbilityLike.AbilityType.PRESS));
        register(new SolarAbsorptionAbility("solar_absorption"));
        register(new YearnForTheMinesAbility("yearn_for_the_mines"));
    }

    /**
     * Classes that take more than an id, and second instances of a class under other ids the code
     * asks for.
     */
    private static void registerVariants() {
        // The type filter limits matches to class_1429 entities, and the extra predicate accepts
        // every entity the filter lets through.
        register(new AnimalHealerAbility<>("animal_healer", class_5575.method_31795(class_1429.class), animal -> true));
        register(new BackpackAbility("backpack", "backpack", 27, false));
        register(new BannerHulkTransformAbility("banner_hulk_transform", IAbilityLike.AbilityType.PRESS, "bruce_banner", "hulk"));
        // Two InventorySelectAbility instances that differ in id and in their second argument
        // ("quiver" and "gadgets").
        register(new InventorySelectAbility("quiver", "quiver", 27, true));
        register(new InventorySelectAbility("select_gadget", "gadgets", 27, true));
        // Passes the same "gadgets" string that select_gadget passes above.
        register(new InventoryUseAbility("inventory_use", "gadgets"));
        // Two MalleabilityAbility instances that differ only in id and in the string arrays they
        // are given.
        register(new MalleabilityAbility("malleability", IAbilityLike.AbilityType.PRESS, new String[]{"stretchedArms"}, new String[]{"arms"}));
        register(new MalleabilityAbility("mallot_hands", IAbilityLike.AbilityType.PRESS, new String[]{"mallotHands"}, new String[]{"hands"}));
        register(new ShapeShiftAbility("shapeshift", "shapeshift", 5));
        // Both effect instances use a duration of 100 ticks, about five seconds at the normal 20
        // ticks per second, and amplifier 1, which is level II.
        register(new ThrowPotionAbility("throw_potion", false, 0x4E9331,
                new class_1293(class_1294.field_5899, 100, 1), new class_1293(class_1294.field_5909, 100, 1)));
        // Constructed with two empty arrays, unlike the Malleability instances above that pass one
        // name in each.
        register(new ToggleBoneAbility("toggle_bone", IAbilityLike.AbilityType.TOGGLE, new String[0], new String[0]));
        // The vehicle spawned is chosen by the entity type passed here,
        // ThematicEntities.TANK_ENTITY_TYPE.
        register(new GenericVehicleAbility("summon_tank", IAbilityLike.AbilityType.PRESS, ThematicEntities.TANK_ENTITY_TYPE));

        // Ids the code checks that have no class of their own.
        register(new ArrowLineAbility("double_arrow", IAbilityLike.AbilityType.PRESS));
        // A second SuperBreathAbility. ThematicHelper.getInstanceOf looks up by class, so on a
        // suit with both super_breath and frost_breath it returns whichever comes first in that
        // suit's ability list.
        register(new SuperBreathAbility("frost_breath"));
        // Plain PassiveAbility placeholders, so code can look these ids up with getAbility or
        // AbilityUtils.hasAbility.
        register(new PassiveAbility("speed_mirage"));
        register(new PassiveAbility("weakness_kryptonite"));
        // Two YellowDetectiveWorkAbility instances, both TOGGLE, told apart only by id.
        register(new YellowDetectiveWorkAbility("canary_work", IAbilityLike.AbilityType.TOGGLE));
        register(new YellowDetectiveWorkAbility("x_ray", IAbilityLike.AbilityType.TOGGLE));
    }

    /**
     * A corps' power ring: its charge (which marks the wearer as of that corps), constructs and
     * the rest of its abilities, each under "<corps>_<name>".
     */
    private static void registerCorps(CorpsType corpsType) {
        // ThematicHelper.getCorpsType finds a player's corps by testing each corps'
        // createAbilityId("charge") id in CorpsType.values() order. So a suit holding two corps'
        // charges reports the earlier enum constant.
        register(PowerChargeAbility.createForCorps(corpsType));
        // The ring item ability is built per corps through its own factory, like the power
        // abilities that follow.
        register(EquipItemAbility.createRingForCorps(corpsType));
        register(ConstructAbilityBatSwarm.createForCorps(corpsType));
        register(PowerJetAbility.createForCorps(corpsType));
        register(PowerMissileAbility.createForCorps(corpsType));
        register(PowerSandwichesAbility.createForCorps(corpsType));
        register(PowerShieldAbility.createForCorps(corpsType));
        register(PowerSurgeAbility.createForCorps(corpsType));
        register(PowerThrowAbility.createForCorps(corpsType));
        register(PowerTrainAbility.createForCorps(corpsType));
        register(PowerUnleashAbility.createForCorps(corpsType));
        register(PowerUnleashHoldAbility.createForCorps(corpsType));
        // Spawns the single entity type passed here for each corps.
        register(PowerSpawnEntityAbility.createForCorps(corpsType, class_1299.field_6147));
        // The hoard takes its id suffix and its list of three entity types as arguments, so its id
        // is "<corps>_hoard".
        register(PowerSpawnHoardAbility.createForCorps(corpsType, "hoard", List.of(class_1299.field_6123, class_1299.field_6055, class_1299.field_6147)));
        // Unlike the factories above, these two build their ids here with createAbilityId.
        // Renaming "throw_construct" or "wither_skull_barrage" therefore changes the id suits must
        // use, for every corps.
        register(new PowerThrowConstructAbility(corpsType.createAbilityId("throw_construct"), corpsType, ConstructItems.getConstructItems()));
        register(new PowerWitherSkullBarrageAbility(corpsType.createAbilityId("wither_skull_barrage"), corpsType));
    }
}
