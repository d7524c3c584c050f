// Stand-in for Minecraft's Identifier (class_2960): a validated "namespace:path" pair, namespace "minecraft" by default.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class class_2960 implements Comparable<class_2960> {
    public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(class_2960::validate, class_2960::toString);

    private final String namespace;
    private final String path;

    public class_2960(String id) {
        this(namespaceOf(id), pathOf(id));
    }

    /**
     * Bad characters throw IllegalArgumentException here, while the game throws its own
     * InvalidIdentifierException, a RuntimeException that is not an IllegalArgumentException, so a
     * catch written for one type misses the other.
     */
    public class_2960(String namespace, String path) {
        if (!isValid(namespace, false)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!isValid(path, true)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    private static String namespaceOf(String id) {
        int colon = id.indexOf(':');
        return colon > 0 ? id.substring(0, colon) : "minecraft";
    }

    private static String pathOf(String id) {
        int colon = id.indexOf(':');
        return colon >= 0 ? id.substring(colon + 1) : id;
    }

    private static boolean isValid(String s, boolean path) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || path && c == '/')) return false;
        }
        return true;
    }

    private static DataResult<class_2960> validate(String id) {
        class_2960 parsed = method_12829(id);
        return parsed != null ? DataResult.success(parsed) : DataResult.error(() -> "Not a valid resource location: " + id);
    }

    public static class_2960 method_12829(String id) {
        try {
            return new class_2960(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static class_2960 method_43902(String namespace, String path) { return new class_2960(namespace, path); }
    public String method_12832() { return path; }
    public String method_12836() { return namespace; }

    public int compareTo(class_2960 id) {
        int c = path.compareTo(id.path);
        return c != 0 ? c : namespace.compareTo(id.namespace);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
