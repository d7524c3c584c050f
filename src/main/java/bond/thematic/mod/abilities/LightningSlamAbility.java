/*
 * A press on the server throws the wearer up and along the look, starts the animation, spends the
 * cooldown and sets the "inAir" flag. The fall callback picks up that flag on landing, clears it
 * and calls spawnAOEDOTCloud with the amplifier as the charge. onTick counts the cooldown down.
 * The cloud is a bolt plus a repeating server timer that hurts and shocks living things around a
 * fixed center.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.HugeLightningEntity;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

/**
 * Leaps up and forward, charged with lightning; landing (the "inAir"+id flag set by the leap)
 * strikes: a bolt and a lingering cloud that shocks and hurts whoever stands in it.
 */
public class LightningSlamAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    /**
     * Gives each cloud its own timer name, so overlapping clouds never share a timer.
     */
    private static final AtomicLong CLOUD_COUNTER = new AtomicLong();
    private static final double CLOUD_RADIUS = 3.0;
    private static final int CLOUD_TICKS = 60;
    /**
     * Ticks between cloud hits; with CLOUD_TICKS at 60, this is the half second over three seconds
     * at 20 ticks per second.
     */
    private static final int CLOUD_INTERVAL = 10;
    private static final float CLOUD_DAMAGE = 2.0f;

    public LightningSlamAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        FallCallback.EVENT.register(entity -> {
            // Acts only for server players with the leap flag set; the flag is cleared first, so
            // one leap strikes once.
            if (entity instanceof class_3222 player && AbilityUtils.getBoolean(player, "inAir" + getId())) {
                AbilityUtils.storeBoolean(player, "inAir" + getId(), false);
                spawnAOEDOTCloud(player, class_243.field_1353, (float) amplifier(player));
            }
        });
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        class_243 look = playerEntity.method_5720();
        // Horizontal speed is 1.2 times the horizontal part of the look, and upward speed is fixed
        // at 1.1, so looking straight up gives a purely vertical leap.
        playerEntity.method_18800(look.field_1352 * 1.2, 1.1, look.field_1350 * 1.2);
        playerEntity.field_6037 = true;
        AbilityUtils.storeBoolean(playerEntity, "inAir" + getId(), true);
        AbilityUtils.triggerAnimation(playerEntity, "lightning_slam");
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Counts down one point per call, and only on ticks the caller marks for cooldown.
        if (tickCooldown && getCooldown(playerEntity) > 0) decrementCooldown(playerEntity);
    }

    /**
     * A bolt at the player's position plus offset and a cloud around it that, every half second
     * for three seconds, hurts and shocks every living thing (the player excepted) inside. Charge
     * widens the cloud by a block per point.
     */
    public static void spawnAOEDOTCloud(class_1657 player, class_243 offset, float charge) {
        if (!(player.method_37908() instanceof class_3218 world)) return;
        class_243 center = player.method_19538().method_1019(offset);
        // Charge adds a block of radius per point, with negatives ignored: a charge of 2 gives a
        // radius of 5.
        double radius = CLOUD_RADIUS + Math.max(0, charge);

        HugeLightningEntity bolt = new HugeLightningEntity(world);
        bolt.setOwner(player);
        bolt.method_30634(center.field_1352, center.field_1351, center.field_1350);
        world.method_8649(bolt);

        // Center, radius and charge are captured when the cloud spawns, so the cloud stays put
        // when the player moves.
        ServerTimer.INSTANCE.scheduleDuration("lightning_cloud:" + CLOUD_COUNTER.incrementAndGet(), CLOUD_INTERVAL, CLOUD_TICKS, server -> {
            world.method_14199(class_2398.field_29644, center.field_1352, center.field_1351 + 1, center.field_1350, 20, radius / 2, 0.5, radius / 2, 0.1);
            // A box around the center, narrowed by the distance filter below to a sphere of the
            // radius.
            class_238 box = new class_238(center, center).method_1014(radius);
            for (class_1309 target : world.method_8390(class_1309.class, box, entity -> entity != player && entity.method_5805()
                    && entity.method_19538().method_1022(center) <= radius)) {
                // Damage grows with charge: at a charge of 2, each hit does 2 × (1 + 2) = 6.
                target.method_5643(player.method_48923().method_48802(player), CLOUD_DAMAGE * (1 + Math.max(0, charge)));
                target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 40, 0));
            }
        });
    }
}
