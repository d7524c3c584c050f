// Stand-in for Minecraft's Resource (class_3298): one file of a resource pack, opened on demand.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.Callable;

public class class_3298 {
    private final String packName;
    private final Callable<InputStream> opener;

    public class_3298(String packName, Callable<InputStream> opener) {
        this.packName = packName;
        this.opener = opener;
    }

    /**
     * The game's version throws IOException; here failures come wrapped as unchecked exceptions.
     */
    public InputStream method_14482() {
        try {
            return opener.call();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "Resource[" + packName + "]";
    }
}
