// Stand-in for Minecraft's ChunkPos (class_1923).
package net.minecraft;

public class class_1923 {
    public int field_9180;
    public int field_9181;

    public class_1923(class_2338 pos) { }
}
