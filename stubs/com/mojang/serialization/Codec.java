// Stand-in for Mojang's DataFixerUpper Codec: decodes A from a serialized form (DynamicOps) and encodes it back.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, String value) {
            return ops.createString(value);
        }
    };
    PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
        @Override
        public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }

        @Override
        public <T> T write(DynamicOps<T> ops, Boolean value) {
            return ops.createBoolean(value);
        }
    };
    PrimitiveCodec<Byte> BYTE = number(Number::byteValue);
    PrimitiveCodec<Short> SHORT = number(Number::shortValue);
    PrimitiveCodec<Integer> INT = number(Number::intValue);
    PrimitiveCodec<Long> LONG = number(Number::longValue);
    PrimitiveCodec<Float> FLOAT = number(Number::floatValue);
    PrimitiveCodec<Double> DOUBLE = number(Number::doubleValue);

    // The second value of the pair is the part of the input left unread.
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in " + input);
                }
                return codec.parse(ops, value).mapError(message -> name + ": " + message);
            }

            @Override
            public <T> DataResult<Map<T, T>> encode(A input, DynamicOps<T> ops, Map<T, T> prefix) {
                return codec.encodeStart(ops, input).map(value -> {
                    prefix.put(ops.createString(name), value);
                    return prefix;
                });
            }

            @Override
            public String toString() {
                return "Field[" + name + ": " + codec + "]";
            }
        };
    }

    // As in DataFixerUpper 6 (Minecraft 1.20.1): a present value that fails to decode counts as absent.
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.success(Optional.empty());
                }
                return DataResult.success(codec.parse(ops, value).result());
            }

            @Override
            public <T> DataResult<Map<T, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<T, T> prefix) {
                if (input.isEmpty()) {
                    return DataResult.success(prefix);
                }
                return codec.encodeStart(ops, input.get()).map(value -> {
                    prefix.put(ops.createString(name), value);
                    return prefix;
                });
            }

            @Override
            public String toString() {
                return "OptionalField[" + name + ": " + codec + "]";
            }
        };
    }

    // The default is not written when encoding.
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), from);
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return codec.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.<S, T>of(s, p.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return from.apply(input).flatMap(a -> codec.encode(a, ops, prefix));
            }

            @Override
            public String toString() {
                return codec + "[mapped]";
            }
        };
    }

    // Elements that fail are left out; the result is then an error carrying the rest as partial value.
    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<E> elements = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    stream.forEach(element -> {
                        DataResult<E> result = elementCodec.parse(ops, element);
                        result.result().ifPresentOrElse(elements::add, () -> errors.add(result.error().get().message()));
                    });
                    // The unread part is always ops.empty() here, while DataFixerUpper's list
                    // codec returns the failed elements there, gathered into a list.
                    Pair<List<E>, T> pair = Pair.of(Collections.unmodifiableList(elements), ops.empty());
                    return errors.isEmpty() ? DataResult.success(pair) : DataResult.error(() -> String.join("; ", errors), pair);
                });
            }

            @Override
            public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops, T prefix) {
                // The prefix is ignored, and the first failing element ends encoding with an error
                // that has no partial value. DataFixerUpper builds onto the prefix, keeps encoding
                // the other elements and carries a partial result.
                List<T> encoded = new ArrayList<>();
                for (E element : input) {
                    DataResult<T> result = elementCodec.encodeStart(ops, element);
                    if (result.result().isEmpty()) {
                        return DataResult.error(result.error().get().message());
                    }
                    encoded.add(result.result().get());
                }
                return DataResult.success(ops.createList(encoded.stream()));
            }

            @Override
            public String toString() {
                return "List[" + elementCodec + "]";
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<K, V> map = new LinkedHashMap<>();
                    List<String> errors = new ArrayList<>();
                    entries.forEach(entry -> {
                        DataResult<K> key = keyCodec.parse(ops, entry.getFirst());
                        DataResult<V> value = elementCodec.parse(ops, entry.getSecond());
                        if (key.result().isPresent() && value.result().isPresent()) {
                            map.put(key.result().get(), value.result().get());
                        } else {
                            key.error().ifPresent(e -> errors.add(e.message()));
                            value.error().ifPresent(e -> errors.add(entry.getFirst() + ": " + e.message()));
                        }
                    });
                    // The unread part is ops.empty() here, where DataFixerUpper's unbounded map
                    // codec returns the whole input.
                    Pair<Map<K, V>, T> pair = Pair.of(Collections.unmodifiableMap(map), ops.empty());
                    return errors.isEmpty() ? DataResult.success(pair) : DataResult.error(() -> String.join("; ", errors), pair);
                });
            }

            @Override
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                // The prefix is ignored, and the first failing key or value stops encoding with no
                // partial value. DataFixerUpper merges into the prefix and collects the errors of
                // all entries.
                Map<T, T> encoded = new LinkedHashMap<>();
                for (Map.Entry<K, V> entry : input.entrySet()) {
                    DataResult<T> key = keyCodec.encodeStart(ops, entry.getKey());
                    DataResult<T> value = elementCodec.encodeStart(ops, entry.getValue());
                    if (key.result().isEmpty() || value.result().isEmpty()) {
                        return DataResult.error(key.error().or(value::error).get().message());
                    }
                    encoded.put(key.result().get(), value.result().get());
                }
                return DataResult.success(ops.createMap(encoded));
            }

            @Override
            public String toString() {
                return "UnboundedMap[" + keyCodec + " -> " + elementCodec + "]";
            }
        };
    }

    private static <N extends Number> PrimitiveCodec<N> number(Function<Number, N> convert) {
        return new PrimitiveCodec<>() {
            @Override
            public <T> DataResult<N> read(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(convert);
            }

            @Override
            public <T> T write(DynamicOps<T> ops, N value) {
                // Every number type is written through createNumeric here. DataFixerUpper's codecs
                // call the matching createInt, createByte and so on, so a DynamicOps that
                // overrides those methods is bypassed in this stub.
                return ops.createNumeric(value);
            }
        };
    }
}
