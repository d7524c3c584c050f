/*
 * Runs an install in one pass: install reads pack.toml and its index, then works out a target path
 * and a download source for each index entry. Metafile entries get these from their own fetched
 * .pw.toml, and other entries use the index path itself. A file whose hash already matches is
 * kept; otherwise it is fetched, hash-checked and swapped in through a temp file. All TOML text
 * goes through the nested Toml reader, and table, tables and string read its tree leniently,
 * giving an empty map, an empty list or null when a key is missing or has another type. The target
 * set built in the loop is compared with the old manifest by removeStale and then written by
 * writeManifest, so an exception anywhere in the loop leaves the old manifest in place.
 */
package bond.thematic.api.util;

import bond.thematic.mod.Thematic;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Installs a packwiz modpack into the game folder: reads pack.toml, its index and each file's
 * metadata (.pw.toml), downloads what is missing or changed (checking every hash), skips
 * server-only files, and removes files a previous install put there that the pack no longer
 * lists (tracked in packwiz.json). Works with http(s) and file URLs.
 */
public class ModpackUpdater {
    /**
     * Kept in the game folder; it lists target paths as the same forward-slash strings the index
     * and metafiles produce.
     */
    private static final String MANIFEST = "packwiz.json";
    /**
     * Milliseconds, applied to every fetch: 15 s to connect, 60 s per read.
     */
    private static final int CONNECT_TIMEOUT = 15_000, READ_TIMEOUT = 60_000;

