// Build step for an Android app built by Maven without Gradle / Android SDK.
// Run with the JDK's single-file source launcher:
//   java build/AarTool.java <basedir> <targetdir> <aapt> <framework-res.apk>
// It expects target/aar-files/*.aar (+ *.pom) copied by maven-dependency-plugin and
//  1. unpacks each AAR to target/aars/<name>/, extracts classes.jar and libs/*.jar into target/classes
//  2. copies each AAR's res/ to target/aar-res/<name>/, rewritten so that aapt v1 (API 29 framework) accepts it:
//     - drops res dirs qualified -v30 and above
//     - drops android:XXX attributes / <attr name="android:XXX"/> / <item name="android:XXX"> unknown to framework-res
//     - expands <macro> (aapt2 only) and extracts inline <aapt:attr> resources to separate files
//  3. runs aapt package (app res last so that it overrides libraries) -> target/resources.ap_ + R.txt
//  4. writes R.java for each library package from the library's own R.txt, with ids from aapt's R.txt
//     (styleable arrays rebuilt and sorted; framework attr ids that aapt v1 does not know, e.g. android:lStar, kept)
//  5. checks that the committed app R.java has the ids aapt assigned (res/values/public.xml)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state is static and shared by the steps of main: fwAttrs must be filled from the framework
 * dump before copyRes runs, because replaceIf keeps an android: name only when it is in that set.
 */
public class AarTool {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static Set<String> fwAttrs = new HashSet<>();
    static Set<String> fwRes = new HashSet<>();
    /**
     * Gets one entry per dropped, rewritten, inline-extracted or type-pinned item; written to
     * aar-tool.log and counted in the summary line.
     */
    static List<String> log = new ArrayList<>();

    /**
     * One unpacked AAR: name is the file name without .aar, groupArtifact is "group:artifact" read
     * from its POM, and deps are the group:artifact pairs that POM declares.
     */
    static class Lib {
        String name, pkg, groupArtifact;
        Path dir;
        List<String> deps = new ArrayList<>();
    }

