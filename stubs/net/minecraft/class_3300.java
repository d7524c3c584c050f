// Stand-in for Minecraft's ResourceManager (class_3300): finds resources by id or by folder.
// ClassPath is the one implementation: every class path entry (folder or jar) is a pack holding assets/ and data/.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

public interface class_3300 {
    Optional<class_3298> method_14486(class_2960 id);
    List<class_3298> method_14489(class_2960 id);
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> predicate);

    final class ClassPath implements class_3300 {
        private final String directory;
        private final ClassLoader loader;
        private List<Path> roots;

        public ClassPath(class_3264 type) {
            this(type, class_3300.class.getClassLoader());
        }

        public ClassPath(class_3264 type, ClassLoader loader) {
            this.directory = type.method_14413();
            this.loader = loader;
        }

        private String location(class_2960 id) {
            return directory + "/" + id.method_12836() + "/" + id.method_12832();
        }

        public Optional<class_3298> method_14486(class_2960 id) {
            // ClassLoader.getResource gives the first class path match, while the game's lookup
            // gives the copy from the last-added, highest-priority pack.
            URL url = loader.getResource(location(id));
            return url == null ? Optional.empty() : Optional.of(resource(url));
        }

        public List<class_3298> method_14489(class_2960 id) {
            List<class_3298> found = new ArrayList<>();
            try {
                for (URL url : Collections.list(loader.getResources(location(id)))) found.add(resource(url));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return found;
        }

        private static class_3298 resource(URL url) {
            return new class_3298(url.toString(), url::openStream);
        }

        // Every file under <type>/<namespace>/<startingPath>/ of every pack, keyed "namespace:startingPath/...";
        // an id found in several packs comes from the first one on the class path.
        public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> predicate) {
            // The game does the opposite: for an id found in several packs, the later,
            // higher-priority pack's file replaces the earlier one.
            Map<class_2960, class_3298> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
            for (Path root : roots()) {
                try {
                    if (Files.isDirectory(root)) {
                        Path base = root.resolve(directory);
                        if (!Files.isDirectory(base)) continue;
                        try (Stream<Path> files = Files.walk(base)) {
                            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                                String relative = base.relativize(file).toString().replace(File.separatorChar, '/');
                                add(found, relative, startingPath, predicate, () -> new class_3298(root.toString(), () -> Files.newInputStream(file)));
                            }
                        }
                    } else if (Files.isRegularFile(root)) {
                        URI jarUri = root.toUri();
                        try (JarFile jar = new JarFile(root.toFile())) {
                            for (JarEntry entry : Collections.list(jar.entries())) {
                                String name = entry.getName();
                                if (entry.isDirectory() || !name.startsWith(directory + "/")) continue;
                                URL url = new URL("jar:" + jarUri + "!/" + name);
                                add(found, name.substring(directory.length() + 1), startingPath, predicate, () -> new class_3298(root.toString(), () -> {
                                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                                    connection.setUseCaches(false);
                                    return connection.getInputStream();
                                }));
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return found;
        }

        private static void add(Map<class_2960, class_3298> found, String relative, String startingPath, Predicate<class_2960> predicate,
                                java.util.function.Supplier<class_3298> resource) {
            int slash = relative.indexOf('/');
            if (slash <= 0) return;
            String path = relative.substring(slash + 1);
            if (!path.startsWith(startingPath + "/")) return;
            class_2960 id = class_2960.method_12829(relative.substring(0, slash) + ":" + path);
            if (id != null && !found.containsKey(id) && predicate.test(id)) found.put(id, resource.get());
        }

        // Folders and jars of the class path: those the loader serves the resource folder from, its URLs, and
        // java.class.path (with the Class-Path of manifest-only jars).
        private synchronized List<Path> roots() {
            if (roots != null) return roots;
            Set<Path> found = new LinkedHashSet<>();
            try {
                for (URL url : Collections.list(loader.getResources(directory))) {
                    if (url.getProtocol().equals("file")) {
                        found.add(Paths.get(url.toURI()).getParent());
                    } else if (url.getProtocol().equals("jar")) {
                        found.add(Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()));
                    }
                }
                for (ClassLoader l = loader; l != null; l = l.getParent()) {
                    if (l instanceof URLClassLoader u) {
                        for (URL url : u.getURLs()) {
                            if (url.getProtocol().equals("file")) found.add(Paths.get(url.toURI()));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot list the class path", e);
            }
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (entry.isEmpty()) continue;
                Path path = Paths.get(entry).toAbsolutePath();
                found.add(path);
                if (entry.endsWith(".jar") && Files.isRegularFile(path)) addManifestClassPath(path, found);
            }
            List<Path> normalized = new ArrayList<>();
            for (Path path : found) {
                Path p = path.toAbsolutePath().normalize();
                if (Files.exists(p) && !normalized.contains(p)) normalized.add(p);
            }
            roots = normalized;
            return roots;
        }

        private static void addManifestClassPath(Path jarPath, Set<Path> found) {
            try (JarFile jar = new JarFile(jarPath.toFile())) {
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (classPath == null) return;
                for (String entry : classPath.trim().split("\\s+")) {
                    URI uri = jarPath.toUri().resolve(entry);
                    if (uri.getScheme().equals("file")) found.add(Paths.get(uri));
                }
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
    }
}
