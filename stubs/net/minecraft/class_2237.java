// Stand-in for Minecraft's BlockWithEntity (class_2237).
package net.minecraft;

public abstract class class_2237 extends class_2248 implements class_2343 {
    public class_2237(class_4970.class_2251 settings) { super(settings); }

    public static <E extends class_2586, A extends class_2586> class_5558<A> method_31618(class_2591<A> type1, class_2591<E> type2, class_5558<? super E> blockEntityTicker) { return null; }
}
