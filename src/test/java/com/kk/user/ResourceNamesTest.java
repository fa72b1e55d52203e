/*
 * Scans every Java source under src/main/java for references of the form R.type.name. It resolves
 * each one by reflection against the generated com.kk.user.R nested classes. Unresolved references
 * are gathered and reported together, so one run lists every missing resource.
 */
package com.kk.user;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;

/**
 * Every R.type.name that the app's sources name is a resource that aapt made.
 */
public class ResourceNamesTest {
    /**
     * The lookbehind rejects an R preceded by a word character or a dot. For example,
     * "android.R.string.ok" is skipped, while "R.id.tv_email" matches with group 1 "id" and group
     * 2 "tv_email".
     */
    private static final Pattern REF = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)");

    @Test
    public void everyResourceTheCodeNamesExists() throws IOException {
        List<String> missing = new ArrayList<>();
        // The path is relative to the working directory, so the test must run from the module
        // folder. The try-with-resources closes the directory stream Files.walk opens.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                // Only files that import the app's R or sit in com.kk.user or any package whose
                // name starts with it are checked. A bare R elsewhere may belong to another
                // module's R class.
                if (!text.contains("import com.kk.user.R;") && !text.startsWith("package com.kk.user")) {
                    continue;
                }
                Matcher m = REF.matcher(text);
                while (m.find()) {
                    try {
                        // R.id lives in the nested class R$id. A missing class gives
                        // ClassNotFoundException and a missing field gives NoSuchFieldException,
                        // and both are ReflectiveOperationException.
                        Class.forName("com.kk.user.R$" + m.group(1)).getField(m.group(2));
                    } catch (ReflectiveOperationException e) {
                        missing.add(file.getFileName() + ": R." + m.group(1) + "." + m.group(2));
                    }
                }
            }
        }
        // Comparing with an empty list makes the failure message print every missing "File.java:
        // R.type.name" entry.
        assertEquals(new ArrayList<String>(), missing);
    }
}
