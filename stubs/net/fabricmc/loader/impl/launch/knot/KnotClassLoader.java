// Stand-in for Fabric Loader's KnotClassLoader: defines the game, the mods and their libraries
// itself, each class passed through the Mixin transformer first; the JDK, Mixin, ASM, the test
// runner and the host itself come from the parent.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class KnotClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "org.slf4j.",
            "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.surefire.", "net.fabricmc.loader.impl."};

    static {
        registerAsParallelCapable();
    }

    public KnotClassLoader(ClassLoader parent) {
        super("knot", parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                if (url == null || url.getProtocol().equals("jrt")) return super.loadClass(name, resolve);
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                bytes = MixinServiceKnot.transformer.transformClassBytes(name, name, bytes);
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(type);
            return type;
        }
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }
}
