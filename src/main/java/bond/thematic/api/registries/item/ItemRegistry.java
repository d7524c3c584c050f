/*
 * Keeps static lists of the mod's items and registers items into the game's item registry under
 * their identifiers. Weapons and shields are both listed and registered, while gadgets and arrows
 * are only listed. Equips and ingredients are public lists that other classes fill; the item
 * constructors shown add themselves to equips. Each register method rejects an object already in
 * its list, compared by equals. Getters hand out the live lists, so callers share and can change
 * the same state.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.mod.Thematic;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ItemRegistry {
    
    public static final ArrayList<class_1792> ingredients = new ArrayList<>();
    public static final ArrayList<class_1792> equips = new ArrayList<>();  
    public static final ArrayList<ThematicGadget> gadgets = new ArrayList<>();    

    private static final ArrayList<ThematicWeapon> weapons = new ArrayList<>();
    private static final ArrayList<ThematicArrow> arrows = new ArrayList<>();

    private static final ArrayList<ThematicShield> shields = new ArrayList<>();

    public static <I extends class_1792> I registerItem(I item, class_2960 name) {
        return class_2378.method_10230(class_7923.field_41178, name, item);
    }

    public static <I extends class_1792> I registerItem(I item, String name) {
        // The string overload places the name under the thematic namespace, so "taser" becomes
        // thematic:taser.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("thematic", name), item);
    }

    public static ThematicIngredient registerIngredient(class_2960 name) {
        return class_2378.method_10230(class_7923.field_41178, name, new ThematicIngredient(new class_1792.class_1793()));
    }

    public static void init() {

    }

    public static void registerWeapon(ThematicWeapon weapon) {
        // The duplicate check runs before the registry call, so a rejected weapon is never
        // registered; matching goes by ThematicWeapon's equals.
        if (weapons.contains(weapon)) {
            throw new IllegalArgumentException("Duplicate weapon id tried to register: '" + weapon.method_7848() + "'");
        }
        weapons.add(weapon);
        registerItem(weapon, weapon.getIdentifier());
    }

    /**
     * Gadgets are only recorded in the list; no registry entry is made here.
     */
    public static ThematicGadget registerGadget(ThematicGadget gadget) {
        if (gadgets.contains(gadget)) {
            throw new IllegalArgumentException("Duplicate gadget id tried to register: '" + gadget + "'");
        }
        gadgets.add(gadget);

        return gadget;
    }

    public static ThematicArrow registerArrow(ThematicArrow arrow) {
        if (arrows.contains(arrow)) {
            throw new IllegalArgumentException("Duplicate arrow id tried to register: '" + arrow + "'");
        }
        arrows.add(arrow);

        // In dev environment, generate the json item model for the new arrow type
        if (FabricLoader.getInstance().isDevelopmentEnvironment() && !FabricLoader.getInstance().getEnvironmentType().equals(EnvType.SERVER)) {
            // Both paths resolve against the parent of the game directory.
            File   copy  = new File(FabricLoader.getInstance().getGameDir().getParent().toString() + "/src/main/resources/assets/thematic/models/item/arrow.json");
            File   file  = new File(FabricLoader.getInstance().getGameDir().getParent().toString() + "/src/main/resources/assets/thematic/models/item/" + arrow.toString().replaceAll("_arrowhead","") + ".json");
            
            try {
                if (!file.exists()) {
                    Thematic.LOGGER.debug("DEV ENVIRONMENT DETECTED: Creating new arrow Item for " + arrow);
                    Files.copy(copy.toPath(), file.toPath());
                }
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to copy arrow model file in dev environment", e);
            }
        }

        return arrow;
    }

    public static class_1792 getItem(class_2960 identifier) {
        return class_7923.field_41178.method_10223(identifier);
    }

    /**
     * Linear scan by identifier; returns null when none matches.
     */
    public static ThematicWeapon getWeapon(class_2960 identifier) {
        for (ThematicWeapon weapon : weapons) {
            if (weapon.getIdentifier().equals(identifier)) {
                return weapon;
            }
        }
        return null;
    }

    public static ArrayList<ThematicWeapon> getWeapons() {
        return weapons;
    }

    public static ArrayList<ThematicGadget> getGadgets() {
        return gadgets;
    }

    public static ArrayList<ThematicArrow> getArrows() {
        return arrows;
    }

    public static ArrayList<ThematicShield> getShields() {
        return shields;
    }

    /**
     * Same linear scan as getWeapon, over shields; returns null when none matches.
     */
    public static ThematicShield getShield(class_2960 identifier) {
        for (ThematicShield shield : shields) {
            if (shield.getIdentifier().equals(identifier)) {
                return shield;
            }
        }
        return null;
    }

    public static void registerShield(ThematicShield shield) {
        if (shields.contains(shield)) {
            throw new IllegalArgumentException("Duplicate shield id tried to register: '" + shield.method_7848() + "'");
        }
        shields.add(shield);
        registerItem(shield, shield.getIdentifier());
    }
}
