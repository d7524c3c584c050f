/*
 * Wraps an item that PointBlank supplies later as a ThematicWeapon. The constructor guards the
 * supplier so it yields the air item instead of null or a thrown exception. method_8389 resolves
 * the item once and caches it, reloadItem refreshes the cache, and fillItemGroup lists the
 * resolved item unless it is air.
 */
package bond.thematic.api.compat.pointblank;

import bond.thematic.api.registries.item.ThematicWeapon;

import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;

public class PBWeapon extends ThematicWeapon {

    private final Supplier<class_1792> realGunSupplier;
    /**
     * This is null only before the first method_8389 or reloadItem call, because the guarded
     * supplier never returns null.
     */
    private class_1792 cachedGun;

    public PBWeapon(String id, Supplier<class_1792> realGunSupplier) {
        super(id, new class_1792.class_1793());
        this.realGunSupplier = () -> {
            try {
                class_1792 gun = realGunSupplier.get();
                return gun != null ? gun : class_1802.field_8162;
            } catch (Exception e) {
                return class_1802.field_8162; // fallback на AIR
            }
        };
    }

    @Override
    public class_1792 method_8389() {
        if (cachedGun == null) {
            cachedGun = realGunSupplier.get(); // ← здесь Supplier уже не null
        }
        return cachedGun;
    }

    public void fillItemGroup(class_1761 group, class_2371<class_1799> items) {
        class_1792 real = method_8389();
        if (real != class_1802.field_8162) {
            items.add(new class_1799(real));
        }
    }

    public void reloadItem() {
        cachedGun = realGunSupplier.get(); // ← перезагрузка из PointBlank
    }
}