    public static void main(String[] a) throws Exception {
        Path base = Paths.get(a[0]), target = Paths.get(a[1]);
        String aapt = a[2], fw = a[3];
        Path aarFiles = target.resolve("aar-files"), aars = target.resolve("aars"),
             aarRes = target.resolve("aar-res"), classes = target.resolve("classes"),
             rgen = target.resolve("generated-sources/r"), agen = target.resolve("aapt-gen");
        // Output trees from an earlier run are removed so dropped or renamed resources cannot
        // linger; classes is only created, so extracted class files overwrite older ones in place.
        for (Path p : List.of(aars, aarRes, rgen, agen)) deleteTree(p);
        Files.createDirectories(classes);

        // framework symbols (API 29)
        Process dump = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
        // A dump line containing "spec resource 0x01xxxxxx android:attr/foo:" yields group 1
        // "attr" and group 2 "foo"; only package 0x01 ids match, and the lazy group stops at the
        // first colon.
        Pattern sp = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:(\\w+)/(\\S+?):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream()))) {
            String l;
            while ((l = r.readLine()) != null) {
                Matcher m = sp.matcher(l);
                if (m.find()) { fwRes.add(m.group(1) + "/" + m.group(2)); if (m.group(1).equals("attr")) fwAttrs.add(m.group(2)); }
            }
        }
        // The output is read to its end before waiting, so the child cannot stall on a full pipe.
        dump.waitFor();

        // 1. unpack
        Map<String, Lib> libs = new TreeMap<>();
        Map<String, Lib> byGa = new HashMap<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarFiles, "*.aar")) {
            for (Path f : ds) {
                Lib lib = new Lib();
                lib.name = f.getFileName().toString().replaceAll("\\.aar$", "");
                lib.dir = aars.resolve(lib.name);
                unzip(f, lib.dir);
                Path cj = lib.dir.resolve("classes.jar");
                // Every jar is extracted into the one classes directory; a class path present in
                // two jars keeps the copy from the jar extracted last.
                if (Files.exists(cj)) unzipClasses(cj, classes);
                Path libsDir = lib.dir.resolve("libs");
                if (Files.isDirectory(libsDir)) try (DirectoryStream<Path> js = Files.newDirectoryStream(libsDir, "*.jar")) { for (Path j : js) unzipClasses(j, classes); }
                String mf = Files.readString(lib.dir.resolve("AndroidManifest.xml"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(mf);
                // Without a package attribute pkg stays null and the library gets no R class in
                // step 4.
                lib.pkg = m.find() ? m.group(1) : null;
                Path pom = aarFiles.resolve(lib.name + ".pom");
                if (Files.exists(pom)) {
                    String px = Files.readString(pom);
                    // Cutting the parent block and everything from <dependencies> on leaves the
                    // project's own coordinates as the first groupId and artifactId; when either
                    // is missing there, groupArtifact stays null and no other library can link to
                    // this one.
                    String proj = px.replaceAll("(?s)<parent>.*?</parent>", "").replaceAll("(?s)<dependencies>.*", "");
                    Matcher ga = Pattern.compile("<artifactId>([^<]+)</artifactId>").matcher(proj);
                    Matcher gg = Pattern.compile("<groupId>([^<]+)</groupId>").matcher(proj);
                    if (ga.find() && gg.find()) lib.groupArtifact = gg.group(1) + ":" + ga.group(1);
                    // Each <dependency> must list groupId directly before artifactId;
                    // dependencyManagement is cut first so managed entries are not taken as
                    // dependencies. Scope is ignored.
                    Matcher dm = Pattern.compile("(?s)<dependency>\\s*<groupId>([^<]+)</groupId>\\s*<artifactId>([^<]+)</artifactId>").matcher(px.replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", ""));
                    while (dm.find()) lib.deps.add(dm.group(1) + ":" + dm.group(2));
                }
                libs.put(lib.name, lib);
                if (lib.groupArtifact != null) byGa.put(lib.groupArtifact, lib);
            }
        }
        // dependency order: dependencies first, dependents later (reversed for aapt -S below)
        List<Lib> order = new ArrayList<>();
        Set<Lib> seen = new HashSet<>();
        // Example: if A depends on B and B on C, order becomes C, B, A whichever of them the
        // sorted map yields first.
        for (Lib l : libs.values()) topo(l, byGa, seen, order);

        // 2. sanitize resources
        List<Path> resDirs = new ArrayList<>();
        for (Lib l : order) {
            Path res = l.dir.resolve("res");
            // A library whose res tree holds only directories, or none, adds no -S entry.
            if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
            Path out = aarRes.resolve(l.name);
            copyRes(res, out);
            // declareIds runs on the rewritten copy, so it sees <id> tags already turned into
            // <item type="id">.
            declareIds(out);
            resDirs.add(out);
        }

        // 2b. aapt v1 aborts ("First type is not attr!") unless type slot 0x01 is attr or empty. When the app's
        //     public.xml pins attr elsewhere (e.g. 0x7f04), pin every other resource type too so that 0x01 stays empty.
        Path appPublic = base.resolve("src/main/res/values/public.xml");
        if (Files.exists(appPublic)) {
            Map<String, Integer> pinned = new HashMap<>();
            // Group 2 is the type byte of the id: type="attr" with id="0x7f040012" records attr ->
            // 4. Only entries written in the order type, name, id match.
            Matcher pm = Pattern.compile("<public\\s+type=\"(\\w+)\"\\s+name=\"[^\"]+\"\\s+id=\"0x7f([0-9a-fA-F]{2})").matcher(Files.readString(appPublic));
            while (pm.find()) pinned.put(pm.group(1), Integer.parseInt(pm.group(2), 16));
            if (pinned.containsKey("attr") && pinned.get("attr") != 1) {
                Map<String, String> types = new TreeMap<>();
                List<Path> all = new ArrayList<>(resDirs);
                all.add(base.resolve("src/main/res"));
                // scanTypes records one existing resource name per type across the library copies
                // and the app's res, which is what a <public> entry needs.
                for (Path d : all) scanTypes(d, types);
                Set<Integer> used = new HashSet<>(pinned.values());
                StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
                // Slot 1 is skipped and each unpinned type takes the lowest free slot in
                // alphabetical type order: with attr pinned to 4 and string to 2, anim gets 3,
                // color 5 and so on.
                int next = 2;
                for (var e : types.entrySet()) {
                    if (pinned.containsKey(e.getKey())) continue;
                    while (used.contains(next)) next++;
                    used.add(next);
                    // Each type is pinned through its one sample name at entry 0000 of its slot.
                    sb.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", e.getKey(), e.getValue(), next));
                    log.add("type pin " + e.getKey() + " -> 0x7f" + Integer.toHexString(next));
                }
                sb.append("</resources>\n");
                Path pd = aarRes.resolve("zz-type-pins/values");
                Files.createDirectories(pd);
                Files.writeString(pd.resolve("public.xml"), sb.toString());
                // The zz-type-pins root is added last, so after the reversal below it is the first
                // library directory given to aapt, right after the app's res.
                resDirs.add(pd.getParent());
            }
        }

        // 3. aapt
        Files.createDirectories(agen);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", fw, "-F", target.resolve("resources.ap_").toString(),
                "-J", agen.toString(), "--output-text-symbols", agen.toString()));
        // aapt v1: the first -S that has a resource wins -> app first, then dependents before their dependencies
        cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString());
        for (int i = resDirs.size() - 1; i >= 0; i--) { cmd.add("-S"); cmd.add(resDirs.get(i).toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Standard error is merged into this stream and read fully before waitFor, for the same
        // reason as the dump above.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(target.resolve("aapt-output.txt"), out);
        if (rc != 0) {
            System.err.println(out.lines().limit(60).collect(Collectors.joining("\n")));
            throw new RuntimeException("aapt failed (" + rc + "), see target/aapt-output.txt");
        }

        // 4. R classes for library packages
        Map<String, Integer> ids = new HashMap<>();      // "type name" -> id
        // A line "int drawable icon 0x7f080001" maps "drawable icon" to 0x7f080001; styleable and
        // int[] lines are skipped because they hold indices and arrays, not ids.
        for (String l : Files.readAllLines(agen.resolve("R.txt"))) {
            String[] t = l.split(" ", 4);
            if (t[0].equals("int") && !t[1].equals("styleable")) ids.put(t[1] + " " + t[2], (int) Long.parseLong(t[3].substring(2), 16));
        }
        Map<String, List<Path>> rtxtByPkg = new TreeMap<>();
        for (Lib l : order) {
            Path rt = l.dir.resolve("R.txt");
            // Libraries sharing one package are merged into a single R class; a library without a
            // package or with an empty R.txt gets none.
            if (l.pkg != null && Files.exists(rt) && Files.size(rt) > 0) rtxtByPkg.computeIfAbsent(l.pkg, k -> new ArrayList<>()).add(rt);
        }
        int missing = 0;
        for (var e : rtxtByPkg.entrySet()) missing += writeLibR(e.getKey(), e.getValue(), ids, rgen);

        // 5. committed app R vs aapt ids
        String appPkg = null;
        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(base.resolve("src/main/AndroidManifest.xml")));
        if (mm.find()) appPkg = mm.group(1);
        Path appR = base.resolve("src/main/java/" + appPkg.replace('.', '/') + "/R.java");
        Set<String> libSymbols = new HashSet<>(), pinned = new HashSet<>();
        for (List<Path> rts : rtxtByPkg.values()) for (Path rt : rts) for (String l : Files.readAllLines(rt)) {
            String[] t = l.split(" ", 4);
            if (t.length == 4 && t[0].equals("int")) libSymbols.add(t[1] + " " + t[2]);
        }
        if (Files.exists(appPublic)) {
            // Names are stored with dots turned to underscores to match R field names, so
            // Theme.App is compared as Theme_App.
            Matcher pm = Pattern.compile("<public\\s+type=\"(\\w+)\"\\s+name=\"([^\"]+)\"").matcher(Files.readString(appPublic));
            while (pm.find()) pinned.add(pm.group(1) + " " + pm.group(2).replace('.', '_'));
        }
        int bad = 0, good = 0, unpackaged = 0;
        if (Files.exists(appR)) {
            // Dropping empty private constructors leaves brace-free class bodies, so the class
            // pattern can match each nested class; a body that still has braces, such as one with
            // int[] initialisers, does not match and is not checked.
            String src = Files.readString(appR).replaceAll("private\\s+\\w+\\(\\)\\s*\\{\\}", "");
            Matcher cm = Pattern.compile("class\\s+(\\w+)\\s*\\{([^{}]*)\\}").matcher(src);
            while (cm.find()) {
                Matcher fm = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)").matcher(cm.group(2));
                while (fm.find()) {
                    String v = fm.group(2);
                    // Values may be hex or decimal; parsing as long and then casting keeps ids of
                    // 0x80000000 and above from failing.
                    int val = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v);
                    // The nested class name is the resource type, so drawable.icon is looked up as
                    // "drawable icon".
                    Integer real = ids.get(cm.group(1) + " " + fm.group(1));
                    // fields whose resource res/ does not define (and navigation: aapt v1 has no such type) are only counted
                    if (real == null) { unpackaged++; continue; }
                    // a library's own resource that res/values/public.xml does not pin keeps the id aapt gives it
                    if (real != val && libSymbols.contains(cm.group(1) + " " + fm.group(1)) && !pinned.contains(cm.group(1) + " " + fm.group(1))) { unpackaged++; continue; }
                    if (real != val) { bad++; System.err.println("R mismatch: " + cm.group(1) + "." + fm.group(1) + " committed=0x" + Integer.toHexString(val) + " aapt=0x" + Integer.toHexString(real)); }
                    else good++;
                }
            }
        }
        Files.write(target.resolve("aar-tool.log"), log);
        System.out.println("[AarTool] " + libs.size() + " AARs, " + resDirs.size() + " res dirs, " + rtxtByPkg.size() + " library R classes ("
                + missing + " fields without a packaged resource, set to 0), " + log.size() + " rewrites (target/aar-tool.log), app R ids ok=" + good + " bad=" + bad + " unpackaged=" + unpackaged);
        if (bad > 0) throw new RuntimeException("committed R.java does not match aapt ids");
    }

    /**
     * Depth-first post-order: a library is appended after all its dependencies found among the
     * AARs; dependencies with no AAR here are skipped, and seen stops repeats and cycles.
     */
    static void topo(Lib l, Map<String, Lib> byGa, Set<Lib> seen, List<Lib> order) {
        if (!seen.add(l)) return;
        for (String d : l.deps) { Lib dl = byGa.get(d); if (dl != null) topo(dl, byGa, seen, order); }
        order.add(l);
    }

    // ---------- R generation ----------
    static int writeLibR(String pkg, List<Path> rtxts, Map<String, Integer> ids, Path rgen) throws IOException {
        // Maps type to field name to Java declaration; both levels are sorted, so output is
        // stable, and a symbol in two R.txt files of one package keeps the later one. Returns how
        // many fields got no id and were written as 0.
        Map<String, TreeMap<String, String>> types = new TreeMap<>();
        int missing = 0;
        for (Path rt : rtxts) {
            List<String> lines = Files.readAllLines(rt);
            for (int i = 0; i < lines.size(); i++) {
                String[] t = lines.get(i).split(" ", 4);
                if (t.length < 4) continue;
                if (t[0].equals("int[]")) {
                    String sname = t[2];
                    // For "int[] styleable Foo { 0x7f040005, 0x01010001 }" old becomes the two id
                    // strings; "{ }" splits to one empty string and is turned into an empty array.
                    String[] old = t[3].replaceAll("[{}\\s]", "").split(",");
                    if (old.length == 1 && old[0].isEmpty()) old = new String[0];
                    // children follow the array
                    List<String[]> kids = new ArrayList<>();
                    // Children are the lines right after the array whose name starts with the
                    // array name and an underscore; i is advanced past them so the outer loop does
                    // not read them again.
                    while (i + 1 < lines.size() && lines.get(i + 1).startsWith("int styleable " + sname + "_")) {
                        String[] k = lines.get(++i).split(" ");
                        kids.add(new String[]{k[2].substring(sname.length() + 1), k[3]});
                    }
                    long[] nid = new long[old.length];
                    String[] kname = new String[old.length];
                    for (String[] k : kids) {
                        // idx is the attribute's index in the old array; a slot without a child
                        // line keeps nid 0 and kname null.
                        int idx = Integer.parseInt(k[1]);
                        kname[idx] = k[0];
                        long o = Long.parseLong(old[idx].substring(2), 16);
                        if ((o >>> 24) == 0x01) nid[idx] = o;   // framework attr: real id already in R.txt (kept even if API 29 lacks it)
                        else { Integer v = ids.get("attr " + k[0]); if (v == null) missing++; nid[idx] = v == null ? 0 : (v & 0xffffffffL); }
                    }
                    Integer[] ord = new Integer[old.length];
                    for (int j = 0; j < ord.length; j++) ord[j] = j;
                    // Indices are sorted by new id so the array is ascending: old {0x7f040005 (a),
                    // 0x01010001 (b)} with a now 0x7f040002 gives {0x1010001,0x7f040002}, Foo_b =
                    // 0 and Foo_a = 1. Ids written as 0 sort first.
                    Arrays.sort(ord, Comparator.comparingLong(j -> nid[j]));
                    StringBuilder arr = new StringBuilder("new int[]{");
                    for (int j = 0; j < ord.length; j++) arr.append(j > 0 ? "," : "").append("0x").append(Long.toHexString(nid[ord[j]]));
                    arr.append("}");
                    TreeMap<String, String> st = types.computeIfAbsent("styleable", x -> new TreeMap<>());
                    st.put(sname, "public static final int[] " + sname + " = " + arr + ";");
                    // A slot with no child line still appears in the array but gets no index
                    // field.
                    for (int j = 0; j < ord.length; j++) if (kname[ord[j]] != null)
                        st.put(sname + "_" + kname[ord[j]], "public static final int " + sname + "_" + kname[ord[j]] + " = " + j + ";");
                } else if (t[0].equals("int") && !t[1].equals("styleable")) {
                    Integer v = ids.get(t[1] + " " + t[2]);
                    if (v == null) missing++;
                    // A symbol aapt did not package is written with value 0 and counted in
                    // missing.
                    types.computeIfAbsent(t[1], x -> new TreeMap<>()).put(t[2], "public static final int " + t[2] + " = 0x" + Integer.toHexString(v == null ? 0 : v) + ";");
                }
            }
        }
        StringBuilder sb = new StringBuilder("/* generated by build/AarTool.java */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
        for (var e : types.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n");
            for (String f : e.getValue().values()) sb.append("    ").append(f).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path f = rgen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
        return missing;
    }

    // ---------- resource sanitizing ----------
    static final Pattern VERSION_Q = Pattern.compile("-v(\\d+)$");

    static void copyRes(Path res, Path out) throws Exception {
        // collect macros of this library first
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        // Leading whitespace is part of the match so removing a macro also removes its
        // indentation; the body is trimmed when stored.
        Pattern macroP = Pattern.compile("(?s)\\s*<macro name=\"([^\"]+)\">(.*?)</macro>");
        // Macros from every values* directory, any qualifier, share one map, so a reference in any
        // file resolves; a name defined twice keeps the one from the later file.
        for (Path f : files) if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
            Matcher m = macroP.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            Matcher vq = VERSION_Q.matcher(dir);
            // The version qualifier must end the directory name: drawable-v31 and values-night-v30
            // are dropped, values-v29 is kept.
            if (vq.find() && Integer.parseInt(vq.group(1)) > 29) { log.add("drop " + res.relativize(f)); continue; }
            Path dst = out.resolve(res.relativize(f));
            Files.createDirectories(dst.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f);
            String y = x;
            if (dir.startsWith("values")) {
                y = macroP.matcher(y).replaceAll("");
                // <attr name="android:foo"/> and <item name="android:foo">..</item> for attrs unknown to API 29
                y = replaceIf(y, Pattern.compile("(?s)\\s*<attr name=\"android:(\\w+)\"\\s*(/>|>.*?</attr>)"), 1, f);
                // Only items with plain text content match; an item holding child elements is left
                // as is.
                y = replaceIf(y, Pattern.compile("(?s)\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>"), 1, f);
                // aapt2-only syntax: <id name="x"/> and format="..." on a framework attr reference
                y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                y = y.replaceAll("<attr format=\"[^\"]*\" name=\"(android:\\w+)\"", "<attr name=\"$1\"");
                // <dimen>30%</dimen>: aapt v1 only accepts fractions in a generic <item type="dimen">
                y = y.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            }
            // android:foo="..." attributes unknown to API 29
            y = replaceIf(y, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), 1, f);
            // @macro/name references
            for (int k = 0; k < 5 && y.contains("@macro/"); k++) {
                Matcher m = Pattern.compile("@macro/(\\w+)").matcher(y);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    if (v == null) throw new RuntimeException("unknown macro " + m.group(1) + " in " + f);
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb);
                y = sb.toString();
            }
            if (!y.equals(x)) log.add("rewrite " + res.relativize(f));
            // A file using aapt:attr is parsed and written back through the DOM instead of as
            // text, and its inline children become separate files under out.
            if (y.contains("schemas.android.com/aapt") && y.contains("aapt:attr")) {
                extractInline(y, dst, out);
                log.add("inline-extract " + res.relativize(f));
            } else {
                Files.writeString(dst, y);
            }
        }
    }

    // aapt v1 needs an id declared before a layout refers to it with @id/x (aapt2 does not): declare them all in values
    static void declareIds(Path res) throws IOException {
        Set<String> used = new TreeSet<>(), declared = new HashSet<>();
        // Matches both @id/x and @+id/x; @android:id/x does not match, so framework ids are never
        // declared here.
        Pattern ref = Pattern.compile("@\\+?id/(\\w+)");
        // A type="id" item is recognised with either attribute order, e.g. <item name="x"
        // type="id"/>.
        Pattern decl = Pattern.compile("<item[^>]*(?:type=\"id\"[^>]*name=\"(\\w+)\"|name=\"(\\w+)\"[^>]*type=\"id\")");
        try (Stream<Path> st = Files.walk(res)) {
            for (Path f : st.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = Files.readString(f);
                Matcher m = ref.matcher(x);
                while (m.find()) used.add(m.group(1));
                // Declarations are read only from values* directories, while references are
                // gathered from every XML file.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    Matcher d = decl.matcher(x);
                    while (d.find()) declared.add(d.group(1) != null ? d.group(1) : d.group(2));
                }
            }
        }
        used.removeAll(declared);
        if (used.isEmpty()) return;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : used) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/aar_tool_ids.xml"), sb.toString());
    }

    /**
     * Fills types with one resource name per resource type under res, the first found in sorted
     * file order, for the pin file built in main.
     */
    static void scanTypes(Path res, Map<String, String> types) throws Exception {
        List<Path> files;
        try (Stream<Path> st = Files.walk(res)) { files = st.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            // The type is the directory name before its first qualifier: drawable-hdpi gives
            // drawable.
            String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
            if (!type.equals("values")) {
                // File resources use the file name without extension, with .9 removed too, so
                // btn.9.png gives btn.
                types.putIfAbsent(type, f.getFileName().toString().replaceAll("(\\.9)?\\.[^.]+$", ""));
                continue;
            }
            if (!f.toString().endsWith(".xml") || f.getFileName().toString().equals("public.xml")) continue;
            Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                String tag = e.getTagName(), name = e.getAttribute("name");
                // Tags map to types: <item type="dimen"> gives dimen, the array tags give array,
                // declare-styleable gives attr, and tags that define nothing give an empty type,
                // which is ignored, as is an <item> without type.
                String t = switch (tag) {
                    case "item" -> e.getAttribute("type");
                    case "string-array", "integer-array", "array" -> "array";
                    case "declare-styleable" -> "attr";
                    case "eat-comment", "skip", "public", "public-group", "add-resource" -> "";
                    default -> tag;
                };
                // A styleable's sample is its first attr child without a namespace prefix, since
                // android:foo entries refer to framework attrs; with none, the styleable is not
                // counted.
                if (tag.equals("declare-styleable")) {
                    NodeList kids = e.getElementsByTagName("attr");
                    name = "";
                    for (int i = 0; i < kids.getLength(); i++) { String an = ((Element) kids.item(i)).getAttribute("name"); if (!an.contains(":")) { name = an; break; } }
                }
                if (!t.isEmpty() && !name.isEmpty()) types.putIfAbsent(t, name);
            }
        }
    }

    /**
     * Rewrites each match of p in s: kept when group g names an attribute in fwAttrs, removed
     * otherwise. Example: with foo absent from the dump, ' android:foo="1"' is deleted while '
     * android:text="x"' stays if text is in the dump.
     */
    static String replaceIf(String s, Pattern p, int g, Path f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String name = m.group(g);
            boolean known = fwAttrs.contains(name);
            m.appendReplacement(sb, known ? Matcher.quoteReplacement(m.group()) : "");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // <aapt:attr name="android:drawable"><vector .../></aapt:attr>  ->  android:drawable="@drawable/<file>__N" + new file
    static void extractInline(String xml, Path dst, Path resOut) throws Exception {
        // Namespace awareness lets aapt:attr elements be found by namespace and android:
        // attributes be set with their URI.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // For drawable-v24/icon.xml the base name is icon and extracted files are named icon__0,
        // icon__1 and so on; counter is a one-element array so extractFrom can advance it.
        String baseName = dst.getFileName().toString().replaceAll("\\.xml$", "");
        int[] counter = {0};
        extractFrom(doc, doc.getDocumentElement(), baseName, counter, resOut, dst.getParent().getFileName().toString());
        writeDoc(doc, dst);
    }

    /**
     * Replaces every aapt:attr under root with an attribute on its parent that points to a new
     * file holding the aapt:attr's first child element.
     */
    static void extractFrom(Document doc, Element root, String baseName, int[] counter, Path resOut, String dirName) throws Exception {
        NodeList nl = root.getElementsByTagNameNS(AAPT_NS, "attr");
        List<Element> list = new ArrayList<>();
        // getElementsByTagNameNS returns a live list, so it is copied before elements are removed
        // from the tree.
        for (int i = 0; i < nl.getLength(); i++) list.add((Element) nl.item(i));
        for (Element at : list) {
            if (at.getParentNode() == null) continue;
            Element parent = (Element) at.getParentNode();
            String attrName = at.getAttribute("name");
            Element child = null;
            for (Node n = at.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) { child = (Element) n; break; }
            parent.removeChild(at);
            if (child == null) continue;
            String local = attrName.contains(":") ? attrName.substring(attrName.indexOf(':') + 1) : attrName;
            // The child's tag chooses the resource type; any tag not listed, such as vector, goes
            // to drawable.
            String type = switch (child.getLocalName()) {
                case "objectAnimator", "animator", "set", "propertyValuesHolder" -> "animator";
                case "pathInterpolator", "linearInterpolator", "accelerateInterpolator", "decelerateInterpolator" -> "interpolator";
                default -> "drawable";
            };
            // The qualifier part of the source directory is reused: an inline animator in
            // drawable-v24 goes to animator-v24.
            String q = dirName.contains("-") ? dirName.substring(dirName.indexOf('-')) : "";
            String newName = baseName + "__" + (counter[0]++);
            Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element nroot = (Element) nd.importNode(child, true);
            nd.appendChild(nroot);
            // Namespace declarations of the outer root are copied to the new root unless already
            // present, so prefixes such as android: stay bound in the separate file.
            NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                Attr ra = (Attr) rootAttrs.item(i);
                if ("http://www.w3.org/2000/xmlns/".equals(ra.getNamespaceURI()) && !nroot.hasAttribute(ra.getName()))
                    nroot.setAttributeNS("http://www.w3.org/2000/xmlns/", ra.getName(), ra.getValue());
            }
            // Nested aapt:attr elements in the extracted copy are handled the same way, with a
            // fresh counter and names such as icon__0__0.
            extractFrom(nd, nroot, newName, new int[]{0}, resOut, type + q);
            Path nf = resOut.resolve(type + q).resolve(newName + ".xml");
            Files.createDirectories(nf.getParent());
            writeDoc(nd, nf);
            // Example: aapt:attr name="android:drawable" holding a vector in drawable/icon.xml
            // leaves android:drawable="@drawable/icon__0" on the parent.
            String ns = attrName.startsWith("android:") ? ANDROID_NS : null;
            if (ns != null) parent.setAttributeNS(ns, "android:" + local, "@" + type + "/" + newName);
            else parent.setAttribute(attrName, "@" + type + "/" + newName);
        }
    }

    static void writeDoc(Document d, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(os)); }
    }

    // ---------- zip helpers ----------
    static void unzip(Path zip, Path dst) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                // Entries whose normalised path lies outside dst, e.g. names with .., are skipped.
                Path p = dst.resolve(e.getName()).normalize();
                if (!p.startsWith(dst)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dst) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                // Directories, the jar manifest and module-info classes are not copied, since all
                // jars share one classes tree where those would collide.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path p = dst.resolve(n).normalize();
                if (!p.startsWith(dst)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean isEmptyTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse path order deletes children before their parent directory, which must be empty
        // to be deleted.
        try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
    }
}
