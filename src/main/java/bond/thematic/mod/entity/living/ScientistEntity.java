/*
 * Defines a passive mob drawn with GeckoLib that wanders, looks at players within 8 blocks and
 * looks about. Its look is an int in tracked data so clients draw the same variant the server
 * chose. The value is registered as 0, set in the constructor to a random 0 or 1, then replaced by
 * the saved value on load when present. One generic idle animation controller runs on the
 * per-instance animation cache.
 */
package bond.thematic.mod.entity.living;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Lab scientist that wanders about and watches nearby players. TYPE picks the look: 1 is Silas
 * Stone, anything else a S.T.A.R. Labs scientist; a new scientist draws one of the two.
 */
public class ScientistEntity extends class_1314 implements GeoEntity {
    /**
     * Variant id shared with clients; this class sets it only to 0 or 1, or to a saved value.
     */
    public static class_2940<Integer> TYPE = class_2945.method_12791(ScientistEntity.class, class_2943.field_13327);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ScientistEntity(class_1299<? extends ScientistEntity> type, class_1937 world) {
        super(type, world);
        // Runs after super, whose construction has already registered TYPE in method_5693, so the
        // set finds the entry; nextInt(2) yields 0 or 1.
        this.field_6011.method_12778(TYPE, this.field_5974.method_43048(2));
    }

    public static class_5132.class_5133 createScientistAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // The 0 registered here is always overwritten by the constructor's random pick.
        this.field_6011.method_12784(TYPE, 0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1379(this, 0.8));
        this.field_6201.method_6277(2, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(3, new class_1376(this));
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("ScientistType", this.field_6011.method_12789(TYPE));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A saved variant replaces the random one; without the key, the random pick stays.
        if (nbt.method_10545("ScientistType")) this.field_6011.method_12778(TYPE, nbt.method_10550("ScientistType"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single idle controller is registered; no walk animation is added.
        controllers.add(DefaultAnimations.genericIdleController(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
