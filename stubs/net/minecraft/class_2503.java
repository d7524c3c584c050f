// Stand-in for Minecraft's NbtLong (class_2503).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2503 extends class_2514 {
    private final long value;

    private class_2503(long value) { this.value = value; }

    /**
     * A new instance is made on every call, whereas Minecraft's NbtLong hands out shared cached
     * instances for small values.
     */
    public static class_2503 method_23251(long value) { return new class_2503(value); }

    public Number method_10702() { return value; }
    public byte method_10711() { return 4; }
    public class_2520 method_10707() { return this; }
    public void method_10713(DataOutput out) throws IOException { out.writeLong(value); }

    @Override
    public String toString() {
        return value + "L";
    }
}
