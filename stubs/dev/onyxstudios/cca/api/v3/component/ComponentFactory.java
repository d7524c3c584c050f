// Stand-in for Cardinal Components' ComponentFactory: creates a provider's component.
package dev.onyxstudios.cca.api.v3.component;

@FunctionalInterface
public interface ComponentFactory<T, C extends Component> {
    C createComponent(T provider);
}
