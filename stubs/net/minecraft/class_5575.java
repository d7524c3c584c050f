// Stand-in for Minecraft's TypeFilter (class_5575): narrows a base type to a subtype.
package net.minecraft;

public interface class_5575<B, T extends B> {
    // Returns the object as T, or null if it is not one. EntityType overrides this.
    default T method_31796(B obj) { return null; }

    static <B, T extends B> class_5575<B, T> method_31795(Class<T> clazz) {
        return new class_5575<>() {
            @Override
            public T method_31796(B obj) { return clazz.isInstance(obj) ? clazz.cast(obj) : null; }
        };
    }
}
