// Stand-in for GeckoLib's DataTickets: the built-in data keys.
package software.bernie.geckolib.constant;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import software.bernie.geckolib.core.object.DataTicket;

public final class DataTickets {
    public static final DataTicket<Double> TICK = new DataTicket<>("tick", Double.class);
    public static final DataTicket<class_1799> ITEMSTACK = new DataTicket<>("itemstack", class_1799.class);
    public static final DataTicket<class_1297> ENTITY = new DataTicket<>("entity", class_1297.class);
}
