package bond.thematic.api.compat.pointblank;

import bond.thematic.mod.Thematic;

import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.item.HurtingItem;

import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * The Point Blank guns behind the mod's gun weapons. Each is looked up as pointblank:<name> (the
 * gun pack registers it) the first time it is asked for; if the pack lacks it, the gun is
 * registered there with its magazine size. Without Point Blank there are no guns.
 */
public class ThematicGunRegistry {
    /**
     * The second argument is the magazine size, used only when the gun has to be registered here.
     */
    public static final Gun DC15S = new Gun("dc15s", 50);
    public static final Gun PENGUINUMBRELLA = new Gun("penguinumbrella", 6);
    public static final Gun TOMMYGUN = new Gun("tommygun", 50);
    public static final Gun PEACEMAKERDEAGLE = new Gun("peacemakerdeagle", 7);
    public static final Gun JOKER_REVOLVER = new Gun("joker_revolver", 6);
    public static final Gun EE3CARBINE = new Gun("ee3carbine", 30);
    public static final Gun DC17SINGLE = new Gun("dc17single", 25);
    public static final Gun WESTAR34SINGLE = new Gun("westar34single", 20);

    public static final class Gun implements Supplier<class_1792> {
        private final String name;
        private final int magazineSize;
        /**
         * This is cached after the first lookup with Point Blank present. It stays null without
         * Point Blank, so every call checks again.
         */
        private class_1792 gun;

        private Gun(String name, int magazineSize) {
            this.name = name;
            this.magazineSize = magazineSize;
        }

        @Override
        @Nullable
        public class_1792 get() {
            if (gun == null && Thematic.hasPointBlank()) {
                class_2960 id = class_2960.method_43902("pointblank", name);
                class_1792 existing = class_7923.field_41178.method_10223(id);
                // A lookup of an unknown id can return the air item instead of null, so both count
                // as the pack lacking this gun. A stack size of 1 keeps one gun per slot.
                gun = existing != null && existing != class_1802.field_8162 ? existing
                        : class_2378.method_10230(class_7923.field_41178, id, new GunItem(new class_1792.class_1793().method_7889(1), new HurtingItem.Builder<>().withMaxAmmoCapacity(magazineSize)));
            }
            return gun;
        }
    }
}
