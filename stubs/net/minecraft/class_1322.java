// Stand-in for Minecraft's EntityAttributeModifier (class_1322): id, name, amount and operation of one modifier.
package net.minecraft;

import java.util.UUID;

public class class_1322 {
    private final UUID uuid;
    private final String name;
    private final double value;
    private final class_1322.class_1323 operation;

    public class_1322(String name, double value, class_1322.class_1323 operation) {
        this(UUID.randomUUID(), name, value, operation);
    }

    public class_1322(UUID uuid, String name, double value, class_1322.class_1323 operation) {
        this.uuid = uuid;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    public UUID method_6189() { return uuid; }
    public String method_6185() { return name; }
    public double method_6186() { return value; }
    public class_1322.class_1323 method_6182() { return operation; }

    public class_2487 method_26860() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", name);
        nbt.method_10549("Amount", value);
        nbt.method_10569("Operation", operation.ordinal());
        nbt.method_25927("UUID", uuid);
        return nbt;
    }

    /**
     * An out-of-range Operation id throws here; Minecraft catches any failure while reading, logs
     * it and returns null.
     */
    public static class_1322 method_26859(class_2487 nbt) {
        return new class_1322(nbt.method_25926("UUID"), nbt.method_10558("Name"), nbt.method_10574("Amount"), class_1322.class_1323.values()[nbt.method_10550("Operation")]);
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_1322 other && uuid.equals(other.uuid); }

    @Override
    public int hashCode() { return uuid.hashCode(); }

    @Override
    public String toString() { return "AttributeModifier{amount=" + value + ", operation=" + operation + ", name='" + name + "', id=" + uuid + "}"; }

    public enum class_1323 {
        field_6328,
        field_6330,
        field_6331;
    }
}
