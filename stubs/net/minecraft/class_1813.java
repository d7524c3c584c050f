// Stand-in for Minecraft's MusicDiscItem (class_1813): a record with its comparator signal and sound.
package net.minecraft;

public class class_1813 extends class_1792 {
    private final int comparatorOutput;
    private final class_3414 sound;
    private final int lengthInTicks;

    /**
     * No such constructor in the game; gives signal 0, no sound, length 0.
     */
    public class_1813(class_1792.class_1793 settings) { this(0, null, settings, 0); }

    public class_1813(int comparatorOutput, class_3414 sound, class_1792.class_1793 settings, int lengthInSeconds) {
        super(settings.method_7889(1));
        this.comparatorOutput = comparatorOutput;
        this.sound = sound;
        this.lengthInTicks = lengthInSeconds * 20;
    }

    public int method_8010() { return comparatorOutput; }
    public class_3414 method_8009() { return sound; }
    public int method_44369() { return lengthInTicks; }
}
