// Stand-in for Minecraft's DefaultedList (class_2371).
package net.minecraft;

import java.util.AbstractList;

public class class_2371<E> extends AbstractList<E> {
    public static <E> class_2371<E> method_10213(int i, E e) { return null; }
    public E get(int i) { return null; }
    public int size() { return 0; }
}
