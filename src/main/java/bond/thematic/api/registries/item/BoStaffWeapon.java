package bond.thematic.api.registries.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Bo staff: a weapon whose "BoStaff" controller can be told from the server to play its "spin"
 * (StaffRushAbility does).
 */
public class BoStaffWeapon extends ThematicWeapon {
    public static final RawAnimation SPIN = RawAnimation.begin().thenPlay("spin");

    public BoStaffWeapon(String weaponId, FabricItemSettings settings) {
        super(weaponId, settings);
        // Server-side triggers reach clients only for registered animatables.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The controller's own handler always stops, so the staff stays still until a "spin"
        // trigger plays. The trigger name must match the one the server sends.
        controllerRegistrar.add(new AnimationController<>(this, "BoStaff", state -> PlayState.STOP)
                .triggerableAnim("spin", SPIN));
    }
}
