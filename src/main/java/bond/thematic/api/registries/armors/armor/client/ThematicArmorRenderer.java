package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;
import bond.thematic.api.registries.data.cape.simulation.GliderSimulation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * GeckoLib renderer of a worn suit. Assets follow the suit id: geo/armor/<id>.geo.json,
 * textures/armor/<id>.png and animations/armor/<id>.animation.json in the thematic namespace.
 * Each ability of the worn suit may add a render layer; bones the server hid on a player stay
 * hidden on that player; the cape (or the glider while gliding) hangs from the shoulders.
 */
public class ThematicArmorRenderer extends GeoArmorRenderer<ThematicArmor> {
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final Map<UUID, Set<String>> HIDDEN_BONES = new ConcurrentHashMap<>();

    @Nullable private ThematicArmor layersFor;
    private List<ThematicAbility> layerAbilities = List.of();
    // The last age each wearer's cape was simulated at, so it moves once per tick, not per frame.
    private final Map<class_1297, Integer> capeTicks = new WeakHashMap<>();
    // Each wearer's cape and glider swing on chains of their own; the suit's own names only the kind.
    private final Map<class_1297, Map<Cape, CapeSimulation>> simulations = new WeakHashMap<>();

    public ThematicArmorRenderer() {
        super(new GeoModel<>() {
            @Override
            public class_2960 getModelResource(ThematicArmor armor) {
                return class_2960.method_43902("thematic", "geo/armor/" + armor.getArmorId() + ".geo.json");
            }

            @Override
            public class_2960 getTextureResource(ThematicArmor armor) {
                return class_2960.method_43902("thematic", "textures/armor/" + armor.getArmorId() + ".png");
            }

            @Override
            public class_2960 getAnimationResource(ThematicArmor armor) {
                return class_2960.method_43902("thematic", "animations/armor/" + armor.getArmorId() + ".animation.json");
            }
        });
    }

    /**
     * Bones to hide and to show again on a player's suit; with both empty the model is whole again.
     */
    public static void setHiddenBones(UUID player, @Nullable String[] hidden, @Nullable String[] visible) {
        boolean none = (hidden == null || hidden.length == 0) && (visible == null || visible.length == 0);
        if (player == null) return;
        if (none) {
            HIDDEN_BONES.remove(player);
            return;
        }
        Set<String> bones = HIDDEN_BONES.computeIfAbsent(player, uuid -> ConcurrentHashMap.newKeySet());
        if (hidden != null) bones.addAll(Arrays.asList(hidden));
        if (visible != null) Arrays.asList(visible).forEach(bones::remove);
        if (bones.isEmpty()) HIDDEN_BONES.remove(player);
    }

    public static boolean isBoneHidden(UUID player, String bone) {
        Set<String> bones = HIDDEN_BONES.get(player);
        return bones != null && bones.contains(bone);
    }

    @Override
    public void prepForRender(class_1297 entity, class_1799 stack, class_1304 slot) {
        // A shapeshifter is drawn in the suit whose look it has taken.
        class_1799 shape = entity instanceof class_1657 player ? EntityComponents.SHAPE_SHIFT.get(player).getCapture() : class_1799.field_8037;
        super.prepForRender(entity, shape.method_7960() ? stack : shape, slot);
        refreshAbilityLayers();
        BakedGeoModel model = bakedModel();
        if (model != null && entity != null) {
            for (GeoBone bone : model.topLevelBones()) applyHidden(bone, entity.method_5667());
        }
    }

    /**
     * One render layer per ability of the worn suit that has one, rebuilt when the suit or its
     * ability list changes (a datapack reload, another suit).
     */
    private void refreshAbilityLayers() {
        ThematicArmor armor = getAnimatable();
        List<ThematicAbility> abilities = armor != null ? armor.getAbilities() : List.of();
        if (armor == layersFor && abilities.equals(layerAbilities)) return;
        renderLayers.clear();
        for (ThematicAbility ability : abilities) {
            GeoRenderLayer<ThematicArmor> layer = ability.abilityRenderLayer(this);
            if (layer != null) renderLayers.add(layer);
        }
        layersFor = armor;
        layerAbilities = new ArrayList<>(abilities);
    }

    private void applyHidden(GeoBone bone, UUID wearer) {
        bone.setHidden(isBoneHidden(wearer, bone.getName()));
        for (GeoBone child : bone.getChildBones()) applyHidden(child, wearer);
    }

