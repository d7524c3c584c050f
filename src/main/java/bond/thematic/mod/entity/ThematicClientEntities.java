/*
 * Registers the two model layers first, then one renderer per entity type from init(). Across the
 * three groups, each type declared in ThematicEntities appears exactly once, so a type added there
 * needs a line here too, in the group that matches how it is drawn. Gadget renderers are keyed by
 * the entity type each gadget reports through getEntityType(). Reading any ThematicEntities field
 * here also loads that class, which registers all of its types.
 */
package bond.thematic.mod.entity;

import bond.thematic.mod.block.entity.model.LargeDisplayStandModel;
import bond.thematic.mod.block.entity.model.MannequinModel;
import bond.thematic.mod.entity.model.RubbelModel;
import bond.thematic.mod.entity.model.ScientistEntityModel;
import bond.thematic.mod.entity.renderer.AngryBatEntityRenderer;
import bond.thematic.mod.entity.renderer.DroneRenderer;
import bond.thematic.mod.entity.renderer.EntityLassoRenderer;
import bond.thematic.mod.entity.renderer.EntityThrownConstructRenderer;
import bond.thematic.mod.entity.renderer.HugeLightningEntityRenderer;
import bond.thematic.mod.entity.renderer.IceBallRenderer;
import bond.thematic.mod.entity.renderer.IcicleRenderer;
import bond.thematic.mod.entity.renderer.PlainEntityRenderer;
import bond.thematic.mod.entity.renderer.WebLineRenderer;
import bond.thematic.mod.gadgets.ThematicGadgets;
import bond.thematic.mod.gadgets.client.AntidoteRenderer;
import bond.thematic.mod.gadgets.client.BatarangRenderer;
import bond.thematic.mod.gadgets.client.BolaRenderer;
import bond.thematic.mod.gadgets.client.EMPGrenadeRenderer;
import bond.thematic.mod.gadgets.client.ElectricBatarangRenderer;
import bond.thematic.mod.gadgets.client.ExplosiveBatarangRenderer;
import bond.thematic.mod.gadgets.client.FlashGrenadeRenderer;
import bond.thematic.mod.gadgets.client.HeatedBatarangRenderer;
import bond.thematic.mod.gadgets.client.IceGrenadeRenderer;
import bond.thematic.mod.gadgets.client.NetheriteBatarangRenderer;
import bond.thematic.mod.gadgets.client.NthBatarangRenderer;
import bond.thematic.mod.gadgets.client.OwlrangRenderer;
import bond.thematic.mod.gadgets.client.SmokePelletRenderer;
import bond.thematic.mod.gadgets.client.WingDingRenderer;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_7923;
import net.minecraft.class_919;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Client side of the mod's entities: the model layers the display stand and mannequin renderers
 * build their parts from, and a renderer for every entity type of ThematicEntities and every
 * gadget. A type with a renderer of its own gets it; a GeckoLib entity without one is drawn from
 * the assets named like its type (geo/entity/<type>.geo.json ...); any other gets the plain one.
 */
public class ThematicClientEntities {
    /**
     * The layer is identified by this id together with the name "main"; the display stand renderer
     * must ask for this same pair to get the parts registered in init().
     */
    public static final class_5601 LARGE_DISPLAY_STAND = new class_5601(class_2960.method_43902("thematic", "large_display_stand"), "main");
    /**
     * Same rule as above for the mannequin: the renderer has to request exactly this id and name.
     */
    public static final class_5601 MANNEQUIN = new class_5601(class_2960.method_43902("thematic", "mannequin"), "main");

