// Stand-in for owo-lib's config Option: one model field's value, written through to the model and saved.
package io.wispforest.owo.config;

import java.lang.reflect.Field;
import java.util.Arrays;

public final class Option<T> {
    private final Key key;
    private final T defaultValue;
    private final SyncMode syncMode;
    private final Field backingField;
    private final Object instance;
    private final ConfigWrapper<?> wrapper;
    private T value;

    Option(Key key, T defaultValue, SyncMode syncMode, Field backingField, Object instance, ConfigWrapper<?> wrapper) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.syncMode = syncMode;
        this.backingField = backingField;
        this.instance = instance;
        this.wrapper = wrapper;
        this.value = defaultValue;
    }

    public T value() {
        return value;
    }

    /**
     * Setting here only writes the value and backing field and then saves if the config asks for
     * it; owo-lib's Option also notifies its observers of the change, and this stub has no
     * observers.
     */
    public void set(T value) {
        setWithoutSave(value);
        if (wrapper.saveOnModification()) wrapper.save();
    }

    void setWithoutSave(T value) {
        this.value = value;
        try {
            backingField.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not write config field " + key, e);
        }
    }

    public Key key() {
        return key;
    }

    public T defaultValue() {
        return defaultValue;
    }

    public SyncMode syncMode() {
        return syncMode;
    }

    Field backingField() {
        return backingField;
    }

    public enum SyncMode {
        NONE, INFORM_SERVER, OVERRIDE_CLIENT
    }

    public static final class Key {
        private final String[] path;

        public Key(String[] path) {
            this.path = path;
        }

        public Key(String key) {
            this(key.split("\\."));
        }

        public String[] path() {
            return path;
        }

        public String asString() {
            return String.join(".", path);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key other && Arrays.equals(path, other.path);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(path);
        }

        @Override
        public String toString() {
            return asString();
        }
    }
}
