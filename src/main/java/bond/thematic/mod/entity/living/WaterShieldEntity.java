/*
 * A projectile that removes itself once its age reaches 1, so it lasts only about a tick after
 * spawning; the item stack and sound it reports are fixed constants.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class WaterShieldEntity extends ThematicPersistentProjectileEntity {

    public WaterShieldEntity(class_1937 world) {
        super(ThematicEntities.WATER_SHIELD, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.field_6012 >= 1)
            this.method_31472();
        class_243 center = this.method_19538();
        center.method_1031(0, 5, 0);
    }

    protected class_1799 method_7445() {
        return new class_1799(class_1802.field_8162);
    }

    protected class_3414 method_7440() {
        return class_3417.field_14591;
    }
}
