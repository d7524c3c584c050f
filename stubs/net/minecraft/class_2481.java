// Stand-in for Minecraft's NbtByte (class_2481): a byte; every value is a shared instance, so ONE can be compared with ==.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2481 extends class_2514 {
    private static final class_2481[] VALUES = new class_2481[256];
    static {
        for (int i = 0; i < 256; i++) VALUES[i] = new class_2481((byte) (i - 128));
    }
    public static final class_2481 field_21026 = method_23233((byte) 0);
    public static final class_2481 field_21027 = method_23233((byte) 1);

    private final byte value;

    private class_2481(byte value) { this.value = value; }

    public static class_2481 method_23233(byte value) { return VALUES[value + 128]; }
    public static class_2481 method_23234(boolean value) { return value ? field_21027 : field_21026; }

    public Number method_10702() { return value; }
    public byte method_10711() { return 1; }
    public class_2520 method_10707() { return this; }
    public void method_10713(DataOutput out) throws IOException { out.writeByte(value); }

    @Override
    public String toString() {
        return value + "b";
    }
}
