// Stand-in for Mojang's DataFixerUpper MapLike: read access to a map-shaped serialized value.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

public interface MapLike<T> {
    // Returns null when the key is absent.
    T get(String key);

    Stream<Pair<T, T>> entries();
}
