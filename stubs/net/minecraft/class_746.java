// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's player with its movement input.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_744 field_3913 = new class_744();

    public class_746(class_1299<? extends class_746> type, class_1937 world) { super(type, world); }

    public class_746(class_638 world, String name, UUID uuid) { super(world, name, uuid); }

    public boolean method_3144() { return this.method_5854() != null; }

    // The client's own player swings (and tells the server) and moves itself.
    @Override
    public void method_6104(class_1268 hand) { super.method_6104(hand); }

    @Override
    public void method_6007() { super.method_6007(); }
}
