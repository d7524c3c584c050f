// Stand-in for Minecraft's ReentrantThreadExecutor (class_4093): a task executor that runs tasks at once.
package net.minecraft;

import java.util.concurrent.Executor;

public abstract class class_4093<R extends Runnable> implements Executor {
    private final String name;

    public class_4093(String s) { this.name = s; }

    public void execute(Runnable runnable) { runnable.run(); }

    @Override
    public String toString() { return name; }
}
