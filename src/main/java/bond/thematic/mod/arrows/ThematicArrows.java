/*
 * Creates one instance of each arrow class, passes it to ItemRegistry.registerArrow and keeps the
 * returned ThematicArrow in a public constant that other code reads, for example ClientArrows when
 * it binds renderers. Every registration runs in the static initializer, so it happens once, when
 * the class is first initialized. Each constructor takes an ID string and a cooldown float. The
 * unit of the cooldown is decided by ThematicArrow.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.item.ItemRegistry;

public class ThematicArrows {

    /**
     * Holds the value registerArrow returned for the plain arrow. Each of the 36 constants follows
     * this pattern, one per arrow class.
     */
    public static final ThematicArrow ARROW;
    public static final ThematicArrow BOLA_ARROW;
    public static final ThematicArrow BOXING_GLOVE_ARROW;
    public static final ThematicArrow CRYONIC_ARROW;
    public static final ThematicArrow ELECTRIC_ARROW;
    public static final ThematicArrow EMP_ARROW;
    public static final ThematicArrow EXPLOSIVE_ARROW;
    public static final ThematicArrow FIRE_ARROW;
    public static final ThematicArrow FLASH_ARROW;
    public static final ThematicArrow GRAPPLE_ARROW;
    public static final ThematicArrow KRYPTONITE_ARROW;
    public static final ThematicArrow MORE_EXPLOSIVE_ARROW;
    public static final ThematicArrow NTH_ARROW;
    public static final ThematicArrow RIOT_ARROW;
    public static final ThematicArrow SAW_ARROW;
    public static final ThematicArrow SEEKER_ARROW;
    public static final ThematicArrow SMOKE_ARROW;
    public static final ThematicArrow TEAR_GAS_ARROW;
    public static final ThematicArrow TRANQ_ARROW;
    public static final ThematicArrow MAGNET_ARROW;
    public static final ThematicArrow DRILL_ARROW;
    public static final ThematicArrow BOOMERANG_ARROW;
    public static final ThematicArrow ANTIDOTE_ARROW;
    public static final ThematicArrow BALLOON_ARROW;
    public static final ThematicArrow CALTROP_ARROW;
    public static final ThematicArrow EXTINGUISHER_ARROW;
    public static final ThematicArrow FEAR_ARROW;
    public static final ThematicArrow FLARE_ARROW;
    public static final ThematicArrow HANDCUFF_ARROW;
    public static final ThematicArrow HARPOON_ARROW;
    public static final ThematicArrow NET_ARROW;
    public static final ThematicArrow PARACHUTE_ARROW;
    public static final ThematicArrow SHRAPNEL_ARROW;
    public static final ThematicArrow SONIC_ARROW;
    public static final ThematicArrow MULTISHOT_ARROW;
    public static final ThematicArrow USB_ARROW;

    static {
        // Assignments run in the listed order, which is the order registerArrow receives them. The
        // ID strings match the model names the client renderers pass, for example arrow_antidote
        // on both sides. At 0.5 this cooldown is the smallest in the table.
        ARROW = ItemRegistry.registerArrow(new DefaultArrow("arrow", 0.5f));
        BOLA_ARROW = ItemRegistry.registerArrow(new BolaArrow("arrow_bola", 60f));
        BOXING_GLOVE_ARROW = ItemRegistry.registerArrow(new BoxingGloveArrow("arrow_boxing_glove", 1f));
        CRYONIC_ARROW = ItemRegistry.registerArrow(new CryonicArrow("arrow_cryonic", 15f));
        ELECTRIC_ARROW = ItemRegistry.registerArrow(new ElectricArrow("arrow_electric", 15f));
        EMP_ARROW = ItemRegistry.registerArrow(new EMPArrow("arrow_emp", 60f));
        EXPLOSIVE_ARROW = ItemRegistry.registerArrow(new ExplosiveArrow("arrow_explosive", 1f));
        FIRE_ARROW = ItemRegistry.registerArrow(new FireArrow("arrow_fire", 0.75f));
        FLASH_ARROW = ItemRegistry.registerArrow(new FlashArrow("arrow_flash", 10f));
        GRAPPLE_ARROW = ItemRegistry.registerArrow(new GrappleArrow("arrow_grapple", 1f));
        // At 900 this is the largest cooldown, sixty times the 15 used by the cryonic, electric,
        // seeker and drill arrows.
        KRYPTONITE_ARROW = ItemRegistry.registerArrow(new KryptoniteArrow("arrow_kryptonite", 900f));
        MORE_EXPLOSIVE_ARROW = ItemRegistry.registerArrow(new MoreExplosiveArrow("arrow_more_explosive", 3f));
        NTH_ARROW = ItemRegistry.registerArrow(new NthArrow("arrow_nth", 60f));
        RIOT_ARROW = ItemRegistry.registerArrow(new RiotArrow("arrow_riot", 30f));
        SAW_ARROW = ItemRegistry.registerArrow(new SawArrow("arrow_saw", 3f));
        SEEKER_ARROW = ItemRegistry.registerArrow(new SeekerArrow("arrow_seeker", 15f));
        // The smoke and tear-gas arrows share one effect interface but differ in cooldown: 45 here
        // against 20 for tear gas.
        SMOKE_ARROW = ItemRegistry.registerArrow(new SmokeArrow("arrow_smoke", 45f));
        TEAR_GAS_ARROW = ItemRegistry.registerArrow(new TearGasArrow("arrow_tear_gas", 20f));
        TRANQ_ARROW = ItemRegistry.registerArrow(new TranqArrow("arrow_tranq", 10f));
        MAGNET_ARROW = ItemRegistry.registerArrow(new MagnetArrow("arrow_magnet", 60f));
        DRILL_ARROW = ItemRegistry.registerArrow(new DrillArrow("arrow_drill", 15f));
        BOOMERANG_ARROW = ItemRegistry.registerArrow(new BoomerangArrow("arrow_boomerang", 10f));
        // Every arrow from this line through the USB arrow uses a cooldown of 10.
        ANTIDOTE_ARROW = ItemRegistry.registerArrow(new AntidoteArrow("arrow_antidote", 10f));
        BALLOON_ARROW = ItemRegistry.registerArrow(new BalloonArrow("arrow_balloon", 10f));
        CALTROP_ARROW = ItemRegistry.registerArrow(new CaltropArrow("arrow_caltrop", 10f));
        EXTINGUISHER_ARROW = ItemRegistry.registerArrow(new ExtinguisherArrow("arrow_extinguisher", 10f));
        FEAR_ARROW = ItemRegistry.registerArrow(new FearArrow("arrow_fear", 10f));
        FLARE_ARROW = ItemRegistry.registerArrow(new FlareArrow("arrow_flare", 10f));
        HANDCUFF_ARROW = ItemRegistry.registerArrow(new HandcuffArrow("arrow_handcuff", 10f));
        HARPOON_ARROW = ItemRegistry.registerArrow(new HarpoonArrow("arrow_harpoon", 10f));
        NET_ARROW = ItemRegistry.registerArrow(new NetArrow("arrow_net", 10f));
        PARACHUTE_ARROW = ItemRegistry.registerArrow(new ParachuteArrow("arrow_parachute", 10f));
        SHRAPNEL_ARROW = ItemRegistry.registerArrow(new ShrapnelArrow("arrow_shrapnel", 10f));
        SONIC_ARROW = ItemRegistry.registerArrow(new SonicArrow("arrow_sonic", 10f));
        MULTISHOT_ARROW = ItemRegistry.registerArrow(new MultishotArrow("arrow_multishot", 10f));
        USB_ARROW = ItemRegistry.registerArrow(new USBArrow("arrow_usb", 10f));


    }

    /**
     * Has no body. Calling it makes the JVM initialize the class, which runs every registration
     * above if it has not run already.
     */
    public static void init() {
    }

}
