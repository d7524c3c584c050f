// Stand-in for Minecraft's ClampedEntityAttribute (class_1329): an attribute whose values are kept between min and max.
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double minValue;
    private final double maxValue;

    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        this.minValue = min;
        this.maxValue = max;
        if (min > max) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        if (fallback < min || fallback > max) throw new IllegalArgumentException("Default value cannot be outside the range!");
    }

    public double method_26833() { return minValue; }
    public double method_26832() { return maxValue; }

    @Override
    public double method_6165(double value) { return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value)); }
}
