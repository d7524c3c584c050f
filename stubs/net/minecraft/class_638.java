// Stand-in for Minecraft's ClientWorld (class_638): a client-side world (isClient true). Built over a server world it
// mirrors that world: blocks, block entities, entities, time and weather are read from (and block changes written to) it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final class_1937 mirrored;

    public class_638() {
        super();
        this.mirrored = null;
    }

    public class_638(class_1937 mirrored) {
        super(mirrored.method_8503(), mirrored.method_27983(), true);
        this.mirrored = mirrored;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) { return mirrored != null ? mirrored.method_8320(pos) : super.method_8320(pos); }

    @Override
    public class_2586 method_8321(class_2338 pos) { return mirrored != null ? mirrored.method_8321(pos) : super.method_8321(pos); }

    @Override
    List<class_2338> storedIn(class_238 box) { return mirrored != null ? mirrored.storedIn(box) : super.storedIn(box); }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return mirrored != null ? mirrored.method_8652(pos, state, flags) : super.method_8652(pos, state, flags);
    }

    // The mirrored world's live entities, then any spawned on this client world itself.
    @Override
    public List<class_1297> entities() {
        if (mirrored == null) return super.entities();
        List<class_1297> all = new ArrayList<>(mirrored.entities());
        all.addAll(super.entities());
        return all;
    }

    @Override
    public long method_8510() { return mirrored != null ? mirrored.method_8510() : super.method_8510(); }
    @Override
    public long method_8532() { return mirrored != null ? mirrored.method_8532() : super.method_8532(); }
    @Override
    public boolean method_8530() { return mirrored != null ? mirrored.method_8530() : super.method_8530(); }
    @Override
    public boolean method_8419() { return mirrored != null ? mirrored.method_8419() : super.method_8419(); }
    @Override
    public boolean method_8546() { return mirrored != null ? mirrored.method_8546() : super.method_8546(); }
    @Override
    public class_1928 method_8450() { return mirrored != null ? mirrored.method_8450() : super.method_8450(); }

    // Particles this client was asked to show, oldest first (the last 4096); nothing is drawn.
    public final List<Particle> particles = new ArrayList<>();

    @Override
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        if (particles.size() >= 4096) particles.remove(0);
        particles.add(new Particle(particle, x, y, z, vx, vy, vz));
    }

    @Override
    public void method_8494(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { method_8406(particle, x, y, z, vx, vy, vz); }

    public record Particle(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
    }
}
