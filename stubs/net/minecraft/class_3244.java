// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a player's connection; sent packets are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 implements class_5629 {
    public class_3222 field_14140;
    public final List<class_2596<?>> sentPackets = new ArrayList<>();

    public class_3244(class_3222 player) {
        this.field_14140 = player;
        player.field_13987 = this;
    }

    public void method_14364(class_2596 packet) {
        sentPackets.add(packet);
    }
}