    /**
     * Progress lines go to status; the first failure throws, and files already written by this run
     * stay on disk.
     */
    public static void install(String packTomlUrl, Path gameDir, Consumer<String> status) throws Exception {
        Path root = gameDir.toAbsolutePath().normalize();
        URI packUri = URI.create(packTomlUrl);

        status.accept("Reading pack...");
        Map<String, Object> pack = Toml.parse(new String(fetch(packUri), StandardCharsets.UTF_8));
        Map<String, Object> indexInfo = table(pack, "index");
        String indexFile = string(indexInfo, "file");
        if (indexFile == null) throw new IOException("pack.toml has no index file");
        // Building a URI from the path alone percent-encodes characters such as spaces, so the
        // index name is resolved against pack.toml's folder, e.g. pack/pack.toml with index.toml
        // gives pack/index.toml.
        URI indexUri = packUri.resolve(new URI(null, null, indexFile, null));
        byte[] indexBytes = fetch(indexUri);
        // Skipped silently when pack.toml gives no hash or no hash-format for the index.
        checkHash(indexBytes, string(indexInfo, "hash-format"), string(indexInfo, "hash"), indexFile);

        Map<String, Object> index = Toml.parse(new String(indexBytes, StandardCharsets.UTF_8));
        String defaultFormat = string(index, "hash-format");
        // A missing or non-array files key gives an empty list, so nothing is installed and every
        // file in the previous manifest is deleted.
        List<Map<String, Object>> files = tables(index, "files");

        Set<String> installed = new LinkedHashSet<>();
        int downloaded = 0, unchanged = 0, skipped = 0;
        for (int i = 0; i < files.size(); i++) {
            Map<String, Object> entry = files.get(i);
            String file = string(entry, "file");
            if (file == null) continue;
            // An entry's own hash-format wins over the index-wide default.
            String format = string(entry, "hash-format") != null ? string(entry, "hash-format") : defaultFormat;
            // Entry paths are relative to the index file, not to pack.toml.
            URI fileUri = indexUri.resolve(new URI(null, null, file, null));

            String target;
            URI download;
            String hashFormat, hash;
            // For a metafile, the index hash covers the .pw.toml text; the hash of the real file
            // comes from that metafile's download table.
            if (Boolean.TRUE.equals(entry.get("metafile"))) {
                byte[] metaBytes = fetch(fileUri);
                checkHash(metaBytes, format, string(entry, "hash"), file);
                Map<String, Object> meta = Toml.parse(new String(metaBytes, StandardCharsets.UTF_8));
                // Only side = "server" is skipped; any other side or none installs the file.
                if ("server".equals(string(meta, "side"))) {
                    skipped++;
                    continue;
                }
                Map<String, Object> downloadInfo = table(meta, "download");
                String url = string(downloadInfo, "url");
                String filename = string(meta, "filename");
                // Without a download url or a filename there is nothing to fetch, so the entry is
                // reported, counted as skipped and left out of installed.
                if (url == null || filename == null) {
                    status.accept("Skipping " + (string(meta, "name") != null ? string(meta, "name") : file) + ": no direct download");
                    skipped++;
                    continue;
                }
                // The file lands next to its metafile under the metafile's filename, e.g.
                // mods/foo.pw.toml with filename foo-1.2.jar gives mods/foo-1.2.jar.
                int slash = file.lastIndexOf('/');
                target = (slash >= 0 ? file.substring(0, slash + 1) : "") + filename;
                download = URI.create(url);
                hashFormat = string(downloadInfo, "hash-format");
                hash = string(downloadInfo, "hash");
            } else {
                target = file;
                download = fileUri;
                hashFormat = format;
                hash = string(entry, "hash");
            }

            Path path = inside(root, target);
            // Added before the up-to-date check so a kept file counts as listed and removeStale
            // leaves it alone; skipped entries are never added, so a copy from an earlier install
            // is removed.
            installed.add(target);
            // && binds tighter than ||: preserve keeps any existing file whatever its content,
            // otherwise the stored hash must match, and an entry with no hash is always fetched
            // again.
            if (Files.exists(path) && (Boolean.TRUE.equals(entry.get("preserve")) || hash != null && matches(Files.readAllBytes(path), hashFormat, hash))) {
                unchanged++;
                continue;
            }
            // The counter runs over all index entries, skipped and unchanged ones included.
            status.accept("Downloading (" + (i + 1) + "/" + files.size() + ") " + path.getFileName());
            byte[] bytes = fetch(download);
            checkHash(bytes, hashFormat, hash, target);
            Files.createDirectories(path.getParent());
            // The temp file sits in the target folder, so the move stays on one file system and a
            // failed write leaves the old file untouched.
            Path temp = Files.createTempFile(path.getParent(), path.getFileName().toString(), ".part");
            Files.write(temp, bytes);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            downloaded++;
        }

        // Must run before writeManifest, which overwrites the list of files the previous install
        // wrote.
        int removed = removeStale(root, installed, status);
        writeManifest(root, installed);
        status.accept("Installed " + downloaded + " files, " + unchanged + " up to date, " + removed + " removed, " + skipped + " skipped.");
        Thematic.LOGGER.info("Modpack {}: {} downloaded, {} up to date, {} removed, {} skipped", packTomlUrl, downloaded, unchanged, removed, skipped);
    }

    /**
     * Files the last install wrote that the pack no longer lists.
     */
    private static int removeStale(Path root, Set<String> installed, Consumer<String> status) throws IOException {
        Path manifest = root.resolve(MANIFEST);
        // A first install has no manifest, so nothing is removed.
        if (!Files.exists(manifest)) return 0;
        int removed = 0;
        // Only RuntimeExceptions, such as malformed JSON or a non-string element, are caught and
        // logged; an IOException from inside or deleteIfExists propagates out of install.
        try {
            JsonObject json = JsonParser.parseString(Files.readString(manifest)).getAsJsonObject();
            JsonArray previous = json.has("files") ? json.getAsJsonArray("files") : new JsonArray();
            for (JsonElement element : previous) {
                String file = element.getAsString();
                if (installed.contains(file)) continue;
                // Paths read back from the manifest get the same containment check as pack paths
                // before any delete.
                Path path = inside(root, file);
                if (Files.deleteIfExists(path)) {
                    status.accept("Removing " + path.getFileName());
                    removed++;
                }
            }
        } catch (RuntimeException e) {
            Thematic.LOGGER.warn("Ignoring unreadable {}: {}", MANIFEST, e.getMessage());
        }
        return removed;
    }

