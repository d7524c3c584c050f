/*
 * Each dampener block owns a BlockEntityPowerDampener and registers a ticker bound to the
 * POWER_DAMPENER_ENTITY type. On the server, once every 70 ticks, the ticker walks every living
 * entity the block entity reports in range. For each of those entities it calls setActive(entity,
 * 90.0, false) on every registered ability listed as blocked. A player who passes the level-4
 * check and uses the block makes two things happen. The server sends the block's range and blocked
 * list in a sync packet. The client records the position and opens the dampener screen.
 */
package bond.thematic.mod.block;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CSyncDampenerDataPacket;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.block.entity.BlockEntityPowerDampener;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import bond.thematic.mod.screen.PowerDampenerScreen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class BlockPowerDampener extends class_2237 {

    public BlockPowerDampener(class_4970.class_2251 settings) {
        super(settings);
    }

    private static void tick(class_1937 world, class_2338 blockPos, class_2680 blockState, BlockEntityPowerDampener blockEntityPowerDampener) {
        // A null world or a world whose field_9236 is true stops the tick here. Only the side that
        // sends packets in method_9534 applies blocks.
        if (world == null || world.field_9236) return;

        // The sweep runs only when method_8510() is an exact multiple of 70, for example 0, 70 or
        // 140. Ticks in between do nothing.
        if (world.method_8510() % 70 == 0) {
            List<class_1309> entities = blockEntityPowerDampener.getEntitiesInRange();
            for (class_1309 entity : entities) {
                for (String abilityId : blockEntityPowerDampener.getBlockedAbilities()) {
                    // Entries starting with '#' are skipped
                    if (abilityId.startsWith("#")) {
                        continue;
                    }
                    else {
                        // The registry lookup can return null. Ids with no registered ability are
                        // skipped by the null check below, so a stale id in the list is harmless.
                        ThematicAbility ability = AbilityRegistry.getAbility(abilityId);
                        if (ability != null) {
                            // Every listed id is applied to every entity in range on each sweep.
                            // Five entities and three ids give fifteen calls.
                            ability.setActive(entity, 90.0, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityPowerDampener(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 hands out the static tick only when the requested block entity type equals
        // POWER_DAMPENER_ENTITY.
        return method_31618(type, ThematicBlockEntities.POWER_DAMPENER_ENTITY, BlockPowerDampener::tick);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Players who fail the level-4 check get field_5814 on both sides. No packet is sent and
        // no screen opens.
        if (!player.method_5687(4)) return class_1269.field_5814;

        if (!world.field_9236) {
            class_2586 be = world.method_8321(pos);

            // If the block entity is absent or of another type, nothing is sent, but the method
            // still reports field_5812.
            if (be instanceof BlockEntityPowerDampener powerDampener) {
                // The packet carries the position, a true flag, the range and the blocked-ability
                // list, addressed only to the interacting player.
                ThematicNetwork.THEMATIC_NETWORK.serverHandle(player).send(new S2CSyncDampenerDataPacket(pos, true, powerDampener.getRange(), powerDampener.getBlockedAbilities()));
            }
        }
        else {
            // The client opens the screen at once. Its contents come separately from the packet
            // the server sends on its own side.
            openDampenerScreen(pos);
        }

        return class_1269.field_5812;
    }

    @Environment(EnvType.CLIENT)
    private void openDampenerScreen(class_2338 pos) {
        // This is a single static slot written before the screen is built. Opening another
        // dampener overwrites it.
        PowerDampenerData.clientPos = pos;
        class_310.method_1551().method_1507(new PowerDampenerScreen(class_2561.method_43471("block.thematic.power_dampener")));
    }

}
