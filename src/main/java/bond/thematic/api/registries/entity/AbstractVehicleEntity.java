package bond.thematic.api.registries.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A rideable vehicle (Batmobile, Batwing, tank) with its own abilities; while a player rides it,
 * the ability keys press these instead of the suit's.
 */
public abstract class AbstractVehicleEntity extends class_1308 implements GeoEntity {
    /**
     * Distance in blocks, along the ground, from the player to where a called vehicle appears.
     */
    private static final double CALL_DISTANCE = 3.0;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final List<AbstractVehicleAbility> abilities = new ArrayList<>();

    protected AbstractVehicleEntity(class_1299<? extends AbstractVehicleEntity> type, class_1937 world) {
        super(type, world);
    }

    protected void addAbility(AbstractVehicleAbility ability) {
        abilities.add(ability);
    }

    /**
     * A copy: callers may reorder it (the confusion effect shuffles it).
     */
    public List<AbstractVehicleAbility> getAbilities() {
        return new ArrayList<>(abilities);
    }

    /**
     * Null when no ability has that id. With duplicate ids, the first one added wins.
     */
    @Nullable
    public AbstractVehicleAbility getAbility(String id) {
        for (AbstractVehicleAbility ability : abilities) {
            if (ability.getId().equals(id)) return ability;
        }
        return null;
    }

    /**
     * Brings the vehicle in front of the player, spawning it first if it is not in the world yet,
     * and seats the player in it.
     */
    public void callVehicleToPlayer(class_1657 player) {
        class_243 look = player.method_5720();
        // Only the horizontal part of the look counts, so looking up or down still puts the
        // vehicle at the player's height.
        class_243 flat = new class_243(look.field_1352, 0, look.field_1350);
        // Looking almost straight up or down leaves no horizontal direction, and the vehicle lands
        // on the player's own spot. For example, look (0.6, 0.8, 0) flattens to (0.6, 0, 0) and
        // scales to (3, 0, 0).
        class_243 offset = flat.method_1027() < 1.0E-4 ? class_243.field_1353 : flat.method_1029().method_1021(CALL_DISTANCE);
        this.method_5814(player.method_23317() + offset.field_1352, player.method_23318(), player.method_23321() + offset.field_1350);
        this.method_36456(player.method_36454());
        // Spawned only when the world does not already hold this instance under its id, so calling
        // it again just moves it.
        if (this.method_37908().method_8469(this.method_5628()) != this) {
            this.method_37908().method_8649(this);
        }
        // A player who already rides it is not seated again.
        if (player.method_5854() != this) player.method_5804(this);
    }

    /**
     * The first living passenger drives. Returns null when no passenger is living.
     */
    @Override
    public class_1309 method_5642() {
        for (class_1297 passenger : this.method_5685()) {
            if (passenger instanceof class_1309 living) return living;
        }
        return null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Each tick the vehicle lives, every cooldown above zero counts down, whether or not
        // anyone rides.
        for (AbstractVehicleAbility ability : abilities) {
            if (ability.getCooldown(this) > 0) ability.decrementCooldown(this);
        }
    }

    /**
     * No controllers, so the vehicle plays no animations of its own.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
