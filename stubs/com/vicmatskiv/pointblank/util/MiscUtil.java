// Stand-in for Point Blank's MiscUtil: item stack tag access.
package com.vicmatskiv.pointblank.util;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public final class MiscUtil {
    public static class_2487 getTag(class_1799 stack) {
        return stack.method_7969();
    }

    public static class_2487 getOrCreateTag(class_1799 stack) {
        return stack.method_7948();
    }

    public static void setTag(class_1799 stack, class_2487 tag) {
        stack.method_7980(tag);
    }
}
