// Stand-in for Cardinal Components' internals: runs the component initializers, keeps each provider's
// components, and offers the hooks the game's stand-in calls (entity tick, entity NBT, respawn, scoreboard creation).
package dev.onyxstudios.cca.internal;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentFactory;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentFactoryV2;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_269;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class CardinalComponents {
    public static final String NBT_KEY = "cardinal_components";

    private static final Object LOCK = new Object();
    private static final List<EntityRegistration> ENTITY_FACTORIES = new ArrayList<>();
    private static final Map<ComponentKey<?>, ScoreboardComponentFactoryV2<?>> SCOREBOARD_FACTORIES = new LinkedHashMap<>();
    /**
     * Weak keys let a provider's components go once the provider is unreachable; Cardinal
     * Components instead keeps them on the provider itself.
     */
    private static final Map<Object, Map<ComponentKey<?>, Component>> CONTAINERS = new WeakHashMap<>();
    private static final Map<class_269, MinecraftServer> SCOREBOARD_SERVERS = new WeakHashMap<>();
    private static final Set<Class<?>> INITIALIZERS = new HashSet<>();
    private static boolean initialized;

    private record EntityRegistration(Class<?> target, ComponentKey<?> key, ComponentFactory<?, ?> factory, @Nullable RespawnCopyStrategy<?> respawn) {
    }

    private static final EntityComponentFactoryRegistry ENTITY_REGISTRY = new EntityComponentFactoryRegistry() {
        public <C extends Component, E extends class_1297> void registerFor(Class<E> target, ComponentKey<C> key, ComponentFactory<E, ? extends C> factory) {
            addEntityFactory(target, key, factory, null);
        }

        public <C extends Component> void registerForPlayers(ComponentKey<C> key, ComponentFactory<class_1657, ? extends C> factory) {
            addEntityFactory(class_1657.class, key, factory, null);
        }

        public <C extends Component, P extends C> void registerForPlayers(ComponentKey<C> key, ComponentFactory<class_1657, P> factory, RespawnCopyStrategy<? super P> respawnStrategy) {
            addEntityFactory(class_1657.class, key, factory, respawnStrategy);
        }
    };

    private static final ScoreboardComponentFactoryRegistry SCOREBOARD_REGISTRY = new ScoreboardComponentFactoryRegistry() {
        public <C extends Component> void registerScoreboardComponent(ComponentKey<C> key, ScoreboardComponentFactoryV2<? extends C> factory) {
            synchronized (LOCK) {
                if (SCOREBOARD_FACTORIES.containsKey(key)) throw new IllegalStateException("Duplicate scoreboard component " + key.getId());
                SCOREBOARD_FACTORIES.put(key, factory);
            }
        }
    };

    private CardinalComponents() {
    }

    private static void addEntityFactory(Class<?> target, ComponentKey<?> key, ComponentFactory<?, ?> factory, @Nullable RespawnCopyStrategy<?> respawn) {
        synchronized (LOCK) {
            for (EntityRegistration registration : ENTITY_FACTORIES) {
                if (registration.target == target && registration.key == key) {
                    throw new IllegalStateException("Duplicate component " + key.getId() + " for " + target.getName());
                }
            }
            ENTITY_FACTORIES.add(new EntityRegistration(target, key, factory, respawn));
        }
    }

    /** Runs the component initializers the mods declare, once ("cardinal-components-entity", "-scoreboard", or plain "cardinal-components"). */
    public static void init() {
        synchronized (LOCK) {
            if (initialized) return;
            initialized = true;
        }
        for (String entrypoint : List.of("cardinal-components-entity", "cardinal-components-scoreboard", "cardinal-components")) {
            for (EntrypointContainer<Object> container : FabricLoader.getInstance().getEntrypointContainers(entrypoint, Object.class)) {
                register(container.getEntrypoint());
            }
        }
    }

    /** Runs one initializer's registrations (each initializer class only once). */
    public static void register(Object initializer) {
        synchronized (LOCK) {
            if (!INITIALIZERS.add(initializer.getClass())) return;
        }
        if (initializer instanceof EntityComponentInitializer entity) entity.registerEntityComponentFactories(ENTITY_REGISTRY);
        if (initializer instanceof ScoreboardComponentInitializer scoreboard) scoreboard.registerScoreboardComponentFactories(SCOREBOARD_REGISTRY);
    }

    public static @Nullable Component get(Object provider, ComponentKey<?> key) {
        init();
        synchronized (LOCK) {
            Map<ComponentKey<?>, Component> container = container(provider);
            Component component = container.get(key);
            return component != null ? component : create(provider, key, container);
        }
    }

    // The first touch of a provider attaches every component registered for it, as creating it would in the game.
    private static Map<ComponentKey<?>, Component> container(Object provider) {
        Map<ComponentKey<?>, Component> container = CONTAINERS.get(provider);
        if (container == null) {
            container = new LinkedHashMap<>();
            CONTAINERS.put(provider, container);
            for (ComponentKey<?> key : keysFor(provider)) {
                if (!container.containsKey(key)) create(provider, key, container);
            }
        }
        return container;
    }

    private static Set<ComponentKey<?>> keysFor(Object provider) {
        Set<ComponentKey<?>> keys = new LinkedHashSet<>();
        if (provider instanceof class_269) keys.addAll(SCOREBOARD_FACTORIES.keySet());
        for (EntityRegistration registration : ENTITY_FACTORIES) {
            if (registration.target.isInstance(provider)) keys.add(registration.key);
        }
        return keys;
    }

    // Among the registrations of a key that fit the provider, the one for the most specific class wins.
    private static @Nullable EntityRegistration registrationFor(Object provider, ComponentKey<?> key) {
        EntityRegistration best = null;
        for (EntityRegistration registration : ENTITY_FACTORIES) {
            if (registration.key == key && registration.target.isInstance(provider)
                    && (best == null || best.target.isAssignableFrom(registration.target))) {
                best = registration;
            }
        }
        return best;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static @Nullable Component create(Object provider, ComponentKey<?> key, Map<ComponentKey<?>, Component> container) {
        Component component = null;
        // The server comes from attachScoreboard, so a scoreboard first reached through get gets
        // its components with a null server, and a later attachScoreboard does not remake them,
        // since container only fills a new map.
        if (provider instanceof class_269 scoreboard && SCOREBOARD_FACTORIES.containsKey(key)) {
            component = SCOREBOARD_FACTORIES.get(key).createForScoreboard(scoreboard, SCOREBOARD_SERVERS.get(scoreboard));
        } else {
            EntityRegistration registration = registrationFor(provider, key);
            if (registration != null) component = ((ComponentFactory) registration.factory).createComponent(provider);
        }
        if (component != null) container.put(key, component);
        return component;
    }

    /** Entity tick hook: call once per server tick for each ticking entity; ticks its ServerTickingComponents. */
    public static void tickServerComponents(Object provider) {
        List<Component> components;
        init();
        synchronized (LOCK) {
            components = new ArrayList<>(container(provider).values());
        }
        for (Component component : components) {
            if (component instanceof ServerTickingComponent ticking) ticking.serverTick();
        }
    }

    /** Entity save hook: writes every component under "cardinal_components", keyed by component id. */
    public static void writeToNbt(Object provider, class_2487 tag) {
        Map<ComponentKey<?>, Component> components;
        init();
        synchronized (LOCK) {
            components = new LinkedHashMap<>(container(provider));
        }
        if (components.isEmpty()) return;
        class_2487 all = new class_2487();
        components.forEach((key, component) -> {
            class_2487 componentTag = new class_2487();
            component.writeToNbt(componentTag);
            all.method_10566(key.getId().toString(), componentTag);
        });
        tag.method_10566(NBT_KEY, all);
    }

    /** Entity load hook: reads back what writeToNbt wrote. */
    public static void readFromNbt(Object provider, class_2487 tag) {
        if (!tag.method_10545(NBT_KEY)) return;
        Map<ComponentKey<?>, Component> components;
        init();
        synchronized (LOCK) {
            components = new LinkedHashMap<>(container(provider));
        }
        class_2487 all = tag.method_10562(NBT_KEY);
        components.forEach((key, component) -> {
            String id = key.getId().toString();
            if (all.method_10545(id)) component.readFromNbt(all.method_10562(id));
        });
    }

    /** Respawn hook: copies the old player's components to the new one, as each key's strategy allows (default LOSSLESS_ONLY). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void copyForRespawn(class_1657 from, class_1657 to, boolean lossless, boolean keepInventory, boolean sameCharacter) {
        Map<ComponentKey<?>, Component> old;
        init();
        synchronized (LOCK) {
            old = new LinkedHashMap<>(container(from));
        }
        old.forEach((key, component) -> {
            Component target = get(to, key);
            if (target == null) return;
            EntityRegistration registration;
            synchronized (LOCK) {
                registration = registrationFor(to, key);
            }
            RespawnCopyStrategy strategy = registration != null && registration.respawn != null ? registration.respawn : RespawnCopyStrategy.LOSSLESS_ONLY;
            strategy.copyForRespawn(component, target, lossless, keepInventory, sameCharacter);
        });
    }

    /** Scoreboard creation hook: a server scoreboard's components are created with its server. */
    public static void attachScoreboard(class_269 scoreboard, @Nullable MinecraftServer server) {
        init();
        synchronized (LOCK) {
            SCOREBOARD_SERVERS.put(scoreboard, server);
            container(scoreboard);
        }
    }
}
