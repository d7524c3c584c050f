// Stand-in for Minecraft's NbtInt (class_2497).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) { this.value = value; }

    /**
     * A new instance is made on every call, whereas Minecraft's NbtInt hands out shared cached
     * instances for small values.
     */
    public static class_2497 method_23247(int value) { return new class_2497(value); }

    public Number method_10702() { return value; }
    public byte method_10711() { return 3; }
    public class_2520 method_10707() { return this; }
    public void method_10713(DataOutput out) throws IOException { out.writeInt(value); }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
