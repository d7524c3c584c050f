// Stand-in for GeckoLib's GeoItem: animated items, with per-stack instance ids kept in the stack NBT.
package software.bernie.geckolib.animatable;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import com.google.common.base.Suppliers;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import software.bernie.geckolib.util.RenderUtils;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";
    AtomicLong NEXT_ID = new AtomicLong();

    // Lazy: items call this from field initialisers, before the fields createRenderer reads are set.
    static Supplier<Object> makeRenderer(GeoItem item) {
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER)
            return () -> null;
        return Suppliers.memoize(() -> {
            AtomicReference<Object> renderProvider = new AtomicReference<>();
            item.createRenderer(renderProvider::set);
            return renderProvider.get();
        });
    }

    static long getId(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10545(ID_NBT_KEY))
            return Long.MAX_VALUE;
        return tag.method_10537(ID_NBT_KEY);
    }

    static long getOrAssignId(class_1799 stack, class_3218 level) {
        class_2487 tag = stack.method_7948();
        if (tag.method_10545(ID_NBT_KEY))
            return tag.method_10537(ID_NBT_KEY);
        // The level is ignored: ids come from a process-wide counter that restarts at zero, where
        // GeckoLib takes them from the world's saved data.
        long id = NEXT_ID.getAndIncrement();
        tag.method_10544(ID_NBT_KEY, id);
        return id;
    }

    @Override
    default double getTick(Object itemStack) {
        return RenderUtils.getCurrentTick();
    }
}