    @Nullable
    private BakedGeoModel bakedModel() {
        ThematicArmor armor = getAnimatable();
        return armor != null ? GeckoLibCache.getBakedModels().get(getGeoModel().getModelResource(armor)) : null;
    }

    @Override
    public void renderArmor(float partialTick) {
        super.renderArmor(partialTick);
        ThematicArmor armor = getAnimatable();
        if (armor == null || currentSlot != class_1304.field_6174) return;

        class_4587 poseStack = new class_4587();
        class_4597 bufferSource = class_310.method_1551().method_22940().method_23000();
        class_2960 texture = getTextureLocation(armor);
        class_1921 renderType = getGeoModel().getRenderType(armor, texture);
        BakedGeoModel model = bakedModel();
        for (GeoRenderLayer<ThematicArmor> layer : new ArrayList<>(renderLayers)) {
            layer.render(poseStack, armor, model, renderType, bufferSource, bufferSource.getBuffer(renderType), partialTick, FULL_BRIGHT, class_4608.field_21444);
        }
        renderCape(poseStack, bufferSource, partialTick);
    }

    /**
     * The glider replaces the cape while the wearer glides; the shiny texture is used on shiny
     * suits.
     */
    private void renderCape(class_4587 poseStack, class_4597 bufferSource, float partialTick) {
        if (!(currentEntity instanceof class_1309 wearer)) return;
        ThematicArmor armor = getAnimatable();
        Cape cape = wearer.method_6128() && armor.getGlider() != null ? armor.getGlider() : armor.getCape();
        if (cape == null || cape.segments() <= 0) return;

        // Anchored between the shoulders, a little behind the back.
        double yaw = Math.toRadians(wearer.field_6283);
        double backX = Math.sin(yaw) * 0.15, backZ = -Math.cos(yaw) * 0.15;
        double anchorX = wearer.method_23317() + backX;
        double anchorY = wearer.method_23318() + wearer.method_17682() * 0.75;
        double anchorZ = wearer.method_23321() + backZ;
        CapeSimulation simulation = simulations.computeIfAbsent(wearer, w -> new HashMap<>())
                .computeIfAbsent(cape, c -> c.simulation() instanceof GliderSimulation ? new GliderSimulation() : new CapeSimulation());
        Integer lastTick = capeTicks.get(wearer);
        if (lastTick == null || lastTick != wearer.field_6012) {
            simulation.tick(anchorX, anchorY, anchorZ, cape.segments(), cape.length(), cape.gravity());
            capeTicks.put(wearer, wearer.field_6012);
        }

        class_2960 texture = cape.texture(ThematicArmor.isShiny(currentStack));
        class_4588 buffer = bufferSource.getBuffer(class_1921.method_23580(texture));
        class_4587.class_4665 pose = poseStack.method_23760();
        // Half the width along the shoulder line.
        float sideX = (float) (Math.cos(yaw) * cape.width() / 2), sideZ = (float) (Math.sin(yaw) * cape.width() / 2);
        for (int i = 0; i < cape.segments(); i++) {
            double[] top = simulation.point(i), bottom = simulation.point(i + 1);
            float v0 = (float) i / cape.segments(), v1 = (float) (i + 1) / cape.segments();
            vertex(buffer, pose, top, wearer, -sideX, -sideZ, 0, v0);
            vertex(buffer, pose, top, wearer, sideX, sideZ, 1, v0);
            vertex(buffer, pose, bottom, wearer, sideX, sideZ, 1, v1);
            vertex(buffer, pose, bottom, wearer, -sideX, -sideZ, 0, v1);
        }
    }

    private static void vertex(class_4588 buffer, class_4587.class_4665 pose, double[] point, class_1297 wearer, float dx, float dz, float u, float v) {
        buffer.method_22918(pose.method_23761(), (float) (point[0] - wearer.method_23317()) + dx, (float) (point[1] - wearer.method_23318()), (float) (point[2] - wearer.method_23321()) + dz)
                .method_1336(255, 255, 255, 255).method_22913(u, v).method_22922(class_4608.field_21444).method_22916(FULL_BRIGHT)
                .method_23763(pose.method_23762(), 0, 0, -1).method_1344();
    }
}
