/*
 * Builds the suit gear, armor-based items, shields, weapons and bows, and hands each one to
 * ItemRegistry when init runs. Three items are created once as static fields when the class
 * initialises, so other code can reach those exact instances. Everything else is constructed
 * inline inside init and can be reached afterwards only through what ItemRegistry keeps. Plain,
 * armor-based and bow items go through registerItem with an explicit identifier built from the
 * namespace "thematic" and a path. Shields and weapons go through registerShield or
 * registerWeapon, which take the item alone.
 */
package bond.thematic.mod.item;

import bond.thematic.api.compat.pointblank.PBWeapon;
import bond.thematic.api.compat.pointblank.ThematicGunRegistry;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.item.BoStaffWeapon;
import bond.thematic.api.registries.item.GarrickShieldItem;
import bond.thematic.api.registries.item.ItemBoxingGlove;
import bond.thematic.api.registries.item.ItemCamera;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ItemTaser;
import bond.thematic.api.registries.item.ThematicShield;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.registries.item.ThematicWeaponAxe;
import bond.thematic.api.registries.item.ThematicWeaponEquippable;
import bond.thematic.mod.abilities.KineticCard;
import bond.thematic.mod.item.weapons.AquamanTrident;
import bond.thematic.mod.item.weapons.ArmWrapItem;
import bond.thematic.mod.item.weapons.BolaItem;
import bond.thematic.mod.item.weapons.ConstructGrabItem;
import bond.thematic.mod.item.weapons.DeadpoolsKatana;
import bond.thematic.mod.item.weapons.EmbraceFearItem;
import bond.thematic.mod.item.weapons.ExplosiveGelGun;
import bond.thematic.mod.item.weapons.GrappleGun;
import bond.thematic.mod.item.weapons.HookSwords;
import bond.thematic.mod.item.weapons.KryptoniteSword;
import bond.thematic.mod.item.weapons.LassoItem;
import bond.thematic.mod.item.weapons.NekronScythe;
import bond.thematic.mod.item.weapons.NightcrawlerRapier;
import bond.thematic.mod.item.weapons.NthMace;
import bond.thematic.mod.item.weapons.SilverLassoItem;
import bond.thematic.mod.item.weapons.ThematicBowItem;
import bond.thematic.mod.item.weapons.UltBlockItem;
import bond.thematic.mod.item.weapons.WWBnAxe;
import bond.thematic.mod.item.weapons.WWShield;
import bond.thematic.mod.item.weapons.WWSword;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_2960;

/**
 * Holds only static members, so it is used without creating an instance.
 */
public class SuitItems {


  /**
   * This is a field so that the instance registered in init is the same one other code reads. Its
   * constructor gets "garrick_helmet", the same string init uses as its registry path. maxCount(1)
   * limits a stack to one item.
   */
  public static final class_1792 JAY_GARRICK_SHIELD_ITEM = new GarrickShieldItem("garrick_helmet",
      new FabricItemSettings().maxCount(1));
  /**
   * Built when the class initialises but registered only inside init. Code that reads this field
   * before init runs gets an item that ItemRegistry has not yet been given.
   */
  public static final class_1792 BOXING_GLOVE = new ItemBoxingGlove(new FabricItemSettings().maxCount(1));
  /**
   * Typed as ThematicWeapon rather than class_1792 so that it can be passed to registerWeapon
   * later in init. Unlike the two fields above, its settings set no stack limit.
   */
  public static final ThematicWeapon KINETIC_CARD = new KineticCard("kinetic_card", new FabricItemSettings());

