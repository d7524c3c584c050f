// Stand-in for Cardinal Components' ComponentKey: looks up the component of one type on a provider.
package dev.onyxstudios.cca.api.v3.component;

import dev.onyxstudios.cca.internal.CardinalComponents;
import net.minecraft.class_2960;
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

    // Client and server share this process and this component object, so the client already has the state.
    public void sync(Object provider) {
        get(provider);
    }
}
