// Stand-in for Fabric Loader's Version: semantic versions compare numerically, others by their text.
package net.fabricmc.loader.api;

import java.util.ArrayList;
import java.util.List;

public final class Version implements Comparable<Version> {
    private final String friendly;
    private final List<Integer> numbers;
    private final String preRelease;

    private Version(String friendly, List<Integer> numbers, String preRelease) {
        this.friendly = friendly;
        this.numbers = numbers;
        this.preRelease = preRelease;
    }

    public static Version parse(String text) throws VersionParsingException {
        if (text == null || text.isEmpty()) throw new VersionParsingException("Version must be a non-empty string!");
        String core = text;
        int plus = core.indexOf('+');
        if (plus >= 0) core = core.substring(0, plus);
        String pre = null;
        int dash = core.indexOf('-');
        if (dash >= 0) {
            pre = core.substring(dash + 1);
            core = core.substring(0, dash);
        }
        List<Integer> numbers = new ArrayList<>();
        for (String part : core.split("\\.", -1)) {
            if (part.isEmpty() || !part.chars().allMatch(Character::isDigit)) return new Version(text, null, null);
            numbers.add(Integer.parseInt(part));
        }
        return new Version(text, numbers, pre);
    }

    public String getFriendlyString() {
        return friendly;
    }

    @Override
    public int compareTo(Version other) {
        if (numbers == null || other.numbers == null) return friendly.compareTo(other.friendly);
        for (int i = 0; i < Math.max(numbers.size(), other.numbers.size()); i++) {
            int a = i < numbers.size() ? numbers.get(i) : 0;
            int b = i < other.numbers.size() ? other.numbers.get(i) : 0;
            if (a != b) return Integer.compare(a, b);
        }
        if (preRelease == null || other.preRelease == null) return preRelease == null ? (other.preRelease == null ? 0 : 1) : -1;
        // Pre-release text compares as one string here, so 1.0.0-alpha.10 sorts before
        // 1.0.0-alpha.9 ('1' is less than '9'). Fabric Loader compares dot-separated parts,
        // numeric ones as numbers, so alpha.10 sorts after alpha.9.
        return preRelease.compareTo(other.preRelease);
    }

    @Override
    public String toString() {
        return friendly;
    }
}
