/*
 * Builds and registers every gadget as a static constant. Registration happens once, when the
 * class is first initialized, and follows the order in which the fields are declared. Each gadget
 * gets its own string ID and a type. The antidote is the only USE gadget, and all the others are
 * THROW.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.item.ItemRegistry;

public class ThematicGadgets {


    public static final ThematicGadget ANTIDOTE = ItemRegistry.registerGadget(new Antidote("gadget_antidote", ThematicGadget.Type.USE));

    public static final ThematicGadget BATARANG = ItemRegistry.registerGadget(new BatarangGadget("gadget_batarang", ThematicGadget.Type.THROW, 0.35f));

    public static final ThematicGadget BOLA_GADGET = ItemRegistry.registerGadget(new BolaGadget("gadget_bola", ThematicGadget.Type.THROW));

    /**
     * Integer literals such as 14 are widened to the float parameter.
     */
    public static final ThematicGadget ELECTRIC_BATARANG = ItemRegistry.registerGadget(new ElectricBatarang("gadget_electric_batarang", ThematicGadget.Type.THROW, 14));

    public static final ThematicGadget EMP_GRENADE = ItemRegistry.registerGadget(new EMPGrenadeGadget("gadget_emp_grenade", ThematicGadget.Type.THROW, 50.0f));


    public static final ThematicGadget EXPLOSIVE_BATARANG_GADGET = ItemRegistry.registerGadget(new ExplosiveBatarangGadget("gadget_explosive_batarang", ThematicGadget.Type.THROW, 3.75f));

    public static final ThematicGadget FLASH_GRENADE = ItemRegistry.registerGadget(new FlashGrenadeGadget("gadget_flash_grenade", ThematicGadget.Type.THROW, 50.0f));

    public static final ThematicGadget HEATED_BATARANG = ItemRegistry.registerGadget(new HeatedBatarangGadget("gadget_heated_batarang", ThematicGadget.Type.THROW, 6));

    public static final ThematicGadget ICE_GRENADE = ItemRegistry.registerGadget(new IceGrenade("gadget_ice_grenade", ThematicGadget.Type.THROW, 42.5f));

    public static final ThematicGadget NETHERITE_BATARANG = ItemRegistry.registerGadget(new NetheriteBatarangGadget("gadget_netherite_batarang", ThematicGadget.Type.THROW, 10.0f));

    public static final ThematicGadget NTH_BATARANG = ItemRegistry.registerGadget(new NthBatarangGadget("gadget_nth_batarang", ThematicGadget.Type.THROW, 4));

    /**
     * OWLRANG and WING_DING use the same WingDingGadget class and differ only in their IDs, so
     * they behave the same.
     */
    public static final ThematicGadget OWLRANG = ItemRegistry.registerGadget(new WingDingGadget("gadget_owlrang", ThematicGadget.Type.THROW, 1));

    public static final ThematicGadget SMOKE_PELLET_GADGET = ItemRegistry.registerGadget(new SmokePelletGadget("gadget_smoke_pellet", ThematicGadget.Type.THROW, 50.0f));

    public static final ThematicGadget WING_DING = ItemRegistry.registerGadget(new WingDingGadget("gadget_wing_ding", ThematicGadget.Type.THROW, 1));


    /**
     * Calling this empty method loads the class, which runs the static initializers above and
     * registers all the gadgets. Referencing any of the constants has the same effect.
     */
    public static void init() {

    }

}
