// Stand-in for Minecraft's GameEvent (class_5712): a named world event (sculk sensors are not modelled).
package net.minecraft;

public class class_5712 {
    public static final class_5712 field_28733 = new class_5712("block_change", 16);

    private final String id;
    private final int range;

    public class_5712(String id, int range) {
        this.id = id;
        this.range = range;
    }

    @Override
    public String toString() {
        return "Game Event{ " + id + " , " + range + "}";
    }
}
