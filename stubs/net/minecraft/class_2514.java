// Stand-in for Minecraft's AbstractNbtNumber (class_2514): a numeric NBT value readable as any number type.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract Number method_10702();

    public double method_10697() { return method_10702().doubleValue(); }
    public byte method_10698() { return method_10702().byteValue(); }
    public int method_10701() { return method_10702().intValue(); }
    public long method_10699() { return method_10702().longValue(); }
    public float method_10700() { return method_10702().floatValue(); }

    @Override
    public boolean equals(Object o) {
        // Here NaN equals NaN and 0.0 differs from -0.0, whereas Minecraft's float and double tags
        // compare their raw values with ==.
        return o != null && o.getClass() == getClass() && ((class_2514) o).method_10702().equals(method_10702());
    }

    @Override
    public int hashCode() {
        return method_10702().hashCode();
    }
}
