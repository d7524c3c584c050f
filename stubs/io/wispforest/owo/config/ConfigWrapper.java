// Stand-in for owo-lib's ConfigWrapper: options built from the model's public fields, kept in
// <config dir>/<name>.json5 through Jankson.
package io.wispforest.owo.config;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonElement;
import blue.endless.jankson.JsonGrammar;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.api.SyntaxError;
import io.wispforest.owo.config.annotation.Config;
import io.wispforest.owo.config.annotation.Sync;
import net.fabricmc.loader.api.FabricLoader;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public abstract class ConfigWrapper<C> {
    private static final Logger LOGGER = LoggerFactory.getLogger("owo-config");

    protected final String name;
    protected final C instance;
    protected final Jankson jankson;
    private final boolean saveOnModification;
    private final Map<Option.Key, Option<?>> options = new LinkedHashMap<>();

    protected ConfigWrapper(Class<C> modelClass) {
        this(modelClass, builder -> {});
    }

    protected ConfigWrapper(Class<C> modelClass, Consumer<Jankson.Builder> janksonBuilder) {
        Config config = modelClass.getAnnotation(Config.class);
        if (config == null) throw new IllegalArgumentException(modelClass + " is not annotated with @Config");
        this.name = config.name();
        this.saveOnModification = config.saveOnModification();
        try {
            this.instance = modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create config model " + modelClass.getName(), e);
        }
        Jankson.Builder builder = Jankson.builder();
        janksonBuilder.accept(builder);
        this.jankson = builder.build();

        // One option per public instance field, keyed by the field name, default = the initial value.
        for (Field field : modelClass.getFields()) {
            // Only the top-level public fields of the model become options here, so every key has
            // a single part; owo-lib also builds options for the fields of nested @Nest sections,
            // keyed by dotted paths.
            int mods = field.getModifiers();
            if (Modifier.isStatic(mods) || Modifier.isTransient(mods) || Modifier.isFinal(mods)) continue;
            Sync sync = field.getAnnotation(Sync.class);
            Option.SyncMode mode = sync == null ? Option.SyncMode.NONE : sync.value();
            Option.Key key = new Option.Key(field.getName());
            options.put(key, new Option<>(key, read(field), mode, field, instance, this));
        }
    }

    private Object read(Field field) {
        try {
            return field.get(instance);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // The generated wrapper relies on an unknown key failing here, when the wrapper is built.
    @SuppressWarnings("unchecked")
    public <T> Option<T> optionForKey(Option.Key key) {
        Option<?> option = options.get(key);
        if (option == null) throw new IllegalArgumentException("No option '" + key + "' in config " + name);
        return (Option<T>) option;
    }

    public Map<Option.Key, Option<?>> allOptions() {
        return Collections.unmodifiableMap(options);
    }

    public String name() {
        return name;
    }

    public Path fileLocation() {
        return FabricLoader.getInstance().getConfigDir().resolve(name + ".json5");
    }

    boolean saveOnModification() {
        return saveOnModification;
    }

    public void save() {
        try {
            Path file = fileLocation();
            Files.createDirectories(file.getParent());
            Files.writeString(file, jankson.toJson(instance).toJson(JsonGrammar.JANKSON), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.warn("Could not save config {}", name, e);
        }
    }

    public void load() {
        Path file = fileLocation();
        if (!Files.exists(file)) {
            save();
            return;
        }
        JsonObject json;
        try {
            json = jankson.load(Files.readString(file, StandardCharsets.UTF_8));
        } catch (IOException | SyntaxError e) {
            LOGGER.warn("Could not load config {}, keeping the current values", name, e);
            return;
        }
        // Loading sets values without saving them back.
        for (Option<?> option : options.values()) loadOption(option, json);
    }

    private <T> void loadOption(Option<T> option, JsonObject json) {
        JsonElement element = find(json, option.key().path());
        if (element == null) {
            option.setWithoutSave(option.defaultValue());
            return;
        }
        T value = jankson.getMarshaller().marshall(option.backingField().getGenericType(), element);
        // A value of the wrong shape marshals to null; the option keeps what it had.
        if (value != null) option.setWithoutSave(value);
    }

    private static @Nullable JsonElement find(JsonObject json, String[] path) {
        JsonElement element = json;
        for (String part : path) {
            if (!(element instanceof JsonObject object)) return null;
            element = object.get(part);
        }
        return element;
    }
}
