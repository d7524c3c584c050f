// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): a block entity's position, type and NBT.
package net.minecraft;

import java.util.function.Function;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        this.pos = pos;
        this.type = type;
        this.nbt = nbt;
    }

    public static class_2622 method_38585(class_2586 blockEntity) { return method_39026(blockEntity, class_2586::method_16887); }

    public static class_2622 method_39026(class_2586 blockEntity, Function<class_2586, class_2487> nbtGetter) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), nbtGetter.apply(blockEntity));
    }

    public class_2338 method_11293() { return pos; }
    public class_2591<?> method_11291() { return type; }
    public class_2487 method_11290() { return nbt; }
}