    public static void init() {
        // Each layer is registered with a supplier of its textured model data, so the geometry is
        // built when the game bakes its models, not during this call.
        EntityModelLayerRegistry.registerModelLayer(LARGE_DISPLAY_STAND, LargeDisplayStandModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(MANNEQUIN, MannequinModel::getTexturedModelData);

        // Types with a renderer of their own
        EntityRendererRegistry.register(ThematicEntities.ANGRY_BAT_ENTITY, AngryBatEntityRenderer::new);
        // Each renderer here is keyed to its entity type, so swapping a type for a new one means
        // changing both lines.
        EntityRendererRegistry.register(ThematicEntities.DRONE_ENTITY_TYPE, DroneRenderer::new);
        EntityRendererRegistry.register(ThematicEntities.LASSO_ENTITY_TYPE, EntityLassoRenderer::new);
        EntityRendererRegistry.register(ThematicEntities.MOB_THROWN_CONSTRUCT_ENTITY_TYPE, EntityThrownConstructRenderer::new);
        EntityRendererRegistry.register(ThematicEntities.HUGE_LIGHTNING_ENTITY_TYPE, HugeLightningEntityRenderer::new);
        EntityRendererRegistry.register(ThematicEntities.ICE_BALL_ENTITY_TYPE, IceBallRenderer::new);
        EntityRendererRegistry.register(ThematicEntities.ICICLE_ENTITY_TYPE, IcicleRenderer::new);
        EntityRendererRegistry.register(ThematicEntities.WEB_LINE_ENTITY_TYPE, WebLineRenderer::new);
        // Scientist and rubble are GeckoLib entities, but they get model classes of their own
        // instead of geo(), so their asset paths are not derived from the type id.
        EntityRendererRegistry.register(ThematicEntities.SCIENTIST_ENTITY_ENTITY_TYPE, ctx -> new GeoEntityRenderer<>(ctx, new ScientistEntityModel("scientist")));
        EntityRendererRegistry.register(ThematicEntities.RUBBLE_ENTITY_TYPE, ctx -> new GeoEntityRenderer<>(ctx, new RubbelModel()));
        // The only renderer in this method taken from net.minecraft instead of the mod's own
        // packages.
        EntityRendererRegistry.register(ThematicEntities.LIGHTNING_STUN_ENTITY_TYPE, class_919::new);

        // GeckoLib entities drawn from the assets named like their type
        geo(ThematicEntities.TENTACLE);
        // geo() reads each type's id, so every type in this group has to be registered first;
        // reading the ThematicEntities field already ensures that.
        geo(ThematicEntities.BATMOBILE_ENTITY_TYPE);
        geo(ThematicEntities.BATWING_ENTITY_TYPE);
        geo(ThematicEntities.TANK_ENTITY_TYPE);
        geo(ThematicEntities.GRENADE_ENTITY_TYPE);
        geo(ThematicEntities.FLASHBANG_ENTITY);
        geo(ThematicEntities.FLETCHETTE);
        geo(ThematicEntities.MOLOTOV_ENTITY);
        // Assets follow the registered id, not the field name: this type is registered as
        // "nth_feather", so its files are named nth_feather.
        geo(ThematicEntities.NTH_FEATHER_PROJECTILE);
        geo(ThematicEntities.NTH_MACE);
        geo(ThematicEntities.TANK_GRENADE);
        // TEETH_ENTITY is registered as "exploding_teeth", so the model looks for
        // geo/entity/exploding_teeth.geo.json and its matching files.
        geo(ThematicEntities.TEETH_ENTITY);
        geo(ThematicEntities.THROWING_KNIFE);
        // Registered as "train_construct", which is the name its asset files must carry.
        geo(ThematicEntities.TRAIN_ENTITY_TYPE);

        // Everything else
        plain(ThematicEntities.CHAIR_ENTITY);
        // Types in this group share PlainEntityRenderer; giving one a real look means moving its
        // line to the first group with a renderer of its own.
        plain(ThematicEntities.OWNED_HORSE_ENTITY_TYPE);
        plain(ThematicEntities.MIRAGE_BOMBARD_ENTITY_TYPE);
        plain(ThematicEntities.MIRAGE_WITH_AI_ENTITY_TYPE);
        plain(ThematicEntities.ARKILLO_ENTITY_TYPE);
        plain(ThematicEntities.SENTINEL_ENTITY_TYPE);
        plain(ThematicEntities.MANHUNTER_ENTITY_TYPE);
        plain(ThematicEntities.OLD_FLASH_ENTITY_TYPE);
        plain(ThematicEntities.BEAM_ENTITY_TYPE);
        plain(ThematicEntities.UNLEASH_BEAM_ENTITY_TYPE);
        plain(ThematicEntities.BULLET_ENTITY_TYPE);
        plain(ThematicEntities.CARD_ENTITY_TYPE);
        plain(ThematicEntities.CARD_VORTEX_ENTITY_TYPE);
        plain(ThematicEntities.CONSTRUCT_JET_ENTITY_TYPE);
        plain(ThematicEntities.GARRICK_HELMET_ENTITY_TYPE);
        plain(ThematicEntities.KABAL_BUZZSAW_ENTITY_TYPE);
        plain(ThematicEntities.LIGHTNING_THROW_ENTITY_TYPE);
        plain(ThematicEntities.MISSILE_ENTITY_TYPE);
        plain(ThematicEntities.MISSILE_BARRAGE_ENTITY_TYPE);
        plain(ThematicEntities.ANCHOR_ENTITY_TYPE);
        plain(ThematicEntities.ANVIL_ENTITY_TYPE);
        plain(ThematicEntities.WEIGHT_ENTITY_TYPE);
        // The four ThrownConstructEntity types (anchor, anvil, weight, rubble construct) each need
        // their own line even though they share a class, because renderers are registered per
        // entity type.
        plain(ThematicEntities.RUBBLE_CONSTRUCT_TYPE);
        plain(ThematicEntities.THROWN_SHIELD_ENTITY_TYPE);
        plain(ThematicEntities.DRAGON_BEAM_ENTITY_TYPE);
        plain(ThematicEntities.FIRE_BREATH_ENTITY_TYPE);
        plain(ThematicEntities.SMOKE_SCREEN_ENTITY_ENTITY_TYPE);
        plain(ThematicEntities.WATER_SHIELD);

        // Gadgets
        EntityRendererRegistry.register(ThematicGadgets.ANTIDOTE.getEntityType(), AntidoteRenderer::new);
        // Each gadget object must already return its entity type when init() runs; the renderer is
        // bound to whatever type it reports.
        EntityRendererRegistry.register(ThematicGadgets.BATARANG.getEntityType(), BatarangRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.BOLA_GADGET.getEntityType(), BolaRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.ELECTRIC_BATARANG.getEntityType(), ElectricBatarangRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.EMP_GRENADE.getEntityType(), EMPGrenadeRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.EXPLOSIVE_BATARANG_GADGET.getEntityType(), ExplosiveBatarangRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.FLASH_GRENADE.getEntityType(), FlashGrenadeRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.HEATED_BATARANG.getEntityType(), HeatedBatarangRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.ICE_GRENADE.getEntityType(), IceGrenadeRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.NETHERITE_BATARANG.getEntityType(), NetheriteBatarangRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.NTH_BATARANG.getEntityType(), NthBatarangRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.OWLRANG.getEntityType(), OwlrangRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.SMOKE_PELLET_GADGET.getEntityType(), SmokePelletRenderer::new);
        EntityRendererRegistry.register(ThematicGadgets.WING_DING.getEntityType(), WingDingRenderer::new);
    }

    /**
     * The intersection bound accepts only entity types whose entities are also GeoAnimatable,
     * which GeoEntityRenderer needs, so a non-GeckoLib type is rejected at compile time.
     */
    private static <T extends class_1297 & GeoAnimatable> void geo(class_1299<T> type) {
        // The id is looked up once, when geo() runs, and DefaultedEntityGeoModel builds every
        // asset path from it: for a type registered as "tentacle" the path part is "tentacle".
        class_2960 id = class_7923.field_41177.method_10221(type);
        EntityRendererRegistry.register(type, ctx -> new GeoEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(id)));
    }

    /**
     * Takes any entity type with no GeckoLib bound, which suits types drawn without a model.
     */
    private static <T extends class_1297> void plain(class_1299<T> type) {
        EntityRendererRegistry.register(type, PlainEntityRenderer::new);
    }
}
