/*
 * A scythe whose use action, at most once every 240 ticks, strikes every other living entity
 * returned by AbilityUtils.aoeTargets around the user. On the server each target is dealt 4 points
 * of player-attack damage. Only targets that actually take that damage get a circle particle ring
 * and a 100-tick level-I status effect, and each such target heals the user by 0.01, so 50 hits
 * heal 0.5. While the cooldown runs, the use fails and only the client plays a short sound.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class NekronScythe extends ThematicWeapon {
    public NekronScythe(String id, FabricItemSettings fabricItemSettings) {
        super(id, fabricItemSettings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_7357().method_7904(this)) {
            if (world.field_9236)
                user.method_5783(class_3417.field_14914, 0.5f, 1.2f);
            return class_1271.method_22431(stack);
        }
        // The cooldown is set on both client and server before the server-only strike, so a second
        // press within 240 ticks (12 seconds at 20 ticks per second) takes the early-fail branch
        // on either side.
        user.method_7357().method_7906(this, 240);
        if (!world.field_9236) {
            List<class_1309> livingEntities = AbilityUtils.aoeTargets(user, 32.0);
            for (class_1309 entity : livingEntities) {
                // Skipping the user keeps the wielder from damaging, marking or healing itself if
                // the area query returns it.
                if (entity == user)
                    continue;
                // A false result means the damage was not applied, so no particles, effect or
                // healing follow for that target.
                if (!entity.method_5643(user.method_48923().method_48802(user), 4.0f))
                    continue;
                ThematicParticleSystems.UNFILLED_CIRCLE_SYSTEM.spawn(world, entity.method_19538(), new CircleParticle(1f, 2f, 4, class_2398.field_23114));
                entity.method_6092(new class_1293(ThematicStatusEffects.field_5920, 100, 0));
                user.method_6025(0.01f);
            }
        }
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15163, class_3419.field_15248, 0.6f, 1.2f);
        return class_1271.method_22427(stack);
    }
}
