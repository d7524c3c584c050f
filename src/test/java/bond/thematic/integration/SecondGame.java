package bond.thematic.integration;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The game started once more in a class loader of its own, over this class path plus extra folders (a mod
 * installed beside it, as its fabric.mod.json on the class path): the probe method runs there and answers
 * in plain Java values.
 */
final class SecondGame {
    private SecondGame() {
    }

    static Object run(List<Path> extra, Class<?> probe, String method) throws Exception {
        List<URL> urls = new ArrayList<>();
        for (Path folder : extra) urls.add(folder.toUri().toURL());
        if (SecondGame.class.getClassLoader() instanceof URLClassLoader own) {
            urls.addAll(List.of(own.getURLs()));
        } else {
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) urls.add(Path.of(entry).toUri().toURL());
        }
        Thread thread = Thread.currentThread();
        ClassLoader context = thread.getContextClassLoader();
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            thread.setContextClassLoader(loader);
            Method probeMethod = loader.loadClass(probe.getName()).getDeclaredMethod(method);
            probeMethod.setAccessible(true);
            return probeMethod.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception cause ? cause : e;
        } finally {
            thread.setContextClassLoader(context);
        }
    }
}
