// Stand-in for Minecraft's RenderLayer (class_1921): named layers, one object per kind and texture.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1921 {
    private static final Map<String, class_1921> LAYERS = new HashMap<>();
    private final String name;

    protected class_1921(String name) { this.name = name; }

    /**
     * Only a name here: no vertex format, shader or render state, unlike the game's layers.
     */
    private static class_1921 of(String name) {
        return LAYERS.computeIfAbsent(name, n -> new class_1921(n) { });
    }

    public static class_1921 method_23577() { return of("solid"); }
    public static class_1921 method_23579() { return of("cutout_mipped"); }
    public static class_1921 method_23581() { return of("cutout"); }
    public static class_1921 method_23583() { return of("translucent"); }
    public static class_1921 method_23572(class_2960 id) { return of("entity_solid:" + id); }
    public static class_1921 method_23578(class_2960 id) { return of("entity_cutout_no_cull:" + id); }
    public static class_1921 method_23580(class_2960 id) { return of("entity_translucent:" + id); }
    public static class_1921 method_23018(class_2960 id, float f1, float f2) { return of("energy_swirl:" + id + ":" + f1 + ":" + f2); }
    public static class_1921 method_23592(class_2960 id, boolean b) { return of("beacon_beam:" + id + ":" + b); }

    @Override
    public String toString() { return "RenderLayer[" + name + "]"; }
}
