/*
 * Server-side entry point for the mod: the Fabric loader calls onInitialize, which brings up
 * recipes, game rules, abilities and attributes, then runs every addon entrypoint, then
 * initializes each registered Collection, and then calls the remaining item, block, entity,
 * network, command, world and particle setup in a fixed sequence. Shared static state lives here
 * too: the collection list fed by addCollection, the config loaded when the class is first
 * touched, a common Random and a logger. Small helpers ask the loader whether other mods, by id,
 * are present.
 */
package bond.thematic.mod;

import bond.thematic.api.ThematicAddon;
import bond.thematic.api.event.ServerHandler;
import bond.thematic.api.event.VillagerConversionHandler;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.attribute.AttributeRegistry;
import bond.thematic.api.registries.armors.effect.AbilityEffectRegistry;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.block.FlammableBlockRegistry;
import bond.thematic.api.registries.block.ThematicTransformableBlocks;
import bond.thematic.api.registries.command.CommandRegistry;
import bond.thematic.api.registries.data.ability.AbilityDefaultsManager;
import bond.thematic.api.registries.data.projectile.ProjectileDefaultsManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.EntityRegistry;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.recipe.SuitRecipe;
import bond.thematic.api.registries.recipe.ThematicRecipes;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.vehicle.VehicleAbilities;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.block.ComicCovers;
import bond.thematic.mod.block.decoration.DecorationBlocks;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import bond.thematic.mod.block.item.ThematicBlockItems;
import bond.thematic.mod.dimension.ThematicDimensions;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.gadgets.ThematicGadgets;
import bond.thematic.mod.item.ConstructItems;
import bond.thematic.mod.item.SuitIngredients;
import bond.thematic.mod.item.SuitItems;
import bond.thematic.mod.item.ThematicMiscItems;
import bond.thematic.mod.item.ThematicServerItems;
import bond.thematic.mod.screen.handler.ThematicHandlers;
import bond.thematic.mod.sounds.ThematicSounds;
import bond.thematic.mod.world.ThematicGameRules;
import bond.thematic.mod.world.VillageStructures;

import java.util.ArrayList;
import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3956;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.bernie.geckolib.GeckoLib;

public class Thematic implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("thematic");
    public static final class_3956<SuitRecipe> SUIT_BENCH = class_3956.method_17726("thematic:suit_bench");

    /**
     * Filled through addCollection and read by the loop in onInitialize; a collection added after
     * that loop has run is not given initServer by this class.
     */
    private static final ArrayList<Collection> collections = new ArrayList<>();

    /**
     * Created and loaded in the static initializer, so the config is ready before onInitialize or
     * any other static member is used.
     */
    public static ThematicConfig config = ThematicConfig.createAndLoad();
    /**
     * One generator shared by every caller; the public field and random() hand out the same
     * instance.
     */
    public static Random random = new Random();

    public static void addCollection(Collection collection) {
        collections.add(collection);
    }

    /**
     * True when the loader has a mod with this id loaded; the next two helpers repeat the same
     * check with their own ids.
     */
    public static boolean hasLeukocyte() {
        return FabricLoader.getInstance().isModLoaded("leukocyte");
    }

    public static boolean hasFlan() {
        return FabricLoader.getInstance().isModLoaded("flan");
    }
    public static boolean hasPointBlank() {
        return FabricLoader.getInstance().isModLoaded("pointblank");
    }

    public static Random random() {
        return random;
    }

    public static ArrayList<Collection> getCollections() {
        return collections;
    }

    @Override
    public void onInitialize() {
        GeckoLib.initialize();
        ThematicRecipes.init();

        ThematicGameRules.init();
        AbilityRegistry.initServer();
        VehicleAbilities.init();
        AttributeRegistry.init();

        // Runs each addon registered under the thematic_addon entrypoint key; it sits after
        // ability and attribute setup and before the collection loop, so collections that addons
        // add through addCollection here are initialized below.
        FabricLoader.getInstance().getEntrypointContainers("thematic_addon", ThematicAddon.class)
                .forEach(entrypoint -> entrypoint.getEntrypoint().onInitialize());

        // Each collection gets initServer before the handlers, items, blocks and entities that
        // follow are set up.
        for (Collection collection : getCollections())
            collection.initServer();


        ThematicHandlers.init();

        AbilityEffectRegistry.init();
        ThematicBlockEntities.init();
        SuitIngredients.init();
        ThematicMiscItems.init();
        ItemRegistry.init();
        BlockRegistry.init();
        ThematicBlockItems.init();
        ThematicTransformableBlocks.init();
        FlammableBlockRegistry.init();
        ComicCovers.init();
        EntityRegistry.init();
        StatRegistry.init();
        ArmorRegistry.init();
        ItemRegistry.init();

        SuitItems.init();

        ThematicStatusEffects.init();
        ConstructItems.init();

        ThematicServerItems.init();

        // Both defaults managers are singletons; initialize is called on the shared instance.
        AbilityDefaultsManager.getInstance().initialize();
        ProjectileDefaultsManager.getInstance().initialize();

        ThematicNetwork.initServer();

        ServerHandler.init();

        CommandRegistry.init();


        DecorationBlocks.init();
        ThematicSounds.init();
        VillageStructures.init();

        ThematicDimensions.init();
        ThematicEntities.init();

        VillagerConversionHandler.init();

        ThematicArrows.init();


        ThematicGadgets.init();

        ThematicParticleTypes.initServer();

        // The fishing loot injector registers last, after every item and entity init above has
        // run.
        ThematicFishingLootInjector.register();
    }
}
