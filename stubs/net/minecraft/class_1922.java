// Stand-in for Minecraft's BlockView (class_1922): read access to blocks; the world implements it.
package net.minecraft;

import java.util.stream.Stream;

public interface class_1922 extends class_5539 {
    default class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
    /**
     * Null here; abstract in the game.
     */
    default class_2680 method_8320(class_2338 pos) { return null; }
    default class_2586 method_8321(class_2338 pos) { return null; }
    default class_3965 method_17742(class_3959 raycastContext) { return null; }
    default Stream<class_2680> method_29546(class_238 box) { return null; }
}
