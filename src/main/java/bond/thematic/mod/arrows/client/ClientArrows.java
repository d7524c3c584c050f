/*
 * Binds a renderer to each arrow's entity type on the client. It reads the entity type from every
 * constant in ThematicArrows and pairs it with a renderer constructor reference. Fabric's
 * EntityRendererRegistry calls that reference later with a context object. Each renderer shown
 * builds an EntityArrowModel from the same ID string the arrow was registered under, so the model
 * name and the item ID stay paired.
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.mod.arrows.ThematicArrows;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class ClientArrows {

    /**
     * Reading the first constant initializes ThematicArrows if that has not happened yet, so its
     * registrations run before any getEntityType call here. The method registers 36 pairs, one for
     * each of the 36 constants declared in ThematicArrows.
     */
    public static void init() {

        // Each constructor reference fits EntityRendererRegistry's factory shape because every
        // renderer shown has a single constructor that takes the context object.
        EntityRendererRegistry.register(ThematicArrows.ARROW.getEntityType(), DefaultArrowRenderer::new);
        // From here the lines follow alphabetical order by arrow name, not the declaration order
        // in ThematicArrows. Adding an arrow means adding a constant there and a matching line
        // here.
        EntityRendererRegistry.register(ThematicArrows.ANTIDOTE_ARROW.getEntityType(), AntidoteArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.BALLOON_ARROW.getEntityType(), BalloonArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.BOLA_ARROW.getEntityType(), BolaArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.BOOMERANG_ARROW.getEntityType(), BoomerangArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.BOXING_GLOVE_ARROW.getEntityType(), BoxingGloveArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.CALTROP_ARROW.getEntityType(), CaltropArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.CRYONIC_ARROW.getEntityType(), CryonicArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.DRILL_ARROW.getEntityType(), DrillArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.ELECTRIC_ARROW.getEntityType(), ElectricArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.EMP_ARROW.getEntityType(), EMPArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.EXPLOSIVE_ARROW.getEntityType(), ExplosiveArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.EXTINGUISHER_ARROW.getEntityType(), ExtinguisherArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.FEAR_ARROW.getEntityType(), FearArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.FIRE_ARROW.getEntityType(), FireArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.FLARE_ARROW.getEntityType(), FlareArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.FLASH_ARROW.getEntityType(), FlashArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.GRAPPLE_ARROW.getEntityType(), GrappleArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.HANDCUFF_ARROW.getEntityType(), HandcuffArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.HARPOON_ARROW.getEntityType(), HarpoonArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.KRYPTONITE_ARROW.getEntityType(), KryptoniteArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.MAGNET_ARROW.getEntityType(), MagnetArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.MORE_EXPLOSIVE_ARROW.getEntityType(), MoreExplosiveArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.MULTISHOT_ARROW.getEntityType(), MultishotArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.NET_ARROW.getEntityType(), NetArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.NTH_ARROW.getEntityType(), NthArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.PARACHUTE_ARROW.getEntityType(), ParachuteArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.RIOT_ARROW.getEntityType(), RiotArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.SAW_ARROW.getEntityType(), SawArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.SEEKER_ARROW.getEntityType(), SeekerArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.SHRAPNEL_ARROW.getEntityType(), ShrapnelArrowRenderer::new);
        // Smoke and tear gas get separate renderers, even though their arrow classes share one
        // effect interface.
        EntityRendererRegistry.register(ThematicArrows.SMOKE_ARROW.getEntityType(), SmokeArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.SONIC_ARROW.getEntityType(), SonicArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.TEAR_GAS_ARROW.getEntityType(), TearGasArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.TRANQ_ARROW.getEntityType(), TranqArrowRenderer::new);
        EntityRendererRegistry.register(ThematicArrows.USB_ARROW.getEntityType(), USBArrowRenderer::new);

    }
}
