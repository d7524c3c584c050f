// Stand-in for Minecraft's BlockUpdateS2CPacket (class_2626): the block state a client is told to show at a position.
package net.minecraft;

public class class_2626 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2680 state;

    public class_2626(class_2338 pos, class_2680 state) {
        this.pos = pos;
        this.state = state;
    }

    public class_2338 method_11309() { return pos; }
    public class_2680 method_11308() { return state; }
}