  /**
   * Registration happens only here, so the three field items exist but stay unregistered until
   * this method runs. Each call constructs new instances for every entry not held in a field.
   * Calling it twice would therefore give ItemRegistry a second, distinct set of those items
   * together with the same three field instances.
   */
  public static void init() {

    //Other
    ItemRegistry.registerItem(BOXING_GLOVE, class_2960.method_43902("thematic", "boxing_glove"));

    // The taser and the camera are created inline and not stored anywhere in this class. After
    // init, the only handle on them is whatever ItemRegistry keeps. Both are limited to one per
    // stack.
    ItemRegistry.registerItem(new ItemTaser(new FabricItemSettings().maxCount(1)), class_2960.method_43902("thematic", "taser"));
    ItemRegistry.registerItem(new ItemCamera(new FabricItemSettings().maxCount(1)), class_2960.method_43902("thematic", "camera"));

    //Special Armor
    ItemRegistry.registerItem(
            new LassoItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic", "gold_lasso")
    );
    // All seven armor-based items, from the gold lasso above through fantastic_ult below, share
    // ArmorRegistry.THEMATIC_ARMOR_MATERIAL, the class_1738.class_8051.field_41934 constant and
    // default settings. Only the class and the path differ, so changing the shared material
    // affects every one of them. Paths do not always follow the class name: BolaItem is stored
    // under "bola_armor" and UltBlockItem under "fantastic_ult".
    ItemRegistry.registerItem(
            new EmbraceFearItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic", "embrace_fear")
    );
    ItemRegistry.registerItem(
            new SilverLassoItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic", "silver_lasso")
    );
    ItemRegistry.registerItem(
            new BolaItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic", "bola_armor")
    );
    ItemRegistry.registerItem(
            new ArmWrapItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic", "arm_wrap")
    );
    ItemRegistry.registerItem(
            new ConstructGrabItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic", "grab_construct")
    );
	ItemRegistry.registerItem(
            new UltBlockItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic", "fantastic_ult")
    );

    // Shields take only a name and default settings. WWShield is used for bn_shield and ww_shield,
    // and plain ThematicShield for cap_shield and dinnerplate.
    ItemRegistry.registerShield(new WWShield("bn_shield", new FabricItemSettings()));
    ItemRegistry.registerShield(new ThematicShield("cap_shield", new FabricItemSettings()));
    ItemRegistry.registerShield(new ThematicShield("dinnerplate", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("soldier_boy_shield", new FabricItemSettings()));
    ItemRegistry.registerShield(new WWShield("ww_shield", new FabricItemSettings()));
    // The helmet field from the top of the class is registered here with an explicit path equal to
    // the name given to its constructor. If either string changes, change the other so that they
    // keep matching.
    ItemRegistry.registerItem(JAY_GARRICK_SHIELD_ITEM, class_2960.method_43902("thematic", "garrick_helmet"));

    //Weapons / Guns
    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("baby_knife", new FabricItemSettings()));
    // Every entry in this block gets the same fresh default FabricItemSettings, so the class
    // chosen is the only per-item difference besides the name. For example, beta_knife and
    // blade_sword differ only in being ThematicWeapon versus ThematicWeaponEquippable.
    ItemRegistry.registerWeapon(new ThematicWeapon("beta_knife", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("blade_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("butcher_knife", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("damian_sword", new FabricItemSettings()));
    // This and the entry above are two separate instances of one class under different names. Any
    // change to that class reaches both.
    ItemRegistry.registerWeapon(new DeadpoolsKatana("deadpool_cutlass", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new DeadpoolsKatana("deadpool_katana", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("deathstroke_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new HookSwords("hook_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("ice_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("icepick", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("jason_machete", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("kano_knife", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("katana_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("kk_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("knife", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("knife_myers", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("knight_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("kratos_blade", new FabricItemSettings()));
    // The name string here does not follow the class name, so find this item by
    // "wonderwomankryptsword", not by its class.
    ItemRegistry.registerWeapon(new KryptoniteSword("wonderwomankryptsword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("merciless_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("michonne_katana", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("mileena_sai", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new NekronScythe("nekron_scythe", new FabricItemSettings()));
	ItemRegistry.registerWeapon(new ThematicWeapon("noob_sickle", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("ras_al_ghul_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("ronin_blade", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("scythe", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("sento", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("smoke_knife", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("steve_sword", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("herobrinesword", new FabricItemSettings()));

    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("sword_azreal", new FabricItemSettings()));

    // Wonder Woman Sword
    ItemRegistry.registerWeapon(new WWSword("wonderwomansword", new FabricItemSettings()));
    // Same class as the entry above, registered as its own instance under a different name.
    ItemRegistry.registerWeapon(new WWSword("wwswordgam", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new NightcrawlerRapier("nightcrawler_rapier", new FabricItemSettings()));

    ItemRegistry.registerWeapon(new ThematicWeapon("hatchet", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("ice_axe", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("ice_hammer", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("kratos_hachet", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("lee_axe", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new NthMace("nthmace", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("shaokhan_hammer", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("steel_hammer", new FabricItemSettings()));
    // steve_hatchet is the only ThematicWeaponAxe in the file. hatchet, ice_axe and lee_axe in
    // this group are plain ThematicWeapon.
    ItemRegistry.registerWeapon(new ThematicWeaponAxe("steve_hatchet", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("thor_hammer", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new WWBnAxe("ww_axe", new FabricItemSettings()));

    // BoStaffWeapon is the only staff here with its own class. cosmic_staff, indigo_staff,
    // jade_staff and shaokhan_spear are plain ThematicWeapon.
    ItemRegistry.registerWeapon(new BoStaffWeapon("bostaff", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("cosmic_staff", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("indigo_staff", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("jade_staff", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("shaokhan_spear", new FabricItemSettings()));

    // Most ranged items in this block are plain ThematicWeapon, so this file gives them nothing
    // beyond that class. ExplosiveGelGun and GrappleGun are the only subclasses in the group.
    ItemRegistry.registerWeapon(new ThematicWeapon("beetle_cannon", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("boomerang", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("cold_gun", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("erron_rifle", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ExplosiveGelGun("explosivegelgun", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("gas_gun", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new GrappleGun("grapplegun", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("grenade", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("harpoon_gun", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("heat_gun", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("huntress_crossbow", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("jax_gun", new FabricItemSettings()));
    // This reuses the field built at class initialisation instead of constructing a new
    // KineticCard. The registered instance therefore stays identical to the one other code reads
    // from KINETIC_CARD.
    ItemRegistry.registerWeapon(KINETIC_CARD);
    ItemRegistry.registerWeapon(new ThematicWeapon("mirror_gun", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("mrfreezegun", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("playing_card", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("robins_slingshot", new FabricItemSettings()));

    // Each PBWeapon receives a name and a method reference to get on the matching
    // ThematicGunRegistry entry. The get call is deferred to whenever PBWeapon invokes the
    // reference, instead of a value being fetched here. Name and entry are paired only by being
    // written on the same line, for example "dc15s" with DC15S.
    ItemRegistry.registerWeapon(new PBWeapon("dc15s", ThematicGunRegistry.DC15S::get));
    ItemRegistry.registerWeapon(new PBWeapon("penguinumbrella", ThematicGunRegistry.PENGUINUMBRELLA::get));
    ItemRegistry.registerWeapon(new PBWeapon("tommygun", ThematicGunRegistry.TOMMYGUN::get));
    ItemRegistry.registerWeapon(new PBWeapon("peacemakerdeagle", ThematicGunRegistry.PEACEMAKERDEAGLE::get));
    ItemRegistry.registerWeapon(new PBWeapon("joker_revolver", ThematicGunRegistry.JOKER_REVOLVER::get));
    ItemRegistry.registerWeapon(new PBWeapon("ee3carbine", ThematicGunRegistry.EE3CARBINE::get));
    ItemRegistry.registerWeapon(new PBWeapon("dc17single", ThematicGunRegistry.DC17SINGLE::get));
    ItemRegistry.registerWeapon(new PBWeapon("westar34single", ThematicGunRegistry.WESTAR34SINGLE::get));

    // Mixed block: crowbar, dp_scythe and escrimastick are ThematicWeaponEquippable, and the other
    // five are plain ThematicWeapon.
    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("crowbar", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("cyborg_cannon", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("dp_scythe", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeaponEquippable("escrimastick", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("harley_bat", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("kitana_fan", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("leatherface_chainsaw", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("liu_kang_nunchucks", new FabricItemSettings()));

    ItemRegistry.registerWeapon(new ThematicWeapon("riddler_cane", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("twoface_coin", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("umbrella", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("weather_wand", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("zatanna_wand", new FabricItemSettings()));

    // AquamanTrident is the only trident with its own class. The other three share plain
    // ThematicWeapon.
    ItemRegistry.registerWeapon(new AquamanTrident("aquamantrident", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("earth11_trident", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("mera_trident", new FabricItemSettings()));
    ItemRegistry.registerWeapon(new ThematicWeapon("oceanmaster_trident", new FabricItemSettings()));

    //Bows
    ItemRegistry.registerItem(
            new ThematicBowItem("survivalist_bow", new FabricItemSettings()), class_2960.method_43902("thematic", "survivalist_bow")
    );

    // From here on, each bow is written as new ThematicBowItem(...){}. The empty braces create an
    // anonymous subclass, so getClass() differs from ThematicBowItem and from bow to bow, while
    // instanceof ThematicBowItem still holds. survivalist_bow above is the only bow built without
    // braces. Every bow's path equals the name given to its constructor.
    ItemRegistry.registerItem(
            new ThematicBowItem("greenarrowbow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "greenarrowbow")
    );
    ItemRegistry.registerItem(
            new ThematicBowItem("roybow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "roybow")
    );
    ItemRegistry.registerItem(
            new ThematicBowItem("blackbow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "blackbow")
    );
    ItemRegistry.registerItem(
            new ThematicBowItem("shado_bow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "shado_bow")
    );
    ItemRegistry.registerItem(
            new ThematicBowItem("hawkeye_bow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "hawkeye_bow")
    );
    ItemRegistry.registerItem(
            new ThematicBowItem("mcu_bow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "mcu_bow")
    );
    ItemRegistry.registerItem(
            new ThematicBowItem("compound_bow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "compound_bow")
    );
    ItemRegistry.registerItem(
            new ThematicBowItem("red_compound_bow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "red_compound_bow")
    );
    ItemRegistry.registerItem(
            new ThematicBowItem("purple_compound_bow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "purple_compound_bow")
    );
    // The netherite variant is its own anonymous subclass, separate from greenarrowbow's. The two
    // share no runtime class even though both extend ThematicBowItem.
    ItemRegistry.registerItem(
            new ThematicBowItem("netherite_greenarrowbow", new FabricItemSettings()){}, class_2960.method_43902("thematic", "netherite_greenarrowbow")
    );

  }

}
