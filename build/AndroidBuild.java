/*
 * Runs as a plain Java program from the project directory and moves data through target/ in one
 * pass. main takes each AAR in target/aar in file-name order and swaps in a Jetifier-rewritten
 * copy when its classes mention android/support/. It then unpacks the AAR's jars into
 * target/classes and its res/ into target/aar-res/<name>/res, and deletes the original. Along the
 * way it collects the resource folders to link and the manifest packages whose classes reference
 * their own R class. One aapt run then turns these into R sources and target/resources.ap_, and a
 * properties file under test-classes records the outputs for Robolectric.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (antrun) in generate-sources, in place of Android's Gradle plugin:
 * jetifies the support-library AARs, unpacks every AAR's classes into target/classes, links the
 * app's and the AARs' resources with Debian's aapt into R classes and a resource APK, and tells
 * Robolectric where the manifest and resources are.
 */
public class AndroidBuild {

    static final File TARGET = new File("target");
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        File aarDir = new File(TARGET, "aar");
        File classes = new File(TARGET, "classes");
        File resRoot = new File(TARGET, "aar-res");
        File jetified = new File(TARGET, "aar-jetified");
        classes.mkdirs();
        jetified.mkdirs();
        // listFiles returns null when target/aar is missing, so the array becomes empty and aapt
        // still runs on the app's own resources. Sorting by name keeps class overwrites and the
        // order of -S folders the same on every run.
        File[] aars = aarDir.listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) aars = new File[0];
        Arrays.sort(aars);
        Set<String> packages = new LinkedHashSet<>();
        List<String> resDirs = new ArrayList<>();
        for (File aar : aars) {
            File use = aar;
            // Files named androidx.* skip the byte scan in readsSupportLibrary. An output already
            // in aar-jetified from an earlier run is reused, and if Jetifier wrote nothing the
            // original AAR is used.
            if (!aar.getName().startsWith("androidx.") && readsSupportLibrary(aar)) {
                File out = new File(jetified, aar.getName());
                if (!out.exists()) {
                    Processor processor = Processor.Companion.createProcessor3(
                            ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
                    processor.transform2(Set.of(new FileMapping(aar, out)), false, false);
                }
                if (out.exists()) use = out;
            }
            // Strips only a trailing .aar, so lib-core.aar becomes lib-core, which names this
            // AAR's folder under target/aar-res.
            String name = aar.getName().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(use)) {
                String pkg = manifestPackage(zip);
                boolean readsR = false;
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    // Only classes.jar and jars under libs/ are unpacked. readsR is OR-ed, so one
                    // jar that references R is enough.
                    if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))) {
                        readsR |= unpackJar(zip.getInputStream(e), classes, pkg);
                    }
                }
                // An AAR with no manifest package, or whose classes never mention that package's
                // R, gets no R class from aapt.
                if (pkg != null && readsR) packages.add(pkg);
                File res = new File(resRoot, name + "/res");
                if (extractRes(zip, res)) resDirs.add(res.getPath());
            }
            // The input AAR is removed once handled, so a later run finds only AARs placed in
            // target/aar after this one.
            aar.delete();
        }
        File rDir = new File(TARGET, "generated-sources/r");
        rDir.mkdirs();
        File manifest = new File("src/main/AndroidManifest.xml");
        File apk = new File(TARGET, "resources.ap_");
        // -J receives the generated R.java sources, -F the packaged resources and -M the app
        // manifest. src/main/res is the first -S folder, and each AAR's folder follows in sorted
        // order.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.getPath(), "-I", FRAMEWORK, "-J", rDir.getPath(), "-F", apk.getPath(),
                "-S", "src/main/res"));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        // The app's own package already gets its R from the -M manifest, so it is dropped from the
        // colon-joined extra list.
        packages.remove("com.alrelix.qingxinwallpaper");
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build console. A non-zero exit stops the build with
        // the full command in the message.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
        File config = new File(TARGET, "test-classes/com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        // Absolute paths let tests find the manifest and resource APK from any working directory.
        // The custom package is the same one removed from the extra list above.
        String props = "android_merged_manifest=" + manifest.getAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.getAbsolutePath() + "\n"
                + "android_custom_package=com.alrelix.qingxinwallpaper\n";
        Files.write(config.toPath(), props.getBytes(StandardCharsets.UTF_8));
    }

    /** Only AARs built against the old support library are jetified. */
    static boolean readsSupportLibrary(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classesJar = zip.getEntry("classes.jar");
            if (classesJar == null) return false;
            // Every entry of classes.jar is read in full, not only .class files, and decoded as
            // ISO-8859-1. That charset maps each byte to one char, so the ASCII text
            // android/support/ can be found inside binary class data. The first hit returns true.
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classesJar))) {
                for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                    if (new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
                }
            }
            return false;
        }
    }

    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry e = zip.getEntry("AndroidManifest.xml");
        if (e == null) return null;
        // The manifest is read as UTF-8 text, and the first package="..." attribute wins, so
        // package="com.example.lib" yields com.example.lib. No match returns null, as does a
        // missing manifest.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip.getInputStream(e)));
        return m.find() ? m.group(1) : null;
    }

    /** Unpacks a jar into target/classes; says whether its classes read the library's R class. */
    static boolean unpackJar(InputStream in, File classes, String pkg) throws IOException {
        // A package such as com.example.lib becomes com/example/lib/R$, the prefix of nested
        // classes like R$string in class-file references. A null package means no class can count
        // as reading R.
        String rRef = pkg == null ? null : pkg.replace('.', '/') + "/R$";
        boolean readsR = false;
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                // Directories, META-INF/MANIFEST* and .SF signature files are skipped; every other
                // entry, resources included, is written out.
                if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST") || e.getName().endsWith(".SF")) continue;
                byte[] bytes = jar.readAllBytes();
                if (rRef != null && e.getName().endsWith(".class")
                        && new String(bytes, StandardCharsets.ISO_8859_1).contains(rRef)) readsR = true;
                // Entries land at their jar path under target/classes, and Files.write overwrites
                // a same-named file left by an earlier jar.
                File out = new File(classes, e.getName());
                out.getParentFile().mkdirs();
                Files.write(out.toPath(), bytes);
            }
        }
        return readsR;
    }

    /** Copies res/ out of an AAR, rewriting the two aapt2-only spellings that aapt v1 rejects. */
    static boolean extractRes(ZipFile zip, File res) throws IOException {
        boolean any = false;
        for (ZipEntry e : java.util.Collections.list(zip.entries())) {
            if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
            File out = new File(res, e.getName().substring(4));
            out.getParentFile().mkdirs();
            // Only XML directly inside values* folders, such as values or values-v21, is
            // rewritten; layouts, drawables and all other files are copied byte for byte.
            if (out.getParentFile().getName().startsWith("values") && e.getName().endsWith(".xml")) {
                String xml = read(zip.getInputStream(e));
                xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Inside attr tags that name an android: attribute, any format="..." is removed,
                // so <attr name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                Matcher attr = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>").matcher(xml);
                StringBuffer sb = new StringBuffer();
                while (attr.find()) {
                    // quoteReplacement stops a $ or \ in the tag text from being read as a group
                    // reference by appendReplacement.
                    attr.appendReplacement(sb, Matcher.quoteReplacement(attr.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                }
                xml = attr.appendTail(sb).toString();
                Files.write(out.toPath(), xml.getBytes(StandardCharsets.UTF_8));
            } else {
                Files.copy(zip.getInputStream(e), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            any = true;
        }
        return any;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
