// Stand-in for Minecraft's ViewerCountManager (class_5561): counts players looking into a container.
package net.minecraft;

public abstract class class_5561 {
    private int viewerCount;

    public class_5561() { }

    protected boolean method_31679(class_1657 player) { return false; }
    protected void method_31681(class_1937 world, class_2338 pos, class_2680 state) { }
    protected void method_31682(class_1937 world, class_2338 pos, class_2680 state, int oldViewerCount, int newViewerCount) { }
    protected void method_31683(class_1937 world, class_2338 pos, class_2680 state) { }

    public int method_31678() { return viewerCount; }

    /**
     * Unlike Minecraft, no container-open game event is emitted and no recount tick is scheduled.
     */
    public void method_31684(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = viewerCount++;
        if (old == 0) method_31681(world, pos, state);
        method_31682(world, pos, state, old, viewerCount);
    }

    public void method_31685(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = viewerCount--;
        if (viewerCount == 0) method_31683(world, pos, state);
        method_31682(world, pos, state, old, viewerCount);
    }

    // Recounts the players within 5 blocks who are viewing, opening or closing on a change.
    public void method_31686(class_1937 world, class_2338 pos, class_2680 state) {
        int count = world.method_8390(class_1657.class, new class_238(pos).method_1014(5.0), this::method_31679).size();
        int old = viewerCount;
        if (old != count) {
            if (count != 0 && old == 0) method_31681(world, pos, state);
            else if (count == 0) method_31683(world, pos, state);
            viewerCount = count;
        }
        method_31682(world, pos, state, old, count);
    }
}
