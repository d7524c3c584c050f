// Stand-in for Point Blank's SoundRegistry: its sound events, created on first use.
package com.vicmatskiv.pointblank.registry;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

public final class SoundRegistry {
    public static final Supplier<class_3414> M134MINIGUN = register("m134minigun");

    private static Supplier<class_3414> register(String name) {
        return Suppliers.memoize(() -> class_3414.method_47908(class_2960.method_43902("pointblank", name)));
    }
}
