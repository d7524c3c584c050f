// Stand-in for Minecraft's LightningEntity (class_1538): thunders, strikes nearby entities once, then goes away.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1538 extends class_1297 {
    private final Set<class_1297> struckEntities = new HashSet<>();
    private int ambientTick = 2;
    private int remainingActions;
    private boolean cosmetic;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        this.remainingActions = this.field_5974.method_43048(3) + 1;
    }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = this.method_37908();
        // Unlike Minecraft, which also sets fire around the strike on normal and hard difficulty,
        // this stub starts no fire.
        if (ambientTick == 2 && !world.field_9236) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14865, class_3419.field_15252, 10000.0F, 0.8F + this.field_5974.method_43057() * 0.2F);
        }
        ambientTick--;
        if (ambientTick < 0) {
            if (remainingActions == 0) {
                this.method_31472();
            } else if (ambientTick < -this.field_5974.method_43048(10)) {
                remainingActions--;
                ambientTick = 1;
            }
        }
        if (ambientTick >= 0 && !cosmetic && world instanceof class_3218 serverWorld) {
            double x = this.method_23317(), y = this.method_23318(), z = this.method_23321();
            for (class_1297 entity : world.method_8333(this, new class_238(x - 3.0, y - 3.0, z - 3.0, x + 3.0, y + 9.0, z + 3.0), class_1297::method_5805)) {
                if (struckEntities.add(entity)) entity.method_5800(serverWorld, this);
            }
        }
    }
}
