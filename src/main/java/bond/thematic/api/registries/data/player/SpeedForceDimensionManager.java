/*
 * Each server tick, compares the player's current world key with SPEED_FORCE and keeps the answer
 * in a boolean. It asks the component system to sync to clients only when that answer changes. The
 * flag is also written to and read from NBT under InSpeedForce.
 */
package bond.thematic.api.registries.data.player;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

/**
 * Whether a player is inside the speed force dimension (thematic:speed_force), updated every
 * server tick from the world the player is in.
 */
public class SpeedForceDimensionManager implements AutoSyncedComponent, ServerTickingComponent {
    public static final class_2960 SPEED_FORCE = new class_2960("thematic", "speed_force");

    private final class_1657 player;
    private boolean inSpeedForce;

    public SpeedForceDimensionManager(class_1657 player) {
        this.player = player;
    }

    public boolean isInSpeedForce() {
        return inSpeedForce;
    }

    @Override
    public void serverTick() {
        // Returns early while the world or its key is not yet set, so the flag keeps its last
        // value.
        if (player.method_37908() == null || player.method_37908().method_27983() == null) return;
        boolean now = SPEED_FORCE.equals(player.method_37908().method_27983().method_29177());
        // Syncing only on a change avoids sending a packet every tick while the player stays in
        // one world.
        if (now != inSpeedForce) {
            inSpeedForce = now;
            EntityComponents.SPEED_FORCE_MANAGER.sync(player);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        inSpeedForce = tag.method_10577("InSpeedForce");
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10556("InSpeedForce", inSpeedForce);
    }
}
