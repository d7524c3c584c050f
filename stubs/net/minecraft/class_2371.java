// Stand-in for Minecraft's DefaultedList (class_2371): a list whose cleared slots fall back to a default element.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the game's list, which rejects null in set and add and as the default of a fixed-size
 * list, this stub accepts null in all three.
 */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E initialElement;

    protected class_2371(List<E> delegate, E initialElement) {
        this.delegate = delegate;
        this.initialElement = initialElement;
    }

    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }

    // Fixed size: set works, add and remove do not.
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultElement) {
        Object[] elements = new Object[size];
        Arrays.fill(elements, defaultElement);
        return new class_2371<>(Arrays.asList((E[]) elements), defaultElement);
    }

    public E get(int i) { return delegate.get(i); }
    public E set(int i, E e) { return delegate.set(i, e); }
    public void add(int i, E e) { delegate.add(i, e); }
    public E remove(int i) { return delegate.remove(i); }
    public int size() { return delegate.size(); }

    public void clear() {
        if (initialElement == null) {
            super.clear();
        } else {
            for (int i = 0; i < size(); i++) set(i, initialElement);
        }
    }
}
