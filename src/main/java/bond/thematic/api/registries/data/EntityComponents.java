/*
 * Creates one component key per kind of entity data under the thematic namespace and tells the
 * component library which entities receive each one. Persistent data is attached to every entity.
 * Ability data, inventories, lock targets, speed and scale are attached to every living entity,
 * and the remaining eight keys to players only. For players, the respawn strategy given at
 * registration decides whether a component's contents move to the new player entity after
 * respawning. Persistent data, inventories, speed, construct favourites and suit bench settings
 * are registered with ALWAYS_COPY.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.data.ability.ArmorCaptureComponent;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.data.ability.RayCastComponent;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.SpeedComponent;
import bond.thematic.api.registries.data.construct.ConstructFavoritesComponent;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.data.lightning.LightningComponent;
import bond.thematic.api.registries.data.player.SpeedForceDimensionManager;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

/**
 * The entity components of the mod (declared in fabric.mod.json). Stored items, favourites and
 * persistent data survive a death; ability state, bars and targets start fresh.
 */
public class EntityComponents implements EntityComponentInitializer {
    public static final ComponentKey<PersistentDataComponent> PERSISTENT_DATA_COMPONENT = key("persistent_data", PersistentDataComponent.class);
    public static final ComponentKey<AbilityDataComponent> ABILITY_DATA = key("ability_data", AbilityDataComponent.class);
    public static final ComponentKey<InventoryComponent> INVENTORIES = key("inventories", InventoryComponent.class);
    public static final ComponentKey<BarComponent> BAR = key("bar", BarComponent.class);
    public static final ComponentKey<LockTargetComponent> TARGET = key("target", LockTargetComponent.class);
    public static final ComponentKey<SpeedComponent> SPEED = key("speed", SpeedComponent.class);
    public static final ComponentKey<RayCastComponent> RAYCAST = key("raycast", RayCastComponent.class);
    public static final ComponentKey<ScaleComponent> SCALE = key("scale", ScaleComponent.class);
    public static final ComponentKey<ConstructFavoritesComponent> CONSTRUCT_FAVORITES = key("construct_favorites", ConstructFavoritesComponent.class);
    public static final ComponentKey<ArmorCaptureComponent> ARMOR_CAPTURE = key("armor_capture", ArmorCaptureComponent.class);
    public static final ComponentKey<ShapeShiftComponent> SHAPE_SHIFT = key("shape_shift", ShapeShiftComponent.class);
    public static final ComponentKey<LightningComponent> LIGHTNING = key("lightning", LightningComponent.class);
    public static final ComponentKey<SpeedForceDimensionManager> SPEED_FORCE_MANAGER = key("speed_force_manager", SpeedForceDimensionManager.class);
    public static final ComponentKey<SuitBenchComponent> SUIT_BENCH = key("suit_bench", SuitBenchComponent.class);

    /**
     * getOrCreate returns the key already registered under the same id rather than making a second
     * one, so every use of a path shares one key.
     */
    private static <C extends Component> ComponentKey<C> key(String path, Class<C> type) {
        return ComponentRegistry.getOrCreate(new class_2960("thematic", path), type);
    }

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // Every entity gets a persistent data component; the player-specific registration on the
        // next line is what carries the ALWAYS_COPY respawn strategy, which the entity-wide form
        // takes no argument for.
        registry.registerFor(class_1297.class, PERSISTENT_DATA_COMPONENT, PersistentDataComponent::new);
        registry.registerForPlayers(PERSISTENT_DATA_COMPONENT, PersistentDataComponent::new, RespawnCopyStrategy.ALWAYS_COPY);

        registry.registerFor(class_1309.class, ABILITY_DATA, AbilityDataComponent::new);
        registry.registerFor(class_1309.class, INVENTORIES, InventoryComponent::new);
        // Same pairing as persistent data: all living entities get inventories, and players
        // additionally have them copied on respawn.
        registry.registerForPlayers(INVENTORIES, InventoryComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerFor(class_1309.class, TARGET, LockTargetComponent::new);
        registry.registerFor(class_1309.class, SPEED, SpeedComponent::new);
        // Speed is copied on respawn too, while ability data, targets and scale get no player
        // registration with a strategy.
        registry.registerForPlayers(SPEED, SpeedComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerFor(class_1309.class, SCALE, ScaleComponent::new);

        // Players-only components registered without a strategy argument fall back to the
        // library's default respawn handling instead of ALWAYS_COPY; this covers bars, raycast,
        // armor capture, shape shift, lightning and the speed force manager.
        registry.registerForPlayers(BAR, BarComponent::new);
        registry.registerForPlayers(RAYCAST, RayCastComponent::new);
        registry.registerForPlayers(CONSTRUCT_FAVORITES, ConstructFavoritesComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerForPlayers(ARMOR_CAPTURE, ArmorCaptureComponent::new);
        registry.registerForPlayers(SHAPE_SHIFT, ShapeShiftComponent::new);
        registry.registerForPlayers(LIGHTNING, LightningComponent::new);
        registry.registerForPlayers(SPEED_FORCE_MANAGER, SpeedForceDimensionManager::new);
        registry.registerForPlayers(SUIT_BENCH, SuitBenchComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
    }
}
