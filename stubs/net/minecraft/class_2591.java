// Stand-in for Minecraft's BlockEntityType (class_2591): a block entity factory and the blocks it serves.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_2591<T extends class_2586> {
    // No chest block entity is modelled: the chest type creates none.
    public static final class_2591<?> field_11914 = class_2378.method_10230(class_7923.field_41181, new class_2960("chest"),
            class_2591.class_2592.method_20528((pos, state) -> null).method_11034(null));

    private final class_2591.class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks, Object type) {
        this.factory = factory;
        this.blocks = blocks;
    }

    public T method_11032(class_2338 pos, class_2680 state) { return factory.method_32258(pos, state); }
    public boolean method_20526(class_2680 state) { return blocks.contains(state.method_26204()); }

    @SuppressWarnings("unchecked")
    public T method_24182(class_1922 world, class_2338 pos) {
        class_2586 blockEntity = world.method_8321(pos);
        return blockEntity != null && blockEntity.method_11017() == this ? (T) blockEntity : null;
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T method_32258(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {
        private final class_2591.class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        public static <T extends class_2586> class_2591.class_2592<T> method_20528(class_2591.class_5559<? extends T> factory, class_2248... blocks) {
            Set<class_2248> set = new HashSet<>();
            // Null blocks are skipped here, while Minecraft copies the array into an immutable
            // set, which throws on null.
            for (class_2248 block : blocks) if (block != null) set.add(block);
            return new class_2592<>(factory, set);
        }

        // The data-fixer type is not modelled; callers pass null.
        public class_2591<T> method_11034(Object type) { return new class_2591<>(factory, blocks, type); }
    }
}
