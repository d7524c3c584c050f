// Stand-in for Minecraft's NbtElement (class_2520): a typed NBT value that can be copied and written in binary form.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    // Type ids: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array.
    byte method_10711();
    class_2520 method_10707();
    void method_10713(DataOutput out) throws IOException;

    default String method_10714() { return toString(); }
}
