package bond.thematic.integration;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The game started once more in a weaving class loader of its own, over this class path plus extra folders (a
 * mod installed beside it, as its fabric.mod.json on the class path): the probe method runs there and answers
 * in plain Java values.
 */
final class SecondGame {
    private SecondGame() {
    }

    static Object run(List<Path> extra, Class<?> probe, String method) throws Exception {
        List<URL> urls = new ArrayList<>();
        for (Path folder : extra) urls.add(folder.toUri().toURL());
        Thread thread = Thread.currentThread();
        ClassLoader context = thread.getContextClassLoader();
        // The extra folders sit in a child of Knot's loader, so the game sees them on top of the
        // usual class path; closing it releases them after the probe.
        try (URLClassLoader mods = new URLClassLoader(urls.toArray(URL[]::new), Knot.class.getClassLoader())) {
            ClassLoader loader = new KnotClassLoader(mods);
            // The context loader is swapped only for the run and restored in finally, so this
            // game's later lookups are unaffected.
            thread.setContextClassLoader(loader);
            // The probe is loaded again through the new loader with its own statics, so it must be
            // static, take no arguments and return plain Java values.
            Method probeMethod = loader.loadClass(probe.getName()).getDeclaredMethod(method);
            probeMethod.setAccessible(true);
            return probeMethod.invoke(null);
        } catch (InvocationTargetException e) {
            // An exception thrown by the probe is unwrapped so the caller sees it directly; Errors
            // stay wrapped.
            throw e.getCause() instanceof Exception cause ? cause : e;
        } finally {
            thread.setContextClassLoader(context);
        }
    }
}
