import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import org.w3c.dom.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (JDK single-file program; class path:
 * jetifier-processor and its dependencies, given by exec-maven-plugin):
 *  0. jetifies AARs built against the old support library (android.support.* -> androidx.* in
 *     classes, res/ XML and manifest) into target/jetified; those copies replace the originals,
 *  1. puts the classes of every AAR copied to target/aar (classes.jar, libs/*.jar) into target/classes,
 *  2. compiles each AAR's res/ and src/main/res with aapt2 and links them into target/resources.ap_,
 *     generating R.java for the app package, extra app packages and every library package
 *     whose AAR has a non-empty R.txt,
 *  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes
 *     (Robolectric 4.18 reads android_merged_manifest, android_resource_apk, android_custom_package),
 *  4. un-shades the kotlinc plugin jars in target/kotlin-plugins into target/kotlinc-plugins (see unshade),
 *  5. lays out the sources that the compilers read: buildDir/src (buildDir/test-src) holds a link to
 *     every file under src/main/java (src/test/java) that the exclusion list does not name (see Exclusions).
 * Args: basedir buildDir frameworkResApk exclusionList extraAppPackages(colon separated, may be empty)
 */
public class AndroidPrep {
  static final Pattern PKG = Pattern.compile("\\spackage=\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]), build = Paths.get(args[1]), fwApk = Paths.get(args[2]);
    Path excluded = Paths.get(args[3]);
    String extraApp = args.length > 4 ? args[4].trim() : "";
    Exclusions exclusions = Exclusions.read(excluded);
    linkSources(base.resolve("src/main/java"), build.resolve("src"), exclusions);
    // a test stays out with the code that it tests (same path under src/test/java)
    linkSources(base.resolve("src/test/java"), build.resolve("test-src"), exclusions);
    Path aarDir = build.resolve("aar"), classes = build.resolve("classes"), work = build.resolve("aapt2");
    Path gen = build.resolve("generated-sources/r"), apk = build.resolve("resources.ap_");
    Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
    Files.createDirectories(work);

    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    List<String> legacy = aars.stream().filter(AndroidPrep::isLegacy)
        .map(p -> p.getFileName().toString()).collect(Collectors.toList());
    if (!legacy.isEmpty()) {
      throw new IllegalStateException("support library AARs would land un-jetified: " + legacy
          + " (exclude com.android.support:* / android.arch.*:* from the dependency that brings them)");
    }

    // 0. jetifier
    aars = jetify(aars, build.resolve("jetified"));

    // 1. classes
    for (Path aar : aars) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            extractJar(z.getInputStream(e), classes);
          }
        }
      }
    }

    // 2. resources. Library res are re-extracted/compiled only when the set of AARs changes.
    String aarList = aars.stream().map(p -> p.getFileName() + ":" + p.toFile().length())
        .collect(Collectors.joining("\n"));
    Path stamp = work.resolve("aars.list");
    boolean fresh = Files.exists(stamp) && Files.readString(stamp).equals(aarList);
    Set<String> definedAttrs = new HashSet<>();
    Map<String, Set<String>> libSymbols = new TreeMap<>(); // library package -> its R.txt lines
    List<Path> flats = new ArrayList<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path flat = work.resolve(name + ".flata");
      Path resOut = work.resolve(name);
      boolean hasRes = false;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        ZipEntry m = z.getEntry("AndroidManifest.xml");
        Matcher pm = PKG.matcher(new String(z.getInputStream(m).readAllBytes(), "UTF-8"));
        ZipEntry rtxt = z.getEntry("R.txt");
        if (pm.find() && rtxt != null && rtxt.getSize() > 0) {
          String txt = new String(z.getInputStream(rtxt).readAllBytes(), "UTF-8");
          libSymbols.computeIfAbsent(pm.group(1), k -> new LinkedHashSet<>()).addAll(txt.lines().toList());
        }
        for (ZipEntry e : Collections.list(z.entries())) {
          if (!e.isDirectory() && e.getName().startsWith("res/")) hasRes = true;
        }
        if (hasRes && !fresh) {
          deleteTree(resOut);
          Map<String, byte[]> res = new LinkedHashMap<>();
          for (ZipEntry e : Collections.list(z.entries())) {
            if (!e.isDirectory() && e.getName().startsWith("res/")) {
              res.put(e.getName(), z.getInputStream(e).readAllBytes());
            }
          }
          // aapt2 10 predates <macro> (used by material >= 1.5): inline them
          Map<String, String> macros = new HashMap<>();
          res.replaceAll((n, d) -> isValues(n) ? takeMacros(d, macros) : d);
          for (Map.Entry<String, byte[]> r : res.entrySet()) {
            byte[] data = r.getValue();
            if (r.getKey().endsWith(".xml")) data = expandMacros(data, macros);
            if (isValues(r.getKey())) data = dedupeAttrs(data, definedAttrs);
            Path out = resOut.resolve(r.getKey());
            Files.createDirectories(out.getParent());
            Files.write(out, data);
          }
          run("aapt2", "compile", "--dir", resOut.resolve("res").toString(), "-o", flat.toString());
        }
      }
      if (hasRes) flats.add(flat);
    }
    Files.writeString(stamp, aarList);

    Path appFlat = work.resolve("app.flata");
    run("aapt2", "compile", "--dir", appRes.toString(), "-o", appFlat.toString());

    // framework resources: Debian's android-framework-res (API 29), the AndroidX versions in the pom
    // need no newer android:attr (androidx.core >= 1.7 would need lStar, API 31)
    if (!Files.isRegularFile(fwApk)) {
      throw new IllegalStateException(fwApk + " missing: apt-get install -y aapt android-framework-res");
    }

    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(),
        "--manifest", manifest.toString(), "-I", fwApk.toString(), "--auto-add-overlay",
        "--java", gen.toString()));
    Path symbols = build.resolve("R.txt");
    link.addAll(List.of("--output-text-symbols", symbols.toString()));
    if (!extraApp.isEmpty()) link.addAll(List.of("--extra-packages", extraApp));
    Collections.reverse(flats); // overlays: the last one wins
    for (Path f : flats) link.addAll(List.of("-R", f.toString()));
    link.addAll(List.of("-R", appFlat.toString()));
    // resources that the code names by number keep that number
    Path stableIds = base.resolve("src/main/stable-ids.txt");
    if (Files.isRegularFile(stableIds)) link.addAll(List.of("--stable-ids", stableIds.toString()));
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString()));
    run(link.toArray(new String[0]));

    // Library R classes hold only the symbols of their own R.txt (as AGP does), with the final IDs;
    // a full copy of the app R per library (aapt2 --extra-packages) gets very large.
    Map<String, String> ids = new HashMap<>();
    for (String l : Files.readAllLines(symbols)) {
      String[] f = l.split(" ", 4); // int|int[] type name value
      ids.put(f[1] + " " + f[2], f[3]);
    }
    for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
      Map<String, StringBuilder> types = new TreeMap<>();
      Set<String> seen = new HashSet<>(); // AARs sharing a package list the same symbols
      for (String l : lib.getValue()) {
        String[] f = l.split(" ", 4);
        String id = f.length == 4 ? ids.get(f[1] + " " + f[2]) : null;
        if (id == null || !seen.add(f[1] + " " + f[2])) continue;
        types.computeIfAbsent(f[1], k -> new StringBuilder())
            .append("    public static final ").append(f[0]).append(' ').append(f[2])
            .append(" = ").append(id).append(";\n");
      }
      StringBuilder src = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
      types.forEach((type, body) -> src.append("  public static final class ").append(type)
          .append(" {\n").append(body).append("  }\n"));
      Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, src.append("}\n"));
    }

    // 3. Robolectric build-system API file (read from the test class path)
    Matcher am = PKG.matcher(Files.readString(manifest));
    am.find();
    Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toString());
    p.setProperty("android_resource_apk", apk.toString());
    p.setProperty("android_custom_package", am.group(1));
    try (OutputStream o = Files.newOutputStream(cfg)) {
      p.store(o, "generated by src/build/AndroidPrep.java");
    }
    // 4. kotlinc plugins
    Path kp = build.resolve("kotlin-plugins");
    if (Files.isDirectory(kp)) {
      try (Stream<Path> s = Files.list(kp)) {
        for (Path jar : s.filter(j -> j.toString().endsWith(".jar")).collect(Collectors.toList())) {
          unshade(jar, build.resolve("kotlinc-plugins").resolve(jar.getFileName()));
        }
      }
    }

    System.out.println("[AndroidPrep] " + aars.size() + " AARs, " + flats.size()
        + " with res, R for " + libSymbols.size() + " library packages -> " + apk
        + "; " + DUPLICATES.size() + " duplicate class-path entries skipped (first AAR wins)");
  }

  /**
   * Rewrites every AAR that is not AndroidX itself with Jetifier's default mapping (as AGP's
   * android.enableJetifier): archives with AndroidX references are skipped, unmodified ones kept.
   * Outputs are cached in outDir while newer than their input.
   */
  static List<Path> jetify(List<Path> aars, Path outDir) throws IOException {
    Files.createDirectories(outDir);
    Map<Path, Path> out = new LinkedHashMap<>();
    Set<FileMapping> todo = new LinkedHashSet<>();
    for (Path aar : aars) {
      String n = aar.getFileName().toString();
      if (n.startsWith("androidx.") || n.startsWith("com.google.android.material.")) continue;
      Path to = outDir.resolve(n);
      out.put(aar, to);
      if (!Files.exists(to) || Files.getLastModifiedTime(to).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        Files.deleteIfExists(to);
        todo.add(new FileMapping(aar.toFile(), to.toFile()));
      }
    }
    if (!todo.isEmpty()) {
      long t0 = System.nanoTime();
      Processor processor = Processor.Companion.createProcessor4(
          ConfigParser.INSTANCE.loadDefaultConfig(),
          false,  // reversedMode
          false,  // rewritingSupportLib
          false,  // useFallbackIfTypeIsMissing: fail on unknown android.support types
          false,  // allowAmbiguousPackages
          true,   // stripSignatures
          null,   // dataBindingVersion
          TimestampsPolicy.Companion.getKEEP_PREVIOUS());
      // copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences
      var result = processor.transform2(todo, true, true);
      System.out.println("[AndroidPrep] jetifier: " + result.getNumberOfLibsModified() + " of "
          + todo.size() + " AARs rewritten in " + (System.nanoTime() - t0) / 1_000_000 + " ms");
    }
    List<Path> res = new ArrayList<>();
    for (Path aar : aars) {
      Path to = out.get(aar);
      // the original where the processor wrote no output
      res.add(to != null && Files.exists(to) ? to : aar);
    }
    return res;
  }

  /**
   * Compiler plugins on Maven Central (kotlin-parcelize-compiler) are built for the Gradle plugin's
   * kotlin-compiler-embeddable, where IntelliJ classes live in org.jetbrains.kotlin.com.intellij;
   * kotlin-maven-plugin runs the plain kotlin-compiler (com.intellij). Valid code compiles either
   * way, but reporting a parcelize diagnostic fails with NoClassDefFoundError
   * org/jetbrains/kotlin/com/intellij/psi/PsiElement: move those references back.
   */
  static void unshade(Path in, Path out) throws IOException {
    if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) >= 0) return;
    String shaded = "org/jetbrains/kotlin/com/intellij/";
    Remapper remapper = new Remapper() {
      @Override public String map(String name) {
        return name.startsWith(shaded) ? name.substring("org/jetbrains/kotlin/".length()) : name;
      }
    };
    Files.createDirectories(out.getParent());
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
         ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        byte[] data = zin.readAllBytes();
        if (e.getName().endsWith(".class")) {
          ClassWriter cw = new ClassWriter(0);
          new ClassReader(data).accept(new ClassRemapper(cw, remapper), 0);
          data = cw.toByteArray();
        }
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(data);
        zout.closeEntry();
      }
    }
  }

  /** Links each source file that the exclusion list does not name into dst (made anew each build). */
  static void linkSources(Path src, Path dst, Exclusions ex) throws IOException {
    deleteTree(dst);
    Files.createDirectories(dst);
    if (!Files.isDirectory(src)) return;
    int in = 0, out = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (ex.excludes(rel)) { out++; continue; }
        Path to = dst.resolve(rel);
        Files.createDirectories(to.getParent());
        Files.createSymbolicLink(to, f.toAbsolutePath());
        in++;
      }
    }
    System.out.println("[AndroidPrep] " + src + ": " + in + " in the build, " + out + " excluded");
  }

  /**
   * The exclusion list: one glob a line, relative to src/main/java, gitignore style: '*' within a
   * folder, '**' across folders, a pattern ending in '/' names a folder and all below it, '!'
   * brings back what an earlier line excluded, the last matching line wins; '#' starts a comment.
   */
  static final class Exclusions {
    final List<Pattern> patterns = new ArrayList<>();
    final List<Boolean> negated = new ArrayList<>();

    static Exclusions read(Path file) throws IOException {
      Exclusions ex = new Exclusions();
      for (String line : Files.readAllLines(file)) {
        String l = line.replaceAll("\\s+#.*$", "").trim();
        if (l.isEmpty() || l.startsWith("#")) continue;
        boolean neg = l.startsWith("!");
        if (neg) l = l.substring(1).trim();
        if (l.endsWith("/")) l = l + "**";
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < l.length(); i++) {
          char c = l.charAt(i);
          if (c == '*' && i + 1 < l.length() && l.charAt(i + 1) == '*') {
            // a "**/" folder segment also matches no folder at all
            if ((i == 0 || l.charAt(i - 1) == '/') && i + 2 < l.length() && l.charAt(i + 2) == '/') { re.append("(?:.*/)?"); i += 2; }
            else { re.append(".*"); i++; }
          }
          else if (c == '*') re.append("[^/]*");
          else if (c == '?') re.append("[^/]");
          else re.append(Pattern.quote(String.valueOf(c)));
        }
        ex.patterns.add(Pattern.compile(re.toString()));
        ex.negated.add(neg);
      }
      return ex;
    }

    boolean excludes(String rel) {
      boolean out = false;
      for (int i = 0; i < patterns.size(); i++) {
        if (patterns.get(i).matcher(rel).matches()) out = !negated.get(i);
      }
      return out;
    }
  }

  static boolean isLegacy(Path p) {
    String n = p.getFileName().toString();
    return n.startsWith("com.android.support.") || n.startsWith("android.arch.");
  }

  /** Unpacks a jar stream into dir; a file already provided by a higher-priority AAR wins. */
  static void extractJar(InputStream in, Path dir) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.startsWith("META-INF/MANIFEST") || n.endsWith("module-info.class")) continue;
      Path out = dir.resolve(n).normalize();
      if (!out.startsWith(dir)) continue;
      if (!SEEN.add(out)) { DUPLICATES.add(n); continue; }
      byte[] data = zin.readAllBytes();
      long time = e.getTime();
      // unchanged since an earlier build: keep the file and its mtime (no needless recompiles)
      if (Files.exists(out) && Files.size(out) == data.length
          && Files.getLastModifiedTime(out).toMillis() == time) continue;
      Files.createDirectories(out.getParent());
      Files.write(out, data);
      if (time > 0) Files.setLastModifiedTime(out, java.nio.file.attribute.FileTime.fromMillis(time));
    }
  }
  static final List<String> DUPLICATES = new ArrayList<>();
  static final Set<Path> SEEN = new HashSet<>();

  /**
   * aapt2 (unlike AGP's resource merger) fails when two libraries define the same attr
   * differently (e.g. attr/buttonGravity in appcompat-v7 28 vs androidx appcompat):
   * keep the first (highest priority) definition, turn later ones into references.
   */
  static byte[] dedupeAttrs(byte[] xml, Set<String> defined) throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml));
    boolean changed = false;
    NodeList nl = doc.getElementsByTagName("attr");
    List<Element> attrs = new ArrayList<>();
    for (int i = 0; i < nl.getLength(); i++) attrs.add((Element) nl.item(i));
    for (Element a : attrs) {
      String name = a.getAttribute("name");
      boolean strong = a.hasAttribute("format") || a.getElementsByTagName("*").getLength() > 0;
      if (!strong || name.startsWith("android:")) continue;
      if (defined.add(name)) continue;
      changed = true;
      if (a.getParentNode().getNodeName().equals("declare-styleable")) {
        Element ref = doc.createElement("attr");
        ref.setAttribute("name", name);
        a.getParentNode().replaceChild(ref, a);
      } else {
        a.getParentNode().removeChild(a);
      }
    }
    if (!changed) return xml;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    TransformerFactory.newInstance().newTransformer()
        .transform(new DOMSource(doc), new StreamResult(out));
    return out.toByteArray();
  }

  static boolean isValues(String name) {
    return name.matches("res/values[^/]*/[^/]+\\.xml");
  }

  static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);

  static byte[] takeMacros(byte[] xml, Map<String, String> macros) {
    String s = new String(xml, java.nio.charset.StandardCharsets.UTF_8);
    if (!s.contains("<macro")) return xml;
    Matcher m = MACRO.matcher(s);
    while (m.find()) macros.put(m.group(1), m.group(2).trim());
    return m.replaceAll("").getBytes(java.nio.charset.StandardCharsets.UTF_8);
  }

  static byte[] expandMacros(byte[] xml, Map<String, String> macros) {
    String s = new String(xml, java.nio.charset.StandardCharsets.UTF_8);
    for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
      s = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s)
          .replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
    }
    return s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
  }

  static void run(String... cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
