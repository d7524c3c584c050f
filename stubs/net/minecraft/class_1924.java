// Stand-in for Minecraft's EntityView (class_1924): entity queries; the world implements it.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    /**
     * These defaults give null instead of the game's lists; the world stub overrides all of them.
     */
    default List<class_1297> method_8333(class_1297 entity, class_238 box, Predicate<? super class_1297> predicate) { return null; }
    default List<class_1297> method_8335(class_1297 entity, class_238 box) { return null; }
    default <T extends class_1297> List<T> method_8390(Class<T> clazz, class_238 box, Predicate<? super T> predicate) { return null; }
    default <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> typeFilter, class_238 box, Predicate<? super T> predicate) { return null; }
    default List<? extends class_1657> method_18456() { return null; }
    default List<class_1657> method_18464(class_4051 targetPredicate, class_1309 entity, class_238 box) { return null; }
    default class_1657 method_18470(UUID uuid) { return null; }
}