    private static void writeManifest(Path root, Set<String> installed) throws IOException {
        JsonObject json = new JsonObject();
        JsonArray files = new JsonArray();
        // The LinkedHashSet keeps index order in the written file.
        installed.forEach(files::add);
        json.add("files", files);
        Files.writeString(root.resolve(MANIFEST), new Gson().toJson(json));
    }

    /**
     * The pack's relative path inside the game folder; a path that would leave it is refused.
     */
    private static Path inside(Path root, String relative) throws IOException {
        // normalize folds ".." segments, so "../x" ends up outside root and is refused; an
        // absolute path also fails startsWith, and "" or "." equals root and is refused.
        Path path = root.resolve(relative).normalize();
        if (!path.startsWith(root) || path.equals(root)) throw new IOException("Pack file outside the game folder: " + relative);
        return path;
    }

    private static byte[] fetch(URI uri) throws IOException {
        // URLConnection handles both http(s) and file URLs; an HTTP error status surfaces as an
        // IOException from getInputStream.
        URLConnection connection = uri.toURL().openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestProperty("User-Agent", "thematic-modpack-updater");
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static void checkHash(byte[] bytes, String format, String expected, String what) throws IOException {
        // With no expected hash or no format the bytes are accepted unchecked.
        if (expected == null || format == null) return;
        if (!matches(bytes, format, expected)) throw new IOException("Hash mismatch for " + what);
    }

    static boolean matches(byte[] bytes, String format, String expected) throws IOException {
        // Digests are lowercase hex and murmur2 is decimal, so the comparison ignores case and
        // trims whitespace around the expected value.
        return hash(bytes, format).equalsIgnoreCase(expected.trim());
    }

    static String hash(byte[] bytes, String format) throws IOException {
        String algorithm = switch (format.toLowerCase(Locale.ROOT)) {
            case "sha1" -> "SHA-1";
            case "sha256" -> "SHA-256";
            case "sha512" -> "SHA-512";
            case "md5" -> "MD5";
            case "murmur2" -> null;
            default -> throw new IOException("Unknown hash format " + format);
        };
        // The mask reads the int as unsigned, e.g. -1 becomes 4294967295.
        if (algorithm == null) return Long.toString(murmur2(bytes) & 0xFFFFFFFFL);
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * CurseForge's fingerprint: MurmurHash2 (seed 1) over the bytes without whitespace.
     */
    private static int murmur2(byte[] data) {
        // Tab, LF, CR and space bytes are dropped, and length counts only the bytes kept, so the
        // hash ignores whitespace.
        byte[] kept = new byte[data.length];
        int length = 0;
        for (byte b : data) {
            if (b != 9 && b != 10 && b != 13 && b != 32) kept[length++] = b;
        }
        final int m = 0x5bd1e995;
        // Seed 1 mixed with the filtered length.
        int h = 1 ^ length;
        int i = 0;
        for (; i + 4 <= length; i += 4) {
            // Each block of four bytes is read little-endian.
            int k = (kept[i] & 0xff) | (kept[i + 1] & 0xff) << 8 | (kept[i + 2] & 0xff) << 16 | (kept[i + 3] & 0xff) << 24;
            k *= m;
            k ^= k >>> 24;
            k *= m;
            h = h * m ^ k;
        }
        // The cases fall through on purpose: three leftover bytes mix in all three before the
        // multiply, and no leftover bytes skips the multiply.
        switch (length - i) {
            case 3:
                h ^= (kept[i + 2] & 0xff) << 16;
            case 2:
                h ^= (kept[i + 1] & 0xff) << 8;
            case 1:
                h ^= kept[i] & 0xff;
                h *= m;
        }
        // Final avalanche shifts and multiply.
        h ^= h >>> 13;
        h *= m;
        h ^= h >>> 15;
        return h;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> table(Map<String, Object> map, String key) {
        // The fallback Map.of() is immutable; callers only read from it.
        return map.get(key) instanceof Map<?, ?> table ? (Map<String, Object>) table : Map.of();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tables(Map<String, Object> map, String key) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (map.get(key) instanceof List<?> list) {
            for (Object element : list) {
                if (element instanceof Map<?, ?> table) result.add((Map<String, Object>) table);
            }
        }
        return result;
    }

    private static String string(Map<String, Object> map, String key) {
        // Numbers and booleans count as absent here.
        return map.get(key) instanceof String value ? value : null;
    }

    /**
     * The part of TOML packwiz files use: tables, arrays of tables, dotted keys and headers,
     * strings, booleans, numbers and one-line arrays.
     */
    static final class Toml {
        private final String text;
        /**
         * Cursor shared by all parsing methods; each one advances it past what it consumed.
         */
        private int pos;

        private Toml(String text) {
            this.text = text;
        }

        static Map<String, Object> parse(String text) throws IOException {
            return new Toml(text).document();
        }

        private Map<String, Object> document() throws IOException {
            Map<String, Object> root = new LinkedHashMap<>();
            // The table that key = value lines go into; each header line switches it.
            Map<String, Object> current = root;
            while (true) {
                skipBlank();
                if (pos >= text.length()) return root;
                if (text.startsWith("[[", pos)) {
                    pos += 2;
                    List<String> path = keyPath();
                    expect("]]");
                    // For [[a.b]], a is walked or created as a table and a new table is appended
                    // to the list under b.
                    Map<String, Object> parent = walk(root, path.subList(0, path.size() - 1));
                    Object existing = parent.computeIfAbsent(path.get(path.size() - 1), k -> new ArrayList<>());
                    if (!(existing instanceof List<?>)) throw error("Not an array of tables: " + path);
                    current = new LinkedHashMap<>();
                    @SuppressWarnings("unchecked") List<Object> list = (List<Object>) existing;
                    list.add(current);
                } else if (text.charAt(pos) == '[') {
                    pos++;
                    // A [x.y] header re-enters or creates the table; walking through an array of
                    // tables lands in its latest element.
                    current = walk(root, keyPath());
                    expect("]");
                } else {
                    List<String> path = keyPath();
                    expect("=");
                    Object value = value();
                    // A dotted key such as a.b = 1 creates table a inside the current table.
                    walk(current, path.subList(0, path.size() - 1)).put(path.get(path.size() - 1), value);
                }
                // Only a comment may follow a statement on its line.
                endOfLine();
            }
        }

        @SuppressWarnings("unchecked")
        private Map<String, Object> walk(Map<String, Object> from, List<String> path) throws IOException {
            Map<String, Object> table = from;
            for (String key : path) {
                Object next = table.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>());
                // Inside an array of tables, a key path continues into the last table added.
                if (next instanceof List<?> list && !list.isEmpty() && list.get(list.size() - 1) instanceof Map<?, ?> last) {
                    next = last;
                }
                if (!(next instanceof Map<?, ?>)) throw error("Not a table: " + key);
                table = (Map<String, Object>) next;
            }
            return table;
        }

        private List<String> keyPath() throws IOException {
            List<String> keys = new ArrayList<>();
            while (true) {
                skipSpaces();
                char c = peek();
                if (c == '"' || c == '\'') {
                    keys.add(quoted());
                } else {
                    // Bare keys are letters, digits, '-' and '_'.
                    int start = pos;
                    while (pos < text.length() && (Character.isLetterOrDigit(peek()) || peek() == '-' || peek() == '_')) pos++;
                    if (start == pos) throw error("Expected a key");
                    keys.add(text.substring(start, pos));
                }
                skipSpaces();
                // Spaces around a dot are allowed, so a . b reads as a.b.
                if (peek() != '.') return keys;
                pos++;
            }
        }

        private Object value() throws IOException {
            skipSpaces();
            char c = peek();
            if (c == '"' || c == '\'') return quoted();
            // Arrays may span lines since blanks and comments are skipped; commas are optional and
            // a trailing comma is accepted.
            if (c == '[') {
                pos++;
                List<Object> list = new ArrayList<>();
                while (true) {
                    skipBlank();
                    if (peek() == ']') {
                        pos++;
                        return list;
                    }
                    list.add(value());
                    skipBlank();
                    if (peek() == ',') pos++;
                }
            }
            // A bare value runs up to a comma, ']', a line break or '#', then is trimmed.
            int start = pos;
            while (pos < text.length() && ",]\n\r#".indexOf(peek()) < 0) pos++;
            String word = text.substring(start, pos).trim();
            if (word.equals("true")) return true;
            if (word.equals("false")) return false;
            try {
                // A '.', 'e' or 'E' means Double, so 1e3 gives 1000.0; otherwise underscores are
                // dropped for Long, so 1_000 gives 1000.
                return word.contains(".") || word.contains("e") || word.contains("E") ? (Object) Double.parseDouble(word) : (Object) Long.parseLong(word.replace("_", ""));
            } catch (NumberFormatException e) {
                throw error("Bad value '" + word + "'");
            }
        }

        private String quoted() throws IOException {
            // Single-quoted strings are literal and skip escape handling.
            char quote = text.charAt(pos++);
            StringBuilder out = new StringBuilder();
            while (pos < text.length() && peek() != quote) {
                char c = text.charAt(pos++);
                if (c == '\n') throw error("Unterminated string");
                if (c == '\\' && quote == '"') {
                    char e = text.charAt(pos++);
                    switch (e) {
                        case 'n' -> out.append('\n');
                        case 't' -> out.append('\t');
                        case 'r' -> out.append('\r');
                        case 'u' -> {
                            out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            pos += 4;
                        }
                        // Any other escaped character is kept as is, so \" gives " and \\ gives \.
                        default -> out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
            // The text ended before the closing quote.
            if (pos >= text.length()) throw error("Unterminated string");
            pos++;
            return out.toString();
        }

        private void expect(String token) throws IOException {
            skipSpaces();
            if (!text.startsWith(token, pos)) throw error("Expected '" + token + "'");
            pos += token.length();
        }

        private void endOfLine() throws IOException {
            skipSpaces();
            if (pos < text.length() && peek() == '#') {
                while (pos < text.length() && peek() != '\n') pos++;
            }
            // A '\r' is accepted so CRLF line endings pass; the next skipBlank consumes the line
            // break.
            if (pos < text.length() && peek() != '\n' && peek() != '\r') throw error("Unexpected text");
        }

        private void skipSpaces() {
            while (pos < text.length() && (peek() == ' ' || peek() == '\t')) pos++;
        }

        // Spaces, line breaks and comments.
        private void skipBlank() {
            // Character.isWhitespace also covers line breaks, so this runs across lines.
            while (pos < text.length()) {
                char c = peek();
                if (c == '#') {
                    while (pos < text.length() && peek() != '\n') pos++;
                } else if (Character.isWhitespace(c)) {
                    pos++;
                } else {
                    return;
                }
            }
        }

        private char peek() {
            // '\0' past the end matches none of the characters the loops look for, so they stop
            // there.
            return pos < text.length() ? text.charAt(pos) : '\0';
        }

        private IOException error(String message) {
            int line = 1;
            // Line numbers start at 1 and count the line breaks before the cursor.
            for (int i = 0; i < Math.min(pos, text.length()); i++) if (text.charAt(i) == '\n') line++;
            return new IOException(message + " (line " + line + ")");
        }
    }
}
