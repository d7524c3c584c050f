/*
 * An item that hooks into GeckoLib as a GeoItem so that a custom BatnocularsRenderer draws it. The
 * constructor registers the item as a synced singleton animatable, and one shared cache holds its
 * animation state. GeckoLib reaches the renderer through the supplier from GeoItem.makeRenderer,
 * which is built from the provider that createRenderer hands to its consumer.
 */
package bond.thematic.mod.item;

import bond.thematic.api.registries.item.client.BatnocularsRenderer;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_5538;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.RenderUtils;

public class Batnoculars extends class_5538 implements GeoItem {

    /**
     * A singleton cache means all stacks of this item share one animation state.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private final Supplier<Object> renderer = GeoItem.makeRenderer(this);

    public Batnoculars(class_1792.class_1793 settings) {
        super(settings);

        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_27079;
    }

    /**
     * Gives 72000 for any stack; the stack argument is ignored.
     */
    public int method_7881(class_1799 stack) {
        return 72000;
    }

    /**
     * No controllers are added, so GeckoLib drives no animations for this item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return this.renderer;
    }

    @Override
    public double getTick(Object itemStack) {
        // Uses the global render tick, so every stack runs on one animation clock.
        return RenderUtils.getCurrentTick();
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            private BatnocularsRenderer renderer;

            @Override
            public class_756 getCustomRenderer() {
                // Built on first request and reused after that, so the renderer exists only once
                // drawing asks for it.
                if (this.renderer == null)
                    this.renderer = new BatnocularsRenderer();

                return this.renderer;
            }
        });
    }

}
