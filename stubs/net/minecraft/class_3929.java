// Stand-in for Minecraft's HandledScreens (class_3929): which screen opens for each screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3929.class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3929.class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    // Creates the handler for the client player and opens the registered screen over it.
    @SuppressWarnings("unchecked")
    public static <T extends class_1703> void method_17541(class_3917<T> type, class_310 client, int id, class_2561 title) {
        class_3929.class_3930<T, ?> provider = (class_3929.class_3930<T, ?>) PROVIDERS.get(type);
        // An unregistered type is ignored silently; Minecraft logs a warning.
        if (provider == null) return;
        class_1661 inventory = client.field_1724.method_31548();
        T handler = type.method_17390(id, inventory);
        class_437 screen = provider.create(handler, inventory, title);
        client.field_1724.field_7512 = handler;
        client.method_1507(screen);
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
