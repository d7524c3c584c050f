// Stand-in for Minecraft's NbtList (class_2499): a list of NBT elements that all share one type.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();
    private byte type;

    public class_2499() { }

    public byte method_10711() { return 9; }
    public byte method_10601() { return type; }

    public class_2487 method_10602(int i) {
        return i >= 0 && i < elements.size() && elements.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2520 get(int i) { return elements.get(i); }
    public int size() { return elements.size(); }

    public class_2520 set(int i, class_2520 element) {
        checkType(element);
        return elements.set(i, element);
    }

    public void add(int i, class_2520 element) {
        checkType(element);
        elements.add(i, element);
    }

    public class_2520 remove(int i) {
        class_2520 removed = elements.remove(i);
        if (elements.isEmpty()) type = 0;
        return removed;
    }

    private void checkType(class_2520 element) {
        if (element.method_10711() == 0) throw new UnsupportedOperationException("Trying to add tag of type 0 to list");
        if (type == 0) {
            type = element.method_10711();
        } else if (type != element.method_10711()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + type);
        }
    }

    public class_2499 method_10612() {
        class_2499 copy = new class_2499();
        for (class_2520 element : elements) copy.add(element.method_10707());
        return copy;
    }

    public class_2520 method_10707() { return method_10612(); }

    public void method_10713(DataOutput out) throws IOException {
        out.writeByte(elements.isEmpty() ? 0 : type);
        out.writeInt(elements.size());
        for (class_2520 element : elements) element.method_10713(out);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < elements.size(); i++) sb.append(i == 0 ? "" : ",").append(elements.get(i));
        return sb.append(']').toString();
    }
}
