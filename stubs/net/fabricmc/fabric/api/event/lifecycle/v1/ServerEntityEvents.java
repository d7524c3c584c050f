// Stand-in for Fabric API's ServerEntityEvents: equipment changes of living entities on the server.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public final class ServerEntityEvents {
    public static final Event<EquipmentChange> EQUIPMENT_CHANGE = EventFactory.createArrayBacked(EquipmentChange.class,
            listeners -> (livingEntity, equipmentSlot, previousStack, currentStack) -> {
                for (EquipmentChange listener : listeners) listener.onChange(livingEntity, equipmentSlot, previousStack, currentStack);
            });

    private ServerEntityEvents() {
    }

    @FunctionalInterface
    public interface EquipmentChange {
        void onChange(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack, class_1799 currentStack);
    }
}
