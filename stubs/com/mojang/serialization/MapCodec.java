// Stand-in for Mojang's DataFixerUpper MapCodec: decodes A from the entries of a map-shaped value.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

    // Adds the entries for input to prefix (a mutable map) and returns it.
    public abstract <T> DataResult<Map<T, T>> encode(A input, DynamicOps<T> ops, Map<T, T> prefix);

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
                return codec.decode(ops, input).map(to);
            }

            @Override
            public <T> DataResult<Map<T, T>> encode(S input, DynamicOps<T> ops, Map<T, T> prefix) {
                return codec.encode(from.apply(input), ops, prefix);
            }

            @Override
            public String toString() {
                return codec.toString();
            }
        };
    }

    public Codec<A> codec() {
        MapCodec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> codec.decode(ops, map)).map(value -> Pair.of(value, input));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                Map<T, T> map = new LinkedHashMap<>();
                if (!prefix.equals(ops.empty())) {
                    // A non-empty prefix that is not a map is silently dropped here, while
                    // DataFixerUpper's map codec reports an error when it merges into such a
                    // prefix.
                    ops.getMapValues(prefix).result().ifPresent(entries -> entries.forEach(e -> map.put(e.getFirst(), e.getSecond())));
                }
                return codec.encode(input, ops, map).map(ops::createMap);
            }

            @Override
            public String toString() {
                return codec.toString();
            }
        };
    }
}
