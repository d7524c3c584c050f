// Stand-in for Minecraft's EntityType (class_1299): a factory, spawn group and size per type; vanilla constants registered under their ids.
package net.minecraft;

import java.util.Optional;
import java.util.function.Function;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    /**
     * Only these ten types are registered in this stub, while the game registers every entity
     * type. So method_5898 gives empty, and method_17842 gives null, for any other id.
     */
    public static final class_1299<class_1452> field_6087 = register("pig", class_1299.class_1300.method_5903(class_1452::new, class_1311.field_6294).method_17687(0.9f, 0.9f));
    public static final class_1299<class_1493> field_6055 = register("wolf", class_1299.class_1300.method_5903(class_1493::new, class_1311.field_6294).method_17687(0.6f, 0.85f));
    public static final class_1299<class_1646> field_6077 = register("villager", class_1299.class_1300.<class_1646>method_5903((type, world) -> new class_1646(type, world, null), class_1311.field_17715).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1299.class_1300.method_5903(class_1538::new, class_1311.field_17715).method_5904().method_17687(0.0f, 0.0f));
    public static final class_1299<class_1551> field_6123 = register("drowned", class_1299.class_1300.method_5903(class_1551::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1687> field_6130 = register("wither_skull", class_1299.class_1300.method_5903(class_1687::new, class_1311.field_17715).method_17687(0.3125f, 0.3125f));
    public static final class_1299<class_1439> field_6147 = register("iron_golem", class_1299.class_1300.method_5903(class_1439::new, class_1311.field_17715).method_17687(1.4f, 2.7f));
    public static final class_1299<class_1542> field_6052 = register("item", class_1299.class_1300.<class_1542>method_5903((type, world) -> new class_1542(world, 0, 0, 0, class_1799.field_8037), class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1657> field_6097 = register("player", class_1299.class_1300.<class_1657>method_5902(class_1311.field_17715).method_5904().method_17687(0.6f, 1.8f));

    private final class_1299.class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final boolean saveable;
    private final boolean fireImmune;
    private final class_4048 dimensions;
    private String translationKey;

    public class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, boolean saveable, boolean fireImmune, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.saveable = saveable;
        this.fireImmune = fireImmune;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1299.class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", id), builder.method_5905(id));
    }

    public T method_5883(class_1937 world) { return factory.method_18596(this, world); }

    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world);
        if (entity == null) return null;
        float yaw = class_1297.wrapDegrees(entity.field_5974.method_43057() * 360.0f);
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0f);
        // Unlike the game, head and body yaw are set here for any living entity. The game sets
        // them only for mobs, and then also runs the mob's initialize step and plays its ambient
        // sound; neither happens here.
        if (entity instanceof class_1309 living) {
            living.field_6241 = yaw;
            living.field_6283 = yaw;
        }
        world.method_8649(entity);
        return entity;
    }

    public static class_2960 method_5890(class_1299<?> type) { return class_7923.field_41177.method_10221(type); }

    public static Optional<class_1299<?>> method_5898(String id) {
        class_2960 key = class_2960.method_12829(id);
        return key != null && class_7923.field_41177.method_10250(key) ? Optional.of(class_7923.field_41177.method_10223(key)) : Optional.empty();
    }

    // Reads "id", creates the entity through its type's factory, loads it, hands it to the processor, then loads the passengers.
    public static class_1297 method_17842(class_2487 nbt, class_1937 world, Function<class_1297, class_1297> processor) {
        Optional<class_1299<?>> type = method_5898(nbt.method_10558("id"));
        if (type.isEmpty()) return null;
        class_1297 entity = type.get().method_5883(world);
        if (entity == null) return null;
        entity.method_5651(nbt);
        entity = processor.apply(entity);
        if (entity == null) return null;
        if (nbt.method_10545("Passengers")) {
            class_2499 passengers = nbt.method_10554("Passengers", 10);
            for (int i = 0; i < passengers.size(); i++) {
                class_1297 passenger = method_17842(passengers.method_10602(i), world, processor);
                if (passenger != null) passenger.method_5873(entity, true);
            }
        }
        return entity;
    }

    public String method_5882() {
        if (translationKey == null) {
            class_2960 id = method_5890(this);
            translationKey = "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }

    public String method_35050() {
        String key = method_5882();
        return key.substring(key.lastIndexOf('.') + 1);
    }

    public class_1311 method_5891() { return spawnGroup; }
    public class_4048 method_18386() { return dimensions; }
    public boolean method_5893() { return saveable; }
    public boolean method_19946() { return fireImmune; }

    @SuppressWarnings("unchecked")
    public T method_31796(class_1297 entity) { return entity.method_5864() == this ? (T) entity : null; }

    @Override
    public String toString() { return "EntityType[" + method_5890(this) + "]"; }

    public interface class_4049<T extends class_1297> {
        T method_18596(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 spawnGroup;
        private boolean saveable = true;
        private boolean fireImmune;
        private class_4048 dimensions = class_4048.method_18384(0.6f, 1.8f);

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory, spawnGroup); }

        public static <T extends class_1297> class_1299.class_1300<T> method_5902(class_1311 spawnGroup) { return new class_1300<>((type, world) -> null, spawnGroup); }

        public class_1299.class_1300<T> method_17687(float width, float height) {
            dimensions = class_4048.method_18384(width, height);
            return this;
        }

        public class_1299.class_1300<T> method_19947() {
            fireImmune = true;
            return this;
        }

        public class_1299.class_1300<T> method_5904() {
            saveable = false;
            return this;
        }

        // Network tracking settings: accepted and ignored.
        public class_1299.class_1300<T> method_27299(int range) { return this; }
        public class_1299.class_1300<T> method_27300(int interval) { return this; }

        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, spawnGroup, saveable, fireImmune, dimensions); }
    }

    // Added for PotionEntity (P10).
    public static final class_1299<class_1686> field_6045 = register("potion", class_1299.class_1300.<class_1686>method_5903(class_1686::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
}
