// Stand-in for Minecraft's Vec3d (class_243): an immutable 3D vector with real arithmetic.
package net.minecraft;

import org.joml.Vector3f;

/**
 * Unlike the game's vector, whose coordinates are final and whose rotations and polar conversion
 * read a sine table, this stub's fields are writable and its trigonometry uses Math.sin and
 * Math.cos, so an angle can give a slightly different result.
 */
public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public double field_1350;
    public double field_1351;
    public double field_1352;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public class_243 method_1019(class_243 vec) { return method_1031(vec.field_1352, vec.field_1351, vec.field_1350); }
    public class_243 method_1020(class_243 vec) { return method_1023(vec.field_1352, vec.field_1351, vec.field_1350); }
    public class_243 method_1021(double d) { return method_18805(d, d, d); }
    public double method_1022(class_243 vec) { return Math.sqrt(method_1025(vec)); }
    public class_243 method_1023(double x, double y, double z) { return method_1031(-x, -y, -z); }

    // Rotation about the Y axis by the given angle in radians.
    public class_243 method_1024(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        return new class_243(field_1352 * cos + field_1350 * sin, field_1351, field_1350 * cos - field_1352 * sin);
    }

    public double method_1025(class_243 vec) {
        double dx = vec.field_1352 - field_1352, dy = vec.field_1351 - field_1351, dz = vec.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_1026(class_243 vec) { return field_1352 * vec.field_1352 + field_1351 * vec.field_1351 + field_1350 * vec.field_1350; }
    public double method_1027() { return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350; }

    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? field_1353 : new class_243(field_1352 / length, field_1351 / length, field_1350 / length);
    }

    // Unit vector looking along pitch and yaw (degrees), as Entity.getRotationVector.
    public static class_243 method_1030(float pitch, float yaw) {
        float f = (float) Math.cos(-yaw * 0.017453292F - (float) Math.PI);
        float g = (float) Math.sin(-yaw * 0.017453292F - (float) Math.PI);
        float h = (float) -Math.cos(-pitch * 0.017453292F);
        float i = (float) Math.sin(-pitch * 0.017453292F);
        return new class_243(g * h, i, f * h);
    }

    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public double method_1033() { return Math.sqrt(method_1027()); }

    public class_243 method_1036(class_243 vec) {
        return new class_243(field_1351 * vec.field_1350 - field_1350 * vec.field_1351,
                field_1350 * vec.field_1352 - field_1352 * vec.field_1350,
                field_1352 * vec.field_1351 - field_1351 * vec.field_1352);
    }

    // Rotation about the X axis by the given angle in radians.
    public class_243 method_1037(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        return new class_243(field_1352, field_1351 * cos + field_1350 * sin, field_1350 * cos - field_1351 * sin);
    }

    public class_243 method_18805(double x, double y, double z) { return new class_243(field_1352 * x, field_1351 * y, field_1350 * z); }
    public class_243 method_22882() { return method_1021(-1); }

    public static class_243 method_24457(int rgb) {
        return new class_243((rgb >> 16 & 255) / 255.0, (rgb >> 8 & 255) / 255.0, (rgb & 255) / 255.0);
    }

    public static class_243 method_24953(class_2382 vec) { return new class_243(vec.method_10263() + 0.5, vec.method_10264() + 0.5, vec.method_10260() + 0.5); }
    public static class_243 method_24954(class_2382 vec) { return new class_243(vec.method_10263(), vec.method_10264(), vec.method_10260()); }

    public class_243 method_35590(class_243 to, double delta) {
        return new class_243(field_1352 + (to.field_1352 - field_1352) * delta, field_1351 + (to.field_1351 - field_1351) * delta,
                field_1350 + (to.field_1350 - field_1350) * delta);
    }

    public double method_37267() { return Math.sqrt(field_1352 * field_1352 + field_1350 * field_1350); }
    public Vector3f method_46409() { return new Vector3f((float) field_1352, (float) field_1351, (float) field_1350); }

    public double method_10216() { return field_1352; }
    public double method_10214() { return field_1351; }
    public double method_10215() { return field_1350; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0
                && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(field_1352, field_1351, field_1350);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
