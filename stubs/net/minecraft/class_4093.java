// Stand-in for Minecraft's ReentrantThreadExecutor (class_4093).
package net.minecraft;

import java.util.concurrent.Executor;

public abstract class class_4093<R extends Runnable> implements Executor {
    public class_4093(String s) { }

    public void execute(Runnable runnable) { }
}
