// Stand-in for Minecraft's MinecraftClient (class_310): the client singleton, its player, world, options and current screen.
package net.minecraft;

public class class_310 extends class_4093<Runnable> implements class_3678 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_327 field_1772 = new class_327();
    public class_636 field_1761;
    public class_437 field_1755;
    private final class_1041 window = new class_1041(854, 480, 2.0);
    private final class_918 itemRenderer = new class_918();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_5599 entityModelLoader = new class_5599();
    private final class_634 networkHandler = new class_634();
    private boolean running = true;

    public class_310(String s) {
        super(s);
        instance = this;
    }

    public static class_310 method_1551() {
        // Vanilla returns the existing client, never creating one.
        if (instance == null) new class_310("Client");
        return instance;
    }

    // Closes the old screen and opens the new one (null closes screens), sized to the scaled window.
    public void method_1507(class_437 screen) {
        if (field_1755 != null && field_1755 != screen) field_1755.method_25432();
        // Vanilla may replace null with a title or death screen.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    // Whether the world renderer draws the entity's outline.
    public boolean method_27022(class_1297 entity) { return entity.method_5851(); }

    public class_918 method_1480() { return itemRenderer; }
    public class_634 method_1562() { return networkHandler; }
    public void method_1592() { running = false; }
    public boolean isRunning() { return running; }
    public class_1041 method_22683() { return window; }
    public class_4599 method_22940() { return bufferBuilders; }
    public class_5599 method_31974() { return entityModelLoader; }
}
