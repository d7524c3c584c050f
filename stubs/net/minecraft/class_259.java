// Stand-in for Minecraft's VoxelShapes (class_259): building and combining box-list shapes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class class_259 {
    private static final class_265 EMPTY = of(List.of());
    private static final class_265 FULL = of(List.of(new double[]{0, 0, 0, 1, 1, 1}));

    static class_265 of(List<double[]> boxes) { return new class_265(boxes) { }; }

    public static class_265 method_1073() { return EMPTY; }
    public static class_265 method_1077() { return FULL; }

    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        // Only an exactly zero extent gives the empty shape here, while Minecraft also treats
        // extents below a tiny epsilon as empty.
        if (x1 == x2 || y1 == y2 || z1 == z2) return EMPTY;
        return of(List.of(new double[]{x1, y1, z1, x2, y2, z2}));
    }

    /**
     * This union only joins the two box lists, so overlapping boxes stay separate, unlike
     * Minecraft, which merges the result into one shape.
     */
    public static class_265 method_1084(class_265 a, class_265 b) {
        List<double[]> boxes = new ArrayList<>(a.boxes);
        boxes.addAll(b.boxes);
        return of(boxes);
    }

    public static class_265 method_1072(class_265 a, class_265 b, class_247 function) {
        if (function == class_247.field_1366) return method_1084(a, b);
        if (function.apply(false, false)) throw new IllegalArgumentException("Cannot combine into an infinite shape");
        // Split space at every box edge of both shapes and keep the cells the function accepts.
        List<TreeSet<Double>> cuts = List.of(new TreeSet<>(), new TreeSet<>(), new TreeSet<>());
        for (class_265 shape : List.of(a, b)) {
            for (double[] box : shape.boxes) {
                for (int i = 0; i < 3; i++) {
                    cuts.get(i).add(box[i]);
                    cuts.get(i).add(box[i + 3]);
                }
            }
        }
        Double[] xs = cuts.get(0).toArray(new Double[0]), ys = cuts.get(1).toArray(new Double[0]), zs = cuts.get(2).toArray(new Double[0]);
        List<double[]> boxes = new ArrayList<>();
        for (int i = 0; i + 1 < xs.length; i++) {
            for (int j = 0; j + 1 < ys.length; j++) {
                for (int k = 0; k + 1 < zs.length; k++) {
                    double cx = (xs[i] + xs[i + 1]) / 2, cy = (ys[j] + ys[j + 1]) / 2, cz = (zs[k] + zs[k + 1]) / 2;
                    if (function.apply(a.contains(cx, cy, cz), b.contains(cx, cy, cz))) {
                        boxes.add(new double[]{xs[i], ys[j], zs[k], xs[i + 1], ys[j + 1], zs[k + 1]});
                    }
                }
            }
        }
        return of(boxes);
    }
}
