// Stand-in for Cardinal Components' ComponentKey: looks up the component of one type on a provider.
package dev.onyxstudios.cca.api.v3.component;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.internal.CardinalComponents;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import org.jetbrains.annotations.Nullable;

import java.util.NoSuchElementException;
import java.util.Optional;

public final class ComponentKey<C extends Component> {
    private final class_2960 id;
    private final Class<C> componentClass;

    ComponentKey(class_2960 id, Class<C> componentClass) {
        this.id = id;
        this.componentClass = componentClass;
    }

    public class_2960 getId() {
        return id;
    }

    public Class<C> getComponentClass() {
        return componentClass;
    }

    public C get(Object provider) {
        C component = getNullable(provider);
        if (component == null) throw new NoSuchElementException(provider + " provides no component " + id);
        return component;
    }

    public @Nullable C getNullable(Object provider) {
        return componentClass.cast(CardinalComponents.get(provider, this));
    }

    public Optional<C> maybeGet(@Nullable Object provider) {
        return provider == null ? Optional.empty() : Optional.ofNullable(getNullable(provider));
    }

    // The client's other entities are the server's own objects, so only its player needs a copy: a server
    // player's synced component is written and read into the same component of the client player it plays as.
    public void sync(Object provider) {
        C component = get(provider);
        class_746 client = class_310.method_1551().field_1724;
        if (component instanceof AutoSyncedComponent synced && provider instanceof class_3222 player && client != null
                && client.method_5667().equals(player.method_5667()) && synced.shouldSyncWith(player)) {
            class_2487 tag = new class_2487();
            component.writeToNbt(tag);
            get(client).readFromNbt(tag);
        }
    }
}
