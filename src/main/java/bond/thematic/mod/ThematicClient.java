/*
 * Client-side entry point: onInitializeClient sets up screens, then initializes each client
 * Collection added through addClientCollection, then render layers, keybinds, client abilities,
 * particles, networking, item groups, block colors, book page types, arrows, block and entity
 * renderers, the freeze effect's events and a built-in item renderer. The collection list here is
 * separate from the server-side one in Thematic, so a collection must be added to each list to
 * receive both initServer and initClient.
 */
package bond.thematic.mod;

import bond.thematic.api.ability.effect.client.FreezeEffect;
import bond.thematic.api.event.ClientHandler;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.patchouli.SuitAbilityPage;
import bond.thematic.api.patchouli.SuitRecipePage;
import bond.thematic.api.patchouli.SuitStatsPage;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.effect.AbilityEffectRegistry;
import bond.thematic.api.registries.block.ThematicBlockColorProvider;
import bond.thematic.api.registries.item.client.BatnocularsRenderer;
import bond.thematic.api.registries.keybind.ThematicKeybinds;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.client.ThematicAbilitiesClient;
import bond.thematic.mod.arrows.client.ClientArrows;
import bond.thematic.mod.block.entity.ThematicBlockRenderers;
import bond.thematic.mod.block.item.ThematicBlockItemRenderLayers;
import bond.thematic.mod.entity.ThematicClientEntities;
import bond.thematic.mod.group.ItemGroupRegistry;
import bond.thematic.mod.item.ThematicMiscItems;
import bond.thematic.mod.screen.ThematicScreens;

import java.util.ArrayList;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_2960;

import vazkii.patchouli.client.book.ClientBookRegistry;

/**
 * The annotation ties this class to the client environment.
 */
@Environment(EnvType.CLIENT)
public class ThematicClient implements ClientModInitializer {

    private static final ArrayList<Collection> collections = new ArrayList<>();

    public static void addClientCollection(Collection collection) {
        collections.add(collection);
    }

    public static ArrayList<Collection> getCollections() {
        return collections;
    }
    /**
     * Created along with the initializer instance; its own init call happens inside
     * onInitializeClient.
     */
    public final ThematicKeybinds keybinds = new ThematicKeybinds();

    @Override
    public void onInitializeClient() {
        ThematicScreens.init();

        // Collections added after this loop has run are not given initClient here.
        for (Collection collection : getCollections())
            collection.initClient();

        ThematicBlockItemRenderLayers.init();

        this.keybinds.init();

        AbilityEffectRegistry.init();
        AbilityRegistry.initClient();
        ThematicAbilitiesClient.init();
        ClientHandler.register();

        ThematicParticleTypes.initClient();
        ThematicNetwork.initClient();

        ItemGroupRegistry.init();
        ThematicBlockColorProvider.init();


        // Registers book page types under the mod namespace with Patchouli; both abilities and
        // suit_ability_page map to SuitAbilityPage, so a page using either type name renders the
        // same way.
        ClientBookRegistry.INSTANCE.pageTypes.put(class_2960.method_43902(Constants.MOD_ID, "recipe"), SuitRecipePage.class);
        ClientBookRegistry.INSTANCE.pageTypes.put(class_2960.method_43902(Constants.MOD_ID, "stats"), SuitStatsPage.class);
        ClientBookRegistry.INSTANCE.pageTypes.put(class_2960.method_43902(Constants.MOD_ID, "abilities"), SuitAbilityPage.class);
        ClientBookRegistry.INSTANCE.pageTypes.put(class_2960.method_43902(Constants.MOD_ID, "suit_ability_page"), SuitAbilityPage.class);

        ClientArrows.init();

        ThematicBlockRenderers.init();
        ThematicClientEntities.init();


        FreezeEffect.registerEvents();

        // The lambda builds a new BatnocularsRenderer on every render call and passes all six
        // arguments straight to it.
        BuiltinItemRendererRegistry.INSTANCE.register(ThematicMiscItems.BATNOCULARS, (stack, mode, matrices, vertexConsumers, light, overlay) ->
                new BatnocularsRenderer().method_3166(stack, mode, matrices, vertexConsumers, light, overlay));

    }
}
