// Stand-in for Minecraft's NbtCompound (class_2487): a typed key -> NBT map; getters give the vanilla defaults for missing or mistyped keys.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() { }

    public byte method_10711() { return 10; }
    public Set<String> method_10541() { return entries.keySet(); }

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }
    public void method_10569(String key, int value) { entries.put(key, class_2497.method_23247(value)); }
    public void method_10544(String key, long value) { entries.put(key, class_2503.method_23251(value)); }
    public void method_10548(String key, float value) { entries.put(key, class_2494.method_23244(value)); }
    public void method_10549(String key, double value) { entries.put(key, class_2489.method_23241(value)); }
    public void method_10556(String key, boolean value) { entries.put(key, class_2481.method_23234(value)); }
    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        entries.put(key, new class_2495(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public class_2520 method_10580(String key) { return entries.get(key); }
    public boolean method_10545(String key) { return entries.containsKey(key); }

    // Type 99 matches any number.
    public boolean method_10573(String key, int type) {
        class_2520 element = entries.get(key);
        if (element == null) return false;
        return element.method_10711() == type || type == 99 && element instanceof class_2514;
    }

    public void method_10551(String key) { entries.remove(key); }

    private class_2514 number(String key) {
        return entries.get(key) instanceof class_2514 n ? n : null;
    }

    public int method_10550(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10701(); }
    public long method_10537(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10699(); }
    public float method_10583(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10700(); }
    public double method_10574(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10697(); }
    public boolean method_10577(String key) { class_2514 n = number(key); return n != null && n.method_10698() != 0; }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    // A stored list is returned if it holds the given element type (or is empty); otherwise a new empty list.
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) return list;
        return new class_2499();
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 a && a.method_10588().length == 4;
    }

    public UUID method_25926(String key) {
        if (!method_25928(key)) throw new IllegalArgumentException("Expected UUID-Tag to be of type int array with length 4 at " + key);
        int[] a = ((class_2495) entries.get(key)).method_10588();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
        return copy;
    }

    public class_2520 method_10707() { return method_10553(); }

    public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
            out.writeByte(entry.getValue().method_10711());
            out.writeUTF(entry.getKey());
            entry.getValue().method_10713(out);
        }
        out.writeByte(0);
    }

    // Reads one element's payload of the given type id, as written by method_10713.
    static class_2520 read(byte type, DataInput in) throws IOException {
        // Types 2, 7 and 12 (short, byte array and long array) fail with an IOException here,
        // whereas Minecraft's reader handles them. This reader also has no size or nesting limit,
        // unlike the one Minecraft's reader enforces.
        switch (type) {
            case 1: return class_2481.method_23233(in.readByte());
            case 3: return class_2497.method_23247(in.readInt());
            case 4: return class_2503.method_23251(in.readLong());
            case 5: return class_2494.method_23244(in.readFloat());
            case 6: return class_2489.method_23241(in.readDouble());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) list.add(read(elementType, in));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    compound.entries.put(key, read(t, in));
                }
                return compound;
            }
            case 11: {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readInt();
                return new class_2495(values);
            }
            default: throw new IOException("Unsupported NBT type " + type);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // Keys are always written bare here, whereas Minecraft's text form quotes and escapes any
        // key with characters outside letters, digits and . _ + -.
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((key, value) -> sb.append(sb.length() > 1 ? "," : "").append(key).append(':').append(value));
        return sb.append('}').toString();
    }
}
