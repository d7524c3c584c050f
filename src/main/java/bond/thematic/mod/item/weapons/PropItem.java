/*
 * A display item rendered through GeckoLib from the thematic asset named at construction, with no
 * animation controllers and no enchantment glint. The render provider supplier and the animation
 * cache are created once per item instance and returned to GeckoLib through the getters.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.client.ThematicWeaponRenderer;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * @see GeoItem
 */
public class PropItem extends class_1792 implements GeoItem {
    /**
     * Field initializers run before the constructor body, so this supplier exists before name is
     * set; the renderer reads name only inside createRenderer, which must therefore run after
     * construction.
     */
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The asset name of this weapon
     */
    private final String name;

    public PropItem(class_1792.class_1793 settings, String name) {
        super(settings);
        this.name = name;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // No animation controllers
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // The model asset is looked up as thematic:<name>, e.g. a name of staff gives the
            // identifier thematic:staff.
            private final ThematicWeaponRenderer renderer = new ThematicWeaponRenderer(class_2960.method_43902("thematic", name));

            @Override
            public class_756 getCustomRenderer() {
                return this.renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return this.renderProvider;
    }

    @Override
    public boolean method_7886(class_1799 itemStack) {
        // Returns false for every stack, so the glint never shows, even on an enchanted stack.
        return false;
    }
}
