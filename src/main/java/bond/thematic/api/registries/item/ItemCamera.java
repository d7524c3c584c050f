/*
 * Defines a camera item that flashes nearby creatures once. On the server, its first use plays a
 * sound at the user. Then, for each living entity in the user's box grown by the ability's range
 * that the user may hit, it spawns a particle circle and applies FLASHED, adding a second effect
 * only to non-players. The itemHit flag set on the stack blocks further uses and arms method_7888,
 * which counts ticks in itemTicks and empties the stack once the count passes 20. Rendering goes
 * through a GeckoLib render provider; no animation controllers are registered.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.client.CameraRenderer;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.DeployCameraAbility;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ItemCamera extends class_1792 implements GeoItem {

    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public ItemCamera(class_1792.class_1793 settings) {
        // A max stack size of 1 keeps the hit flag and tick count, which live on the stack, tied
        // to a single camera.
        super(settings.method_7889(1));
        ItemRegistry.equips.add(this);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 playerEntity, class_1268 hand) {
        class_1799 itemStack = playerEntity.method_5998(hand);

        // Only the server acts, and only before the flag is set; otherwise the stack is returned
        // through method_22430 and nothing else happens.
        if (!world.method_8608() && !itemStack.method_7948().method_10577("itemHit")) {

            class_3218 serverWorld = (class_3218) world;
            int duration = 0;
            int amplifier = 0;
            float range = 0;

            // If the player lacks a deploy_camera ability, duration, amplifier and range stay 0,
            // so the search covers only the player's own box and effects last zero ticks.
            if (ThematicHelper.getAbility(playerEntity, "deploy_camera") instanceof DeployCameraAbility deployCameraAbility) {
                duration = (int) deployCameraAbility.duration(playerEntity);
                amplifier = (int) deployCameraAbility.amplifier(playerEntity);
                range = (float) deployCameraAbility.range(playerEntity);
            }

            // method_1014 grows the box by range on every side, so range 4 adds 8 blocks to each
            // dimension.
            List<class_1309> entities = AbilityUtils.aoeTargets(serverWorld, playerEntity.method_5829().method_1014(range));

            serverWorld.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_14917, class_3419.field_15248, 1f, 1f);

            for (class_1309 entity : entities) {

                // Skips entities the user may not hit, and the user, who always lies inside the
                // search box.
                if (!playerEntity.thematic$canHit(entity) || playerEntity == entity)
                    continue;

                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), entity.method_19538(), new CircleParticle(0.25F, 2, 64, ThematicParticleTypes.field_11248));
                // FLASHED always uses amplifier 0; the ability's amplifier only goes into the
                // second effect given to non-players.
                entity.method_37222(new class_1293(ThematicStatusEffects.FLASHED, duration, 0), playerEntity);

                if (!(entity instanceof class_1657))
                    entity.method_37222(new class_1293(ThematicStatusEffects.field_5909, duration, amplifier), playerEntity);
            }

            // The flag is set even when no entity was found, so the camera is spent either way.
            itemStack.method_7948().method_10556("itemHit", true);
            return class_1271.method_29237(itemStack, false);
        }
        return class_1271.method_22430(itemStack);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);

        if (world.field_9236) return;

        // For a player holder, the stack is emptied on the 21st server tick after the flag is set;
        // for any other holder it is emptied on its first server tick.
        if (entity instanceof class_1657) {
            if (!stack.method_7948().method_10577("itemHit")) {
                return;
            }
            int ticks = stack.method_7948().method_10550("itemTicks");
            stack.method_7948().method_10569("itemTicks", ++ticks);
            if (ticks <= 20) return;
        }

        stack.method_7939(0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {

            // Created once per provider and reused for every render of the camera.
            private final CameraRenderer renderer = new CameraRenderer();

            @Override
            public class_756 getCustomRenderer() {
                return this.renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return renderProvider;
    }
}
