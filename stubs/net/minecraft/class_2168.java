// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command; feedback and errors are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final MinecraftServer server;
    private final class_1297 entity;
    /**
     * Not in Minecraft's class: every feedback and error message is also kept here.
     */
    public final List<class_2561> feedback = new ArrayList<>();
    public final List<class_2561> errors = new ArrayList<>();

    public class_2168(class_2165 output, class_243 position, class_3218 world, int level, String name, MinecraftServer server, class_1297 entity) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.level = level;
        this.name = name;
        this.server = server;
        this.entity = entity;
    }

    public class_2168 method_9206(int level) {
        return new class_2168(output, position, world, level, name, server, entity);
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    public class_1297 method_9228() { return entity; }
    public class_3218 method_9225() { return world; }
    public MinecraftServer method_9211() { return server; }
    public class_243 method_9222() { return position; }
    public String method_9214() { return name; }
    /**
     * Always feet, unlike Minecraft, whose source keeps its own anchor.
     */
    public class_2183.class_2184 method_9219() { return class_2183.class_2184.field_9853; }

    public void method_45068(class_2561 message) {
        feedback.add(message);
        output.method_43496(message);
    }

    /**
     * Ignores broadcastToOps; Minecraft also sends such feedback to operators.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        method_45068(message.get());
    }

    public void method_9213(class_2561 message) {
        errors.add(message);
        output.method_43496(message);
    }
}
