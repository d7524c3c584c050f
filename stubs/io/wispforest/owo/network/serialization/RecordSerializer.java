// Stand-in for owo-lib's RecordSerializer: writes a record's components to bytes and reads a new record
// back. ItemStacks and NBT compounds have no byte form in the stand-in, so they travel as copies
// beside the bytes.
package io.wispforest.owo.network.serialization;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class RecordSerializer<R extends Record> {
    private final Constructor<R> constructor;
    private final Method[] accessors;
    private final List<Codec> codecs = new ArrayList<>();

    private RecordSerializer(Class<R> recordClass) {
        RecordComponent[] components = recordClass.getRecordComponents();
        Class<?>[] types = new Class<?>[components.length];
        this.accessors = new Method[components.length];
        for (int i = 0; i < components.length; i++) {
            types[i] = components[i].getType();
            accessors[i] = components[i].getAccessor();
            accessors[i].setAccessible(true);
            codecs.add(codecFor(components[i].getGenericType(), recordClass.getName() + "." + components[i].getName()));
        }
        try {
            this.constructor = recordClass.getDeclaredConstructor(types);
            this.constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("No canonical constructor on " + recordClass.getName(), e);
        }
    }

    public static <R extends Record> RecordSerializer<R> create(Class<R> recordClass) {
        if (!recordClass.isRecord()) throw new IllegalArgumentException(recordClass.getName() + " is not a record");
        return new RecordSerializer<>(recordClass);
    }

    public Wire write(R record) {
        Wire wire = new Wire();
        write(wire, record);
        return wire;
    }

    public R read(Wire wire) {
        Object[] values = new Object[accessors.length];
        for (int i = 0; i < values.length; i++) values[i] = codecs.get(i).read(wire);
        try {
            return constructor.newInstance(values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not rebuild " + constructor.getDeclaringClass().getName(), e);
        }
    }

    private void write(Wire wire, Object record) {
        for (int i = 0; i < accessors.length; i++) {
            try {
                codecs.get(i).write(wire, accessors[i].invoke(record));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The bytes of one message, plus the objects that travel as copies. */
    public static final class Wire {
        final ByteBuf buf = Unpooled.buffer();
        final Deque<Object> carried = new ArrayDeque<>();
    }

    private interface Codec {
        void write(Wire wire, Object value);

        Object read(Wire wire);
    }

    private static Codec codecFor(Type type, String where) {
        if (type instanceof ParameterizedType parameterized && parameterized.getRawType() instanceof Class<?> raw) {
            Type[] args = parameterized.getActualTypeArguments();
            if (Optional.class == raw) {
                Codec inner = codecFor(args[0], where);
                return nullable(new Codec() {
                    public void write(Wire wire, Object value) {
                        Optional<?> optional = (Optional<?>) value;
                        wire.buf.writeBoolean(optional.isPresent());
                        if (optional.isPresent()) inner.write(wire, optional.get());
                    }

                    public Object read(Wire wire) {
                        return wire.buf.readBoolean() ? Optional.ofNullable(inner.read(wire)) : Optional.empty();
                    }
                });
            }
            if (Map.class.isAssignableFrom(raw)) {
                Codec keys = codecFor(args[0], where), values = codecFor(args[1], where);
                return nullable(new Codec() {
                    public void write(Wire wire, Object value) {
                        Map<?, ?> map = (Map<?, ?>) value;
                        wire.buf.writeInt(map.size());
                        map.forEach((k, v) -> {
                            keys.write(wire, k);
                            values.write(wire, v);
                        });
                    }

                    public Object read(Wire wire) {
                        Map<Object, Object> map = new LinkedHashMap<>();
                        for (int i = wire.buf.readInt(); i > 0; i--) map.put(keys.read(wire), values.read(wire));
                        return map;
                    }
                });
            }
            if (Collection.class.isAssignableFrom(raw)) {
                Codec element = codecFor(args[0], where);
                Supplier<Collection<Object>> factory = Set.class.isAssignableFrom(raw) ? LinkedHashSet::new : ArrayList::new;
                return nullable(new Codec() {
                    public void write(Wire wire, Object value) {
                        Collection<?> collection = (Collection<?>) value;
                        wire.buf.writeInt(collection.size());
                        for (Object o : collection) element.write(wire, o);
                    }

                    public Object read(Wire wire) {
                        Collection<Object> collection = factory.get();
                        for (int i = wire.buf.readInt(); i > 0; i--) collection.add(element.read(wire));
                        return collection;
                    }
                });
            }
        }
        if (!(type instanceof Class<?> c)) throw new IllegalStateException("No serializer for " + type + " in " + where);
        if (c == boolean.class) return codec((w, v) -> w.buf.writeBoolean((Boolean) v), w -> w.buf.readBoolean());
        if (c == byte.class) return codec((w, v) -> w.buf.writeByte((Byte) v), w -> w.buf.readByte());
        if (c == short.class) return codec((w, v) -> w.buf.writeShort((Short) v), w -> w.buf.readShort());
        if (c == char.class) return codec((w, v) -> w.buf.writeChar((Character) v), w -> w.buf.readChar());
        if (c == int.class) return codec((w, v) -> w.buf.writeInt((Integer) v), w -> w.buf.readInt());
        if (c == long.class) return codec((w, v) -> w.buf.writeLong((Long) v), w -> w.buf.readLong());
        if (c == float.class) return codec((w, v) -> w.buf.writeFloat((Float) v), w -> w.buf.readFloat());
        if (c == double.class) return codec((w, v) -> w.buf.writeDouble((Double) v), w -> w.buf.readDouble());
        if (c == Boolean.class) return nullable(codecFor(boolean.class, where));
        if (c == Byte.class) return nullable(codecFor(byte.class, where));
        if (c == Short.class) return nullable(codecFor(short.class, where));
        if (c == Character.class) return nullable(codecFor(char.class, where));
        if (c == Integer.class) return nullable(codecFor(int.class, where));
        if (c == Long.class) return nullable(codecFor(long.class, where));
        if (c == Float.class) return nullable(codecFor(float.class, where));
        if (c == Double.class) return nullable(codecFor(double.class, where));
        if (c == String.class) return nullable(codec((w, v) -> writeString(w.buf, (String) v), w -> readString(w.buf)));
        if (c == UUID.class) return nullable(codec((w, v) -> {
            w.buf.writeLong(((UUID) v).getMostSignificantBits());
            w.buf.writeLong(((UUID) v).getLeastSignificantBits());
        }, w -> new UUID(w.buf.readLong(), w.buf.readLong())));
        if (c.isEnum()) {
            Object[] constants = c.getEnumConstants();
            return nullable(codec((w, v) -> w.buf.writeInt(((Enum<?>) v).ordinal()), w -> constants[w.buf.readInt()]));
        }
        if (c == class_2960.class) return nullable(codec((w, v) -> writeString(w.buf, v.toString()), w -> new class_2960(readString(w.buf))));
        if (c == class_2338.class) return nullable(codec((w, v) -> {
            class_2338 pos = (class_2338) v;
            w.buf.writeInt(pos.method_10263());
            w.buf.writeInt(pos.method_10264());
            w.buf.writeInt(pos.method_10260());
        }, w -> new class_2338(w.buf.readInt(), w.buf.readInt(), w.buf.readInt())));
        if (c == class_243.class) return nullable(codec((w, v) -> {
            class_243 vec = (class_243) v;
            w.buf.writeDouble(vec.field_1352);
            w.buf.writeDouble(vec.field_1351);
            w.buf.writeDouble(vec.field_1350);
        }, w -> new class_243(w.buf.readDouble(), w.buf.readDouble(), w.buf.readDouble())));
        if (c == class_1799.class) return nullable(codec((w, v) -> w.carried.add(((class_1799) v).method_7972()), w -> w.carried.poll()));
        if (c == class_2487.class) return nullable(codec((w, v) -> w.carried.add(((class_2487) v).method_10553()), w -> w.carried.poll()));
        if (c == class_2540.class) return nullable(codec((w, v) -> {
            ByteBuf source = (ByteBuf) v;
            w.buf.writeInt(source.readableBytes());
            w.buf.writeBytes(source, source.readerIndex(), source.readableBytes());
        }, w -> {
            return new class_2540(w.buf.readBytes(w.buf.readInt()));
        }));
        if (c.isArray()) {
            Class<?> componentType = c.getComponentType();
            Codec element = codecFor(componentType, where);
            return nullable(codec((w, v) -> {
                int length = Array.getLength(v);
                w.buf.writeInt(length);
                for (int i = 0; i < length; i++) element.write(w, Array.get(v, i));
            }, w -> {
                Object array = Array.newInstance(componentType, w.buf.readInt());
                for (int i = 0; i < Array.getLength(array); i++) Array.set(array, i, element.read(w));
                return array;
            }));
        }
        if (c.isRecord()) {
            RecordSerializer<?> nested = new RecordSerializer<>(c.asSubclass(Record.class));
            return nullable(codec(nested::write, nested::read));
        }
        throw new IllegalStateException("No serializer for " + c.getName() + " in " + where);
    }

    private static Codec codec(BiConsumer<Wire, Object> writer, Function<Wire, Object> reader) {
        return new Codec() {
            public void write(Wire wire, Object value) {
                writer.accept(wire, value);
            }

            public Object read(Wire wire) {
                return reader.apply(wire);
            }
        };
    }

    // Reference values carry a presence flag, so null components survive the trip.
    private static Codec nullable(Codec codec) {
        return new Codec() {
            public void write(Wire wire, Object value) {
                wire.buf.writeBoolean(value != null);
                if (value != null) codec.write(wire, value);
            }

            public Object read(Wire wire) {
                return wire.buf.readBoolean() ? codec.read(wire) : null;
            }
        };
    }

    private static void writeString(ByteBuf buf, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    private static String readString(ByteBuf buf) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
