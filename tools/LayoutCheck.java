import com.sun.source.tree.CompilationUnitTree;
import com.sun.tools.javac.api.JavacTaskImpl;
import com.sun.tools.javac.api.JavacTool;
import com.sun.tools.javac.code.Flags;
import com.sun.tools.javac.code.Kinds;
import com.sun.tools.javac.code.Symbol;
import com.sun.tools.javac.code.Symbol.ClassSymbol;
import com.sun.tools.javac.code.Symbol.MethodSymbol;
import com.sun.tools.javac.code.Symbol.VarSymbol;
import com.sun.tools.javac.code.Type;
import com.sun.tools.javac.code.TypeTag;
import com.sun.tools.javac.code.Types;
import com.sun.tools.javac.model.JavacElements;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.JCTree.*;
import com.sun.tools.javac.tree.TreeInfo;
import com.sun.tools.javac.tree.TreeScanner;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Checks the layouts of src/main/res/layout against the code that inflates them, and the strings the code formats.
 *
 * It compiles the sources the build compiles (src/main/java less the pom's left-out list, stubs/, the generated R)
 * with javac's own attribution, then follows, across fields, parameters and returns, which layout each view the
 * code holds comes from: inflate, setContentView, a fragment's onCreateView, a holder's itemView, addView, a custom
 * view's own children in the layouts that name it, ButterKnife's generated binders. For every lookup of an id (depth first
 * as Android searches; children the code adds count in their place where added before the lookup in its method, else last) it
 * checks that the layouts the receiver can hold have the id, and for every view found that it has the type the code
 * casts it to (or assigns it to), that its parent gives the LayoutParams the code casts or sets, that the children and
 * the parent the code casts are of that type, and that a background the code changes exists. Text views the code taps
 * or shows as buttons and never fill (with a word, or a picture as background or beside the word) need a word of their
 * own. What the code taps, and the rows its adapters hand their
 * lists, lay out (at 1080x1920, by the attributes and children written) with a size inside the screen and show a word or a
 * picture; a PtrFrameLayout or SwipeRefreshLayout holds its content child. A method nothing calls (nor the framework: no
 * override, handler or constructor), and any method of a view of the code's own that no layout or code makes, fills, taps
 * and shows nothing. Every String.format / getString(id, args) gets as
 * many places for its arguments as the code passes, of fitting kinds. In the layouts the code shows, and the rows of lists:
 *  (a) a plain View, or a view of the code's own that measures as one (no onMeasure but View's, or one only handing over to
 *      it), at wrap_content along a LinearLayout takes all its room: the views after it, and the weighted ones, get none;
 *  (b) a row the code handles by its list's item, child or group click holds no view that takes focus as written (a
 *      button, check box, field, settable RatingBar or SeekBar, scroller, WebView, pager), which would take the row's click;
 *  (c) a group the code listens to in a row, named as the row's holder (container, holder, root, item, area or a word of
 *      the row's layout) and the row's one action, holds the row's picture and words, not leaving them beside it untapped;
 *  (d) a RecyclerView's row inflated in its list does not match the list's height (one row would fill it; a list at
 *      wrap_content then shows one row), unless the list lies across; ListView and GridView measure rows to their content;
 *  (e) a ListView or GridView is not measured without a bound (in a ScrollView or a list's row it shows one row), and no
 *      view before a list, or beside a weighted one, takes all its room;
 *  (f) an EditText the code reads (getText) has a hint: android:hint, or setHint in the code;
 *  (g) a LinearLayout lying across (no android:orientation, or horizontal) takes no full-width rows from the code (layouts whose
 *      root matches the width, the code setting no params of other width or a weight) in a loop (or in a method called in one),
 *      of two layouts, or beside children of its own: they lie side by side, the first taking the width, the others none or off its edge;
 *  (h) a strip the code shows and hides (setVisibility), named as a group (layout, container, area, group, panel, strip), is no
 *      childless line of 2dp or less while words the code fills lie beside it: they show when it is hidden;
 *  (i) an error or retry view (no list; its id or class says err, error, retry, reload or fail; not in a layout so named) that
 *      the code shows (VISIBLE), and hides only in methods that can show it, is hidden as written: else it shows over the page;
 *  (j) no two lists share a column by weight: each would show a part of its rows, and one left empty would keep its part;
 *  (k) a view the code makes a ListView's header is not given height 0 (the list measures it with no bound: it shows all);
 *  (l) no word shown (a text or hint of a layout shown; a string the code names, not in a log line) is only its view's id or its string's name in
 *      words ("To pay" for to_pay), less the words that name a view's kind (text, tv, btn, button, layout ...); a word in capitals
 *      (VIP) is a word of its own.
 *  (m) a control whose tap listener names one action (its class, the method it names or calls: remove, submit, close, buy) shows
 *      no word of another (删除, 提交, 关闭, 购买 ...);
 *  (n) on a screen (no row, dialog or popup, nor a view the code makes and adds to one), what is tapped has its word or picture (a
 *      background picture too), and a size, as the screen starts: one the code sets only on a condition (an if without else, a case;
 *      not an if only checking that a local receiver is not null, nor one on a boolean every caller passes as the same constant) or in
 *      a method that does not run as the screen starts is none
 *      (for a text view, a constant word: a literal or string resource, a format of one; data, a name or a count, fills a field, and so
 *      does a loaded picture, a bitmap or drawable passed in); a view hidden as written that the code shows only in blocks setting
 *      its word is not blank when shown;
 *      a check box or switch the code listens to (or a picture it switches: open, check, switch ...) has a word of its own or beside it;
 *  (o) on a screen, a view the code shows (VISIBLE) only later or on a condition, neither showing nor hiding it as the screen
 *      starts (hiding it elsewhere only where it can show it, or on a tap), is hidden as written; a childless container the code
 *      shows or hides holds the words it is for: those its code looks up named by its last word (error, wifi), the controls whose
 *      own tap listener hides it; of a toggle pair (each shown in a block where the other is hidden) one starts hidden, the other may show.
 *      A helper's choice on a boolean its caller passes as a constant counts as its caller's, per call. Not reported: a view the code
 *      enables or disables as the screen starts; one shown under a condition whose opposite (the else of an if on it) gives it its word
 *      or picture; one shown only under ifs that hold as its objects start (a boolean field, or a getter returning one, at its
 *      initialiser, and checks that an object is there); one set only in the branches of if chains (each branch setting it) whose
 *      conditions are its method's parameters (a mode the caller picks), or shown again on every path of another method or case
 *      (after a hide on a condition), when as written it is as a branch showing it leaves it. A container's last word is what it is
 *      for (tip, hint name a kind of words); one set only on a list's last row (position == count - 1) is a separator;
 *  (p) no column (a vertical LinearLayout) named as a bar (title, bar, header) holds a back control (返回, back) and a title: they
 *      stack instead of lying in one row (a page's own column holding them is a note).
 *  (q) on a screen, no text, field, picture or plain view visible as written, with a size (a picture: any), is blank (no word, hint,
 *      picture, background or child) while nothing the code does finds it in its layout: a stray copy of another layout's view. A layout
 *      the code looks up in for each object made at a site (a view of its own on several screens) is checked per object; a spacer
 *      (weighted) or a line of 2dp or less is no blank, nor a view whose id the code looks up on a view it does not follow to a layout;
 *      nor is a row (a group below the root) with a size whose children show nothing;
 *  (r) no control with a word (a text, a field's hint) that nothing looks up stands in a layout where the code listens to another view
 *      with that word, or reads another field: a stray second copy (per object, as (q));
 *  (t) a text the code fills and shows (VISIBLE) on a screen lays out with a size at 1080x1920 (a view of the code's own holding the
 *      children it adds counts as filled).
 * The rows of (d) are also those of advrecyclerview's expandable adapters (groups and children) in the list they are wrapped for.
 *
 * Run `mvn -q -o test-compile` and `mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first, then
 * from the project's root:
 *   java -Xmx7g --add-exports jdk.compiler/com.sun.tools.javac.api=ALL-UNNAMED \
 *        --add-exports jdk.compiler/com.sun.tools.javac.code=ALL-UNNAMED \
 *        --add-exports jdk.compiler/com.sun.tools.javac.model=ALL-UNNAMED \
 *        --add-exports jdk.compiler/com.sun.tools.javac.tree=ALL-UNNAMED \
 *        --add-exports jdk.compiler/com.sun.tools.javac.util=ALL-UNNAMED tools/LayoutCheck.java [-v]
 * It prints each finding, then the notes (ids the code goes on without: it checks them for null, never uses them, or
 * another of its paths finds them), then a summary; -v also prints the lookups whose receiver it could not follow.
 * LC_DEBUG=text prints the evaluations of methods (and the lookups at sites) whose name holds the text; LC_NODE=text
 * prints what the analysis found each field, content and attachment whose key holds the text to hold; LC_DEM=text, what the code
 * does with each view whose key ("W:layout:index") holds the text.
 */
public class LayoutCheck {
    static final String ROOT = ".";
    static boolean verbose;

    static JavacTaskImpl task;
    static Types types;
    static JavacElements elements;

    // ------------------------------------------------------------------ resources

    static final Map<Integer, String> LAYOUT_BY_VALUE = new HashMap<>();
    static final Map<Integer, String> ID_BY_VALUE = new HashMap<>();
    static final Map<Integer, String> STRING_BY_VALUE = new HashMap<>();
    static final Map<String, String> STRINGS = new HashMap<>();   // name -> text
    static final Map<String, String> STRING_FILE = new HashMap<>();

    static void loadR() throws Exception {
        Path r = Paths.get(ROOT, "target/generated-sources/r/com/obdera/accmobile/R.java");
        String cls = null;
        Pattern inner = Pattern.compile("public static final class (\\w+)");
        Pattern field = Pattern.compile("public static final int (\\w+)=0x([0-9a-fA-F]+);");
        for (String line : Files.readAllLines(r)) {
            Matcher m = inner.matcher(line);
            if (m.find()) {
                cls = m.group(1);
                continue;
            }
            m = field.matcher(line);
            if (m.find()) {
                int v = (int) Long.parseLong(m.group(2), 16);
                if ("layout".equals(cls)) LAYOUT_BY_VALUE.put(v, m.group(1));
                else if ("id".equals(cls)) ID_BY_VALUE.put(v, m.group(1));
                else if ("string".equals(cls)) STRING_BY_VALUE.put(v, m.group(1));
            }
        }
    }

    static Document parseXml(File f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(false);
        return dbf.newDocumentBuilder().parse(f);
    }

    static void loadStrings() throws Exception {
        File dir = new File(ROOT, "src/main/res/values");
        for (File f : Objects.requireNonNull(dir.listFiles())) {
            if (!f.getName().endsWith(".xml")) continue;
            Document d = parseXml(f);
            org.w3c.dom.NodeList nl = d.getElementsByTagName("string");
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                STRINGS.put(e.getAttribute("name"), e.getTextContent());
                STRING_FILE.put(e.getAttribute("name"), f.getName());
            }
        }
    }

    // ------------------------------------------------------------------ layouts

    /** One view of a layout with its includes expanded. */
    static final class El {
        int idx;
        String tag;           // as written (the class attribute for <view>)
        ClassSymbol cls;      // null for merge, include-less unknowns, fragment
        String id;            // name, or null
        String file;          // layout file the element is written in
        boolean background, text;
        String stubLayout;    // a ViewStub's android:layout
        Element x, inc;       // as written, and the include naming its layout
        String w;             // "W:layout:index"
        El parent;
        final List<El> kids = new ArrayList<>();
    }

    static final class Layout {
        String name;
        final List<El> els = new ArrayList<>();   // pre-order
    }

    static final Map<String, Element> LAYOUT_XML = new TreeMap<>();
    static final Map<String, Layout> LAYOUTS = new HashMap<>();
    static final Map<ClassSymbol, List<String>> TAG_USES = new HashMap<>();   // class -> "W:layout:idx"

    static void loadLayoutXml() throws Exception {
        File dir = new File(ROOT, "src/main/res/layout");
        for (File f : Objects.requireNonNull(dir.listFiles())) {
            if (f.getName().endsWith(".xml"))
                LAYOUT_XML.put(f.getName().substring(0, f.getName().length() - 4), parseXml(f).getDocumentElement());
        }
    }

    static Layout layout(String name) {
        Layout l = LAYOUTS.get(name);
        if (l != null || !LAYOUT_XML.containsKey(name)) return l;
        l = new Layout();
        l.name = name;
        LAYOUTS.put(name, l);
        addEl(l, LAYOUT_XML.get(name), null, name, null, new HashSet<>(Collections.singleton(name)));
        return l;
    }

    static String idName(String v) {
        if (v == null || v.isEmpty()) return null;
        if (v.startsWith("@+id/")) return v.substring(5);
        if (v.startsWith("@id/")) return v.substring(4);
        return "android:" + v.replaceFirst("^@\\+?android:id/", "");
    }

    static void addEl(Layout l, Element x, El parent, String file, String idOverride, Set<String> seen) {
        String tag = x.getTagName();
        if (tag.equals("include")) {
            String inc = x.getAttribute("layout").replaceFirst("^@layout/", "");
            Element ix = LAYOUT_XML.get(inc);
            if (ix == null || seen.contains(inc)) return;
            Set<String> s2 = new HashSet<>(seen);
            s2.add(inc);
            String id = x.getAttribute("android:id");
            if (ix.getTagName().equals("merge")) {
                for (Element c : children(ix)) addEl(l, c, parent, inc, null, s2);
            } else {
                int i = l.els.size();
                addEl(l, ix, parent, inc, id.isEmpty() ? null : idName(id), s2);
                if (l.els.size() > i) l.els.get(i).inc = x;
            }
            return;
        }
        if (tag.equals("requestFocus") || tag.equals("tag")) return;
        El e = new El();
        e.idx = l.els.size();
        e.tag = tag.equals("view") ? x.getAttribute("class") : tag;
        e.file = file;
        e.id = idOverride != null ? idOverride : idName(x.getAttribute("android:id"));
        e.background = !x.getAttribute("android:background").isEmpty();
        e.text = !x.getAttribute("android:text").isEmpty();
        if (!x.getAttribute("android:layout").isEmpty()) e.stubLayout = x.getAttribute("android:layout").replaceFirst("^@layout/", "");
        e.parent = parent;
        e.x = x;
        e.w = "W:" + l.name + ":" + e.idx;
        if (!tag.equals("merge") && !tag.equals("fragment")) {
            e.cls = tagClass(e.tag);
            if (e.cls != null) TAG_USES.computeIfAbsent(e.cls, k -> new ArrayList<>()).add("W:" + l.name + ":" + e.idx);
        }
        l.els.add(e);
        if (parent != null) parent.kids.add(e);
        for (Element c : children(x)) addEl(l, c, e, file, null, seen);
    }

    static List<Element> children(Element x) {
        List<Element> out = new ArrayList<>();
        for (Node n = x.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static final Map<String, ClassSymbol> TAG_CLASS = new HashMap<>();

    static ClassSymbol tagClass(String tag) {
        if (TAG_CLASS.containsKey(tag)) return TAG_CLASS.get(tag);
        ClassSymbol c = null;
        if (tag.contains(".")) {
            c = cls(tag.replace('$', '.'));
        } else {
            for (String p : new String[]{"android.widget.", "android.view.", "android.webkit."}) {
                c = cls(p + tag);
                if (c != null) break;
            }
        }
        TAG_CLASS.put(tag, c);
        return c;
    }

    static final Map<String, ClassSymbol> CLS = new HashMap<>();

    static ClassSymbol cls(String name) {
        if (CLS.containsKey(name)) return CLS.get(name);
        ClassSymbol c = null;
        try {
            c = (ClassSymbol) elements.getTypeElement(name);
        } catch (Exception ex) {
            c = null;
        }
        CLS.put(name, c);
        return c;
    }

    // ------------------------------------------------------------------ sources

    static final Map<MethodSymbol, JCMethodDecl> METHODS = new HashMap<>();
    static final Map<ClassSymbol, JCClassDecl> CLASSES = new HashMap<>();
    static final Map<JCTree, JCCompilationUnit> UNIT_OF = new IdentityHashMap<>();
    static final Map<ClassSymbol, List<ClassSymbol>> CONCRETE_SUBS = new HashMap<>();
    static final Map<JCTree, JCTree> PARENT = new IdentityHashMap<>();
    static final Map<String, ClassSymbol> BINDERS = new HashMap<>();   // target flat name -> $$ViewBinder class
    static final Set<JCTree> CHECKED_CASTS = Collections.newSetFromMap(new IdentityHashMap<>());
    static final Set<Symbol> RETURNED = new HashSet<>();   // variables a method hands back
    static final Set<Symbol> READ = new HashSet<>();       // variables the code reads somewhere
    static final Set<Symbol> CALLED = new HashSet<>();     // methods the code calls somewhere (or names: this::m)

    static List<File> sources() throws Exception {
        String pom = new String(Files.readAllBytes(Paths.get(ROOT, "pom.xml")), StandardCharsets.UTF_8);
        int a = pom.indexOf("LEFT-OUT"), b = pom.indexOf("END LEFT-OUT");
        Set<String> excluded = new HashSet<>();
        Matcher m = Pattern.compile("<exclude>([^<]+)</exclude>").matcher(pom.substring(a, b));
        while (m.find()) excluded.add(m.group(1));
        List<File> out = new ArrayList<>();
        for (String d : new String[]{"src/main/java", "stubs", "target/generated-sources/r"}) {
            Path base = Paths.get(ROOT, d);
            try (Stream<Path> s = Files.walk(base)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    if (!p.toString().endsWith(".java")) continue;
                    String rel = base.relativize(p).toString();
                    if (d.equals("src/main/java") && excluded.contains(rel)) continue;
                    out.add(p.toFile());
                }
            }
        }
        return out;
    }

    static String classpath() throws Exception {
        List<String> cp = new ArrayList<>();
        for (String e : new String(Files.readAllBytes(Paths.get(ROOT, "target/cp.txt")), StandardCharsets.UTF_8).trim().split(":"))
            if (e.endsWith(".jar")) cp.add(e);
        File aars = new File(ROOT, "target/aars");
        for (File d : Objects.requireNonNull(aars.listFiles())) {
            if (!d.isDirectory() || d.getName().startsWith("androidx.test")) continue;
            if (new File(d, "classes.jar").exists()) cp.add(new File(d, "classes.jar").getPath());
            File libs = new File(d, "libs");
            if (libs.isDirectory())
                for (File j : Objects.requireNonNull(libs.listFiles())) if (j.getName().endsWith(".jar")) cp.add(j.getPath());
        }
        return String.join(":", cp);
    }

    static List<JCCompilationUnit> compile() throws Exception {
        JavacTool tool = JavacTool.create();
        DiagnosticCollector<JavaFileObject> diags = new DiagnosticCollector<>();
        StandardJavaFileManager fm = tool.getStandardFileManager(diags, null, StandardCharsets.UTF_8);
        new File(ROOT, "target/no-sourcepath").mkdirs();
        List<String> opts = Arrays.asList("-proc:none", "-source", "8", "-target", "8", "-encoding", "UTF-8", "-nowarn",
                "-Xlint:-options", "-implicit:none", "-cp", classpath(), "-sourcepath", ROOT + "/target/no-sourcepath");
        task = (JavacTaskImpl) tool.getTask(null, fm, diags, opts, null, fm.getJavaFileObjectsFromFiles(sources()));
        List<JCCompilationUnit> units = new ArrayList<>();
        for (CompilationUnitTree u : task.parse()) units.add((JCCompilationUnit) u);
        task.analyze();
        long errors = diags.getDiagnostics().stream().filter(d -> d.getKind() == javax.tools.Diagnostic.Kind.ERROR).count();
        if (errors > 0) {
            diags.getDiagnostics().stream().filter(d -> d.getKind() == javax.tools.Diagnostic.Kind.ERROR).limit(5)
                    .forEach(d -> System.err.println(d));
            throw new IllegalStateException(errors + " compile errors");
        }
        types = Types.instance(task.getContext());
        elements = JavacElements.instance(task.getContext());
        return units;
    }

    static void index(List<JCCompilationUnit> units) {
        List<ClassSymbol> all = new ArrayList<>();
        for (JCCompilationUnit u : units) {
            new TreeScanner() {
                final Deque<JCTree> stack = new ArrayDeque<>();

                @Override
                public void scan(JCTree t) {
                    if (t == null) return;
                    if (!stack.isEmpty()) PARENT.put(t, stack.peek());
                    UNIT_OF.put(t, u);
                    stack.push(t);
                    super.scan(t);
                    stack.pop();
                }

                @Override
                public void visitClassDef(JCClassDecl c) {
                    if (c.sym != null) {
                        CLASSES.put(c.sym, c);
                        all.add(c.sym);
                        String n = c.sym.flatName().toString();
                        if (n.endsWith("$$ViewBinder")) BINDERS.put(n.substring(0, n.length() - 12), c.sym);
                    }
                    super.visitClassDef(c);
                }

                @Override
                public void visitMethodDef(JCMethodDecl m) {
                    if (m.sym != null && m.body != null) {
                        METHODS.put(m.sym, m);
                        // casts of what the method asked about with instanceof
                        new TreeScanner() {
                            @Override
                            public void visitReturn(JCReturn t) {
                                JCExpression x = t.expr;
                                while (x instanceof JCParens || x instanceof JCTypeCast)
                                    x = x instanceof JCParens ? ((JCParens) x).expr : ((JCTypeCast) x).expr;
                                Symbol s = x == null ? null : TreeInfo.symbol(x);
                                if (s instanceof VarSymbol) RETURNED.add(s);
                            }
                        }.scan(m.body);
                        Set<String> asked = new HashSet<>();
                        List<JCTypeCast> casts = new ArrayList<>();
                        new TreeScanner() {
                            @Override
                            public void visitTypeTest(JCInstanceOf t) {
                                asked.add(TreeInfo.skipParens(t.expr).toString());
                                super.visitTypeTest(t);
                            }

                            @Override
                            public void visitTypeCast(JCTypeCast t) {
                                casts.add(t);
                                super.visitTypeCast(t);
                            }
                        }.scan(m.body);
                        for (JCTypeCast t : casts) if (asked.contains(TreeInfo.skipParens(t.expr).toString())) CHECKED_CASTS.add(t);
                    }
                    super.visitMethodDef(m);
                }
            }.scan(u);
        }
        for (JCCompilationUnit u : units) {
            new TreeScanner() {
                @Override
                public void visitAssign(JCAssign t) {
                    // the target is written, not read (its receiver is read)
                    if (t.lhs instanceof JCFieldAccess) scan(((JCFieldAccess) t.lhs).selected);
                    else if (!(t.lhs instanceof JCIdent)) scan(t.lhs);
                    scan(t.rhs);
                }

                @Override
                public void visitIdent(JCIdent t) {
                    if (t.sym instanceof VarSymbol) READ.add(t.sym);
                }

                @Override
                public void visitApply(JCMethodInvocation t) {
                    if (TreeInfo.symbol(t.meth) instanceof MethodSymbol) CALLED.add(TreeInfo.symbol(t.meth));
                    super.visitApply(t);
                }

                @Override
                public void visitReference(JCMemberReference t) {
                    if (t.sym instanceof MethodSymbol) CALLED.add(t.sym);
                    super.visitReference(t);
                }

                @Override
                public void visitSelect(JCFieldAccess t) {
                    if (t.sym instanceof VarSymbol) READ.add(t.sym);
                    super.visitSelect(t);
                }
            }.scan(u);
        }
        for (ClassSymbol c : all) {
            if ((c.flags() & (Flags.ABSTRACT | Flags.INTERFACE)) != 0 || c.name.isEmpty()) continue;
            for (Type t : types.closure(c.type)) {
                CONCRETE_SUBS.computeIfAbsent((ClassSymbol) t.tsym, k -> new ArrayList<>()).add(c);
            }
        }
    }

    // ------------------------------------------------------------------ the analysis state

    static final Map<String, Set<String>> NODES = new HashMap<>();
    static boolean changed;

    static Set<String> node(String k) {
        return NODES.getOrDefault(k, Collections.emptySet());
    }

    static void addAll(String k, Set<String> v) {
        if (v.isEmpty()) return;
        Set<String> s = NODES.computeIfAbsent(k, x -> new HashSet<>());
        if (s.addAll(v)) changed = true;
    }

    /** A lookup site: the (receiver token, id) pairs the code looks up there. */
    static final class Lookup {
        String site;
        final Set<String> pairs = new HashSet<>();
        final Set<String> unresolved = new TreeSet<>();   // ids looked up on receivers not followed
        boolean guarded, optional;
        String want;   // the type the code takes the view as
    }

    static final Map<String, Lookup> LOOKUPS = new TreeMap<>();
    static final Map<String, Set<String>> UNRESOLVED = new TreeMap<>();   // site -> ids
    /** token -> demand -> sites */
    static final Map<String, Map<String, Set<String>>> DEMANDS = new HashMap<>();
    static final Map<String, Set<String>> FORMATS = new TreeMap<>();   // site -> string name + "|" + arg kinds
    static final Set<Symbol> NULL_CHECKED = new HashSet<>();
    static final Map<String, Set<String>> STRING_REFS = new HashMap<>();    // string -> where the code names it
    static final Map<String, Set<String>> STRING_SHOWN = new HashMap<>();   // the same, less constants' assignments and log lines
    static final Map<String, Set<String>> FORMATTED_AT = new HashMap<>();   // string -> those of them a format call takes

    /** Demands on the views one evaluation can hold: the code's paths pick one of them. */
    static void demand(Set<String> tokens, String d, String site) {
        Set<String> g = new TreeSet<>();
        for (String t : tokens) {
            demand(t, d, site);
            g.add(unq(t));
        }
        if (g.size() > 1) GROUPS.computeIfAbsent(d + "|" + site, k -> new HashSet<>()).add(String.join("\t", g));
    }

    static final Map<String, Set<String>> GROUPS = new HashMap<>();
    static final Map<String, Set<String>> BRANCHES = new HashMap<>();   // "shown|block", "hidden|block" -> views set so there
    static final Map<JCIf, Set<String>> IF_K = new HashMap<>();   // an if on a boolean -> the constants it was found to hold ("?": other)
    static final Map<String, Map<String, Set<String>>> MODES = new HashMap<>();   // an if chain -> "S"/"H" + its branch -> views shown/hidden there

    static void demand(String token, String d, String site) {
        token = unq(token);
        DEMANDS.computeIfAbsent(token, k -> new HashMap<>()).computeIfAbsent(d, k -> new TreeSet<>()).add(site);
    }

    // ------------------------------------------------------------------ evaluation

    static final class Ctx {
        ClassSymbol k;          // the class of `this`, or null
        String self;            // the object `this` is: its class, with the site it was made at if that matters
        MethodSymbol method;    // the method run
        Ctx outer;              // the context an inner or anonymous class was made in
        Map<Symbol, Set<String>> locals = new HashMap<>();   // null where no path reaches
        final Set<String> rets = new HashSet<>();
    }

    static Map<String, Set<String>> memo = new HashMap<>();
    static final Set<String> IN_PROGRESS = new HashSet<>();
    static final Map<Symbol, Integer> SYM_NO = new HashMap<>();

    static int symNo(Symbol s) {
        return SYM_NO.computeIfAbsent(s, x -> SYM_NO.size());
    }

    static String site(JCTree t) {
        JCCompilationUnit u = UNIT_OF.get(t);
        if (u == null) return "?";
        String f = u.sourcefile.getName();
        int i = f.indexOf("/src/main/java/");
        if (i < 0) i = f.indexOf("/stubs/");
        f = i >= 0 ? f.substring(i + 1) : f;
        return f + ":" + u.lineMap.getLineNumber(TreeInfo.getStartPos(t));
    }

    static Set<String> evalMethod(MethodSymbol m, ClassSymbol k, Ctx outer, List<Set<String>> args) {
        return evalMethod(m, k, k == null ? null : k.flatName().toString(), outer, args);
    }

    static Set<String> evalMethod(MethodSymbol m, ClassSymbol k, String self, Ctx outer, List<Set<String>> args) {
        JCMethodDecl md = METHODS.get(m);
        if (md == null) return Collections.emptySet();
        if ((m.flags() & Flags.STATIC) != 0) {
            k = null;
            self = null;
        }
        String key = symNo(m) + "|" + (self == null ? "" : self) + "|"
                + (outer == null ? "" : System.identityHashCode(outer)) + "|" + sorted(args);
        Set<String> done = memo.get(key);
        if (done != null) return done;
        if (DEBUG != null && (m.owner.flatName() + "." + m.name).contains(DEBUG) && !args.isEmpty())
            System.err.println("eval " + m.owner.flatName() + "." + m + " in " + self + " args " + sorted(args) + " from " + CALLER);
        if (!IN_PROGRESS.add(key)) return Collections.emptySet();
        Ctx c = new Ctx();
        c.k = k;
        c.self = self;
        c.method = m;
        c.outer = outer;
        for (int i = 0; i < md.params.size(); i++) {
            Set<String> a = i < args.size() ? args.get(i) : Collections.emptySet();
            if (m.isVarArgs() && i == md.params.size() - 1 && args.size() > i + 1) {
                a = new HashSet<>();
                for (Set<String> x : args.subList(i, args.size())) a.addAll(x);
            }
            if (!a.isEmpty()) c.locals.put(md.params.get(i).sym, new HashSet<>(a));
        }
        seed(m, md, c);
        runBody(md.body, c);
        if (c.k != null && m.name.contentEquals("onCreateView") && isA(c.k, FRAGMENTS))
            addAll(contentKey(c.self), c.rets);
        // the rows an adapter hands its list
        if (c.k != null && m.name.toString().matches("getView|getGroupView|getChildView|onCreate(Group|Child)?ViewHolder")
                && isA(c.k, "android.widget.Adapter", "android.widget.ExpandableListAdapter", "android.support.v7.widget.RecyclerView.Adapter",
                "com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemAdapter"))
            for (String t : c.rets)
                for (String r : t.startsWith("S:") ? node("CONTENT:" + t.substring(2)) : Collections.singleton(t))
                    if (r.startsWith("W:")) {
                        demand(r, m.name.toString().matches("onCreate(Group|Child)ViewHolder") ? "expandable row" : "row", site(md));   // measured as a row only
                        addAll("ROWS:" + c.self + ":" + m.name, Collections.singleton(unq(r)));
                    }
        IN_PROGRESS.remove(key);
        memo.put(key, c.rets);
        return c.rets;
    }

    static String sorted(List<Set<String>> args) {
        StringBuilder b = new StringBuilder();
        for (Set<String> a : args) b.append(new TreeSet<>(a)).append(';');
        return b.toString();
    }

    static final String[] FRAGMENTS = {"android.app.Fragment", "android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"};

    static boolean isA(ClassSymbol c, String... names) {
        if (c == null) return false;   // a view whose class is not known is none of them
        for (String n : names) {
            ClassSymbol s = cls(n);
            if (s != null && c.isSubClass(s, types)) return true;
        }
        return false;
    }

    /** What the framework hands a callback it calls. */
    static void seed(MethodSymbol m, JCMethodDecl md, Ctx c) {
        if (c.k == null || md.params.isEmpty()) return;
        String n = m.name.toString();
        if (n.equals("onViewCreated") && isA(c.k, FRAGMENTS)) {
            put(c, md.params.get(0).sym, node(contentKey(c.self)));
        } else if (n.equals("onBindViewHolder") || n.equals("onViewRecycled") || n.equals("onViewAttachedToWindow")) {
            MethodSymbol create = findMethod(c.k, "onCreateViewHolder", 2);
            if (create != null) put(c, md.params.get(0).sym, evalMethod(create, c.k, c.self, null, Collections.emptyList()));
        }
    }

    static MethodSymbol findMethod(ClassSymbol k, String name, int params) {
        for (ClassSymbol c = k; c != null; c = superOf(c)) {
            for (Symbol s : c.getEnclosedElements())
                if (s instanceof MethodSymbol && s.name.contentEquals(name) && ((MethodSymbol) s).params().size() == params
                        && METHODS.containsKey(s)) return (MethodSymbol) s;
        }
        return null;
    }

    static ClassSymbol superOf(ClassSymbol c) {
        Type t = c.getSuperclass();
        return t != null && t.tsym instanceof ClassSymbol ? (ClassSymbol) t.tsym : null;
    }

    /** Sets a local (the code's assignment replaces what it held). */
    static void put(Ctx c, Symbol s, Set<String> v) {
        if (c.locals != null) c.locals.put(s, v.isEmpty() ? Collections.emptySet() : new HashSet<>(v));
    }

    static Map<Symbol, Set<String>> join(Map<Symbol, Set<String>> a, Map<Symbol, Set<String>> b) {
        if (a == null) return b == null ? null : new HashMap<>(b);
        if (b == null) return a;
        Map<Symbol, Set<String>> r = new HashMap<>(a);
        for (Map.Entry<Symbol, Set<String>> en : b.entrySet()) {
            Set<String> x = r.get(en.getKey());
            if (x == null) r.put(en.getKey(), en.getValue());
            else if (!x.containsAll(en.getValue())) {
                Set<String> u = new HashSet<>(x);
                u.addAll(en.getValue());
                r.put(en.getKey(), u);
            }
        }
        return r;
    }

    static Map<Symbol, Set<String>> copy(Map<Symbol, Set<String>> a) {
        return a == null ? null : new HashMap<>(a);
    }

    static void runBody(JCTree body, Ctx c) {
        new Exec(c).run(body);
    }

    /** Runs the statements of a body in order, following what each local holds along the paths (null: no path). */
    static final class Exec {
        final Ctx c;
        final Deque<List<Map<Symbol, Set<String>>>> breaks = new ArrayDeque<>();
        final Deque<List<Map<Symbol, Set<String>>>> continues = new ArrayDeque<>();

        Exec(Ctx c) {
            this.c = c;
        }

        void runAll(List<? extends JCTree> ts) {
            for (JCTree t : ts) run(t);
        }

        void run(JCTree t) {
            if (t == null || c.locals == null) return;
            switch (t.getTag()) {
                case BLOCK:
                    runAll(((JCBlock) t).stats);
                    break;
                case VARDEF: {
                    JCVariableDecl v = (JCVariableDecl) t;
                    put(c, v.sym, v.init != null ? ev(v.init, c) : Collections.emptySet());
                    break;
                }
                case EXEC:
                    ev(((JCExpressionStatement) t).expr, c);
                    break;
                case RETURN:
                    if (((JCReturn) t).expr != null) c.rets.addAll(ev(((JCReturn) t).expr, c));
                    c.locals = null;
                    break;
                case THROW:
                    ev(((JCThrow) t).expr, c);
                    c.locals = null;
                    break;
                case BREAK:
                    if (!breaks.isEmpty()) breaks.peek().add(c.locals);
                    c.locals = null;
                    break;
                case CONTINUE:
                    if (!continues.isEmpty()) continues.peek().add(c.locals);
                    c.locals = null;
                    break;
                case IF: {
                    JCIf i = (JCIf) t;
                    Set<String> k = ev(i.cond, c);   // a boolean the code holds as a constant its callers passed (K:), for way
                    if (TreeInfo.skipParens(i.cond) instanceof JCIdent || TreeInfo.skipParens(i.cond) instanceof JCFieldAccess)
                        IF_K.computeIfAbsent(i, x -> new HashSet<>()).add(k.size() == 1 && k.iterator().next().startsWith("K:") ? k.iterator().next() : "?");
                    Map<Symbol, Set<String>> before = copy(c.locals);
                    run(i.thenpart);
                    Map<Symbol, Set<String>> then = c.locals;
                    c.locals = before;
                    run(i.elsepart);
                    c.locals = join(then, c.locals);
                    break;
                }
                case SWITCH: {
                    JCSwitch sw = (JCSwitch) t;
                    ev(sw.selector, c);
                    Map<Symbol, Set<String>> entry = copy(c.locals);
                    breaks.push(new ArrayList<>());
                    Map<Symbol, Set<String>> cur = null;
                    boolean dflt = false;
                    for (JCCase k : sw.cases) {
                        dflt |= k.getExpressions().isEmpty();
                        c.locals = join(cur, entry);
                        runAll(k.stats);
                        cur = c.locals;
                    }
                    Map<Symbol, Set<String>> out = dflt ? cur : join(cur, entry);
                    for (Map<Symbol, Set<String>> b : breaks.pop()) out = join(out, b);
                    c.locals = out;
                    break;
                }
                case WHILELOOP:
                    loop(((JCWhileLoop) t).cond, null, ((JCWhileLoop) t).body, null, null);
                    break;
                case DOLOOP:
                    loop(((JCDoWhileLoop) t).cond, null, ((JCDoWhileLoop) t).body, null, null);
                    break;
                case FORLOOP: {
                    JCForLoop f = (JCForLoop) t;
                    runAll(f.init);
                    loop(f.cond, f.step, f.body, null, null);
                    break;
                }
                case FOREACHLOOP: {
                    JCEnhancedForLoop f = (JCEnhancedForLoop) t;
                    Set<String> elems = ev(f.expr, c);
                    loop(null, null, f.body, f.var.sym, elems);
                    break;
                }
                case LABELLED:
                    run(((JCLabeledStatement) t).body);
                    break;
                case SYNCHRONIZED:
                    ev(((JCSynchronized) t).lock, c);
                    run(((JCSynchronized) t).body);
                    break;
                case TRY: {
                    JCTry tr = (JCTry) t;
                    Map<Symbol, Set<String>> entry = copy(c.locals);
                    runAll(tr.resources);
                    run(tr.body);
                    Map<Symbol, Set<String>> out = c.locals;
                    for (JCCatch k : tr.catchers) {
                        c.locals = join(copy(entry), out);
                        if (c.locals == null) c.locals = new HashMap<>();
                        run(k.body);
                        out = join(out, c.locals);
                    }
                    if (tr.finalizer != null) {
                        boolean dead = out == null;
                        c.locals = out == null ? copy(entry) : out;
                        run(tr.finalizer);
                        if (dead) c.locals = null;
                    } else {
                        c.locals = out;
                    }
                    break;
                }
                default:
                    // local classes run as classes of their own; asserts and empty statements hold nothing
                    break;
            }
        }

        void loop(JCExpression cond, List<JCExpressionStatement> step, JCStatement body, Symbol var, Set<String> elems) {
            Map<Symbol, Set<String>> head = copy(c.locals);
            Map<Symbol, Set<String>> exit = null;
            List<Map<Symbol, Set<String>>> brk = new ArrayList<>();
            for (int round = 0; round < 4 && head != null; round++) {
                c.locals = copy(head);
                if (cond != null) ev(cond, c);
                exit = join(exit, c.locals);
                if (var != null) put(c, var, elems);
                breaks.push(brk);
                continues.push(new ArrayList<>());
                run(body);
                Map<Symbol, Set<String>> end = c.locals;
                for (Map<Symbol, Set<String>> k : continues.pop()) end = join(end, k);
                breaks.pop();
                c.locals = end;
                if (step != null) for (JCExpressionStatement s : step) ev(s.expr, c);
                Map<Symbol, Set<String>> next = join(copy(head), c.locals);
                if (next.equals(head)) break;
                head = next;
            }
            for (Map<Symbol, Set<String>> k : brk) exit = join(exit, k);
            c.locals = exit;
        }
    }

    /** Whether the expression is an argument, at any depth, of a call to a log (Logger, android.util.Log). */
    static boolean logged(JCTree e) {
        for (JCTree t = PARENT.get(e); t != null && !(t instanceof JCMethodDecl) && !(t instanceof JCClassDecl); t = PARENT.get(t)) {
            Symbol m = t instanceof JCMethodInvocation ? TreeInfo.symbol(((JCMethodInvocation) t).meth) : null;
            if (m != null && m.owner != null && (m.owner.name.contentEquals("Logger") || m.owner.getQualifiedName().contentEquals("android.util.Log")))
                return true;
        }
        return false;
    }

    static Set<String> constant(JCExpression e) {
        Type t = e.type;
        if (t == null) return null;
        Object v = t.constValue();
        if (!(v instanceof Integer)) return null;
        int i = (Integer) v;
        if (LAYOUT_BY_VALUE.containsKey(i)) return Collections.singleton("L:" + LAYOUT_BY_VALUE.get(i));
        if (ID_BY_VALUE.containsKey(i)) return Collections.singleton("I:" + ID_BY_VALUE.get(i));
        if (STRING_BY_VALUE.containsKey(i)) {
            // a string, with the place the code names it at: a format call takes it from there
            String name = STRING_BY_VALUE.get(i), at = site(e);
            JCTree p = PARENT.get(e);
            boolean declaration = p instanceof JCVariableDecl && ((JCVariableDecl) p).sym.getConstValue() != null;
            if (!declaration) STRING_REFS.computeIfAbsent(name, k -> new TreeSet<>()).add(at);
            if (!declaration && !(p instanceof JCAssign) && !logged(e)) STRING_SHOWN.computeIfAbsent(name, k -> new TreeSet<>()).add(at);
            return Collections.singleton("R:" + name + "@" + at);
        }
        return Collections.emptySet();
    }

    /** Evaluates an expression to the tokens it can hold, noting what the code demands of the views among them. */
    static Set<String> ev(JCExpression e, Ctx c) {
        if (e == null) return Collections.emptySet();
        Set<String> r = ev0(e, c);
        // what the code casts a view to, or has the compiler infer for it, unless it asked with instanceof first
        boolean demands = e instanceof JCTypeCast && !CHECKED_CASTS.contains(e)
                && !(TreeInfo.skipParens(((JCTypeCast) e).expr) instanceof JCArrayAccess) || inferred(e);
        if (demands && !r.isEmpty() && e.type != null && e.type.tsym instanceof ClassSymbol && !e.type.isPrimitive()) {
            ClassSymbol t = (ClassSymbol) e.type.tsym;
            String tn = t.flatName().toString();
            Set<String> views = new TreeSet<>(), params = new TreeSet<>();
            for (String tok : r) {
                char k = tok.charAt(0);
                if ((k == 'W' || k == 'C') && !tn.equals("android.view.View") && !tn.equals("java.lang.Object")
                        || k == 'A' && !tn.equals("android.view.ViewParent") && !tn.equals("java.lang.Object")) views.add(tok);
                else if (k == 'P' && !tn.equals("android.view.ViewGroup$LayoutParams") && !tn.equals("java.lang.Object"))
                    params.add(tok);
            }
            demand(views, "type " + tn, site(e));
            demand(params, "params " + tn, site(e));
        }
        return r;
    }

    /** A call whose result type the compiler infers from where it goes (<T extends View> T findViewById(int)). */
    static boolean inferred(JCExpression e) {
        if (!(e instanceof JCMethodInvocation)) return false;
        Symbol m = TreeInfo.symbol(((JCMethodInvocation) e).meth);
        return m instanceof MethodSymbol && ((MethodSymbol) m).getReturnType().hasTag(TypeTag.TYPEVAR);
    }

    static Set<String> ev0(JCExpression e, Ctx c) {
        Set<String> k = constant(e);
        if (k != null) return k;
        switch (e.getTag()) {
            case PARENS:
                return ev(((JCParens) e).expr, c);
            case TYPECAST:
                return ev(((JCTypeCast) e).expr, c);
            case CONDEXPR: {
                JCConditional ce = (JCConditional) e;
                ev(ce.cond, c);
                Set<String> r = new HashSet<>(ev(ce.truepart, c));
                r.addAll(ev(ce.falsepart, c));
                return r;
            }
            case IDENT:
                return evIdent((JCIdent) e, c);
            case SELECT:
                return evSelect((JCFieldAccess) e, c);
            case ASSIGN: {
                JCAssign a = (JCAssign) e;
                Set<String> v = ev(a.rhs, c);
                assign(a.lhs, v, c);
                return v;
            }
            case APPLY:
                return evCall((JCMethodInvocation) e, c);
            case NEWCLASS:
                return evNew((JCNewClass) e, c);
            case NEWARRAY: {
                Set<String> r = new HashSet<>();
                JCNewArray na = (JCNewArray) e;
                for (JCExpression d : na.dims) ev(d, c);
                if (na.elems != null) for (JCExpression x : na.elems) r.addAll(ev(x, c));
                return r;
            }
            case INDEXED: {
                JCArrayAccess aa = (JCArrayAccess) e;
                ev(aa.index, c);
                return ev(aa.indexed, c);
            }
            case LAMBDA: {
                JCLambda l = (JCLambda) e;
                if (l.body instanceof JCExpression) {
                    ev((JCExpression) l.body, c);
                } else {
                    Ctx lc = new Ctx();
                    lc.k = c.k;
                    lc.self = c.self;
                    lc.outer = c;
                    runBody(l.body, lc);
                }
                return Collections.emptySet();
            }
            case EQ:
            case NE: {
                JCBinary b = (JCBinary) e;
                ev(b.lhs, c);
                ev(b.rhs, c);
                JCExpression other = b.lhs.type != null && b.lhs.type.hasTag(TypeTag.BOT) ? b.rhs
                        : b.rhs.type != null && b.rhs.type.hasTag(TypeTag.BOT) ? b.lhs : null;
                if (other != null) {
                    Symbol s = TreeInfo.symbol(TreeInfo.skipParens(other));
                    if (s != null) NULL_CHECKED.add(s);
                }
                return Collections.emptySet();
            }
            default:
                if (e instanceof JCBinary) {
                    ev(((JCBinary) e).lhs, c);
                    ev(((JCBinary) e).rhs, c);
                } else if (e instanceof JCUnary) {
                    ev(((JCUnary) e).arg, c);
                } else if (e instanceof JCAssignOp) {
                    ev(((JCAssignOp) e).lhs, c);
                    ev(((JCAssignOp) e).rhs, c);
                } else if (e instanceof JCInstanceOf) {
                    ev(((JCInstanceOf) e).expr, c);
                }
                return Collections.emptySet();
        }
    }

    /** The class whose instance is `this` for a member of owner, walking out of inner classes. */
    static Ctx thisFor(Symbol owner, Ctx c) {
        if (!(owner instanceof ClassSymbol)) return null;
        for (Ctx x = c; x != null; x = x.outer)
            if (x.k != null && x.k.isSubClass(owner, types)) return x;
        return null;
    }

    static Set<String> lookupLocal(Symbol s, Ctx c) {
        for (Ctx x = c; x != null; x = x.outer) {
            Set<String> v = x.locals == null ? null : x.locals.get(s);
            if (v != null) return v;
        }
        return Collections.emptySet();
    }

    static boolean isLocal(Symbol s) {
        return s instanceof VarSymbol && s.owner != null && s.owner.kind == Kinds.Kind.MTH;
    }

    static List<String> fieldKeys(VarSymbol f, Set<String> recv, JCExpression recvTree, Ctx c) {
        List<String> keys = new ArrayList<>();
        String fk = f.owner.flatName() + "." + f.name;
        if ((f.flags() & Flags.STATIC) != 0) {
            keys.add("F::" + fk);
            return keys;
        }
        if (recvTree == null) {
            Ctx x = thisFor(f.owner, c);
            if (x != null) {
                keys.add("F:" + x.self + ":" + fk);
                return keys;
            }
        } else {
            for (String t : recv) {
                String o = objectOf(t);
                if (o != null) keys.add("F:" + o + ":" + fk);
            }
            if (!keys.isEmpty() || !recv.isEmpty()) return keys;
        }
        return keys;
    }

    static Set<String> evIdent(JCIdent e, Ctx c) {
        Symbol s = e.sym;
        if (s == null) return Collections.emptySet();
        if (s.name.contentEquals("this") || s.name.contentEquals("super")) {
            return c.self != null ? Collections.singleton(selfToken(c.self)) : Collections.emptySet();
        }
        if (!(s instanceof VarSymbol)) return Collections.emptySet();
        if (isLocal(s)) return lookupLocal(s, c);
        return readField((VarSymbol) s, Collections.emptySet(), null, c);
    }

    static Set<String> readField(VarSymbol f, Set<String> recv, JCExpression recvTree, Ctx c) {
        if (!CLASSES.containsKey(f.owner)) {
            // a framework field: RecyclerView.ViewHolder's itemView is the view the holder was made with
            if (f.name.contentEquals("itemView")) {
                Set<String> r = new HashSet<>();
                if (recvTree == null) {
                    Ctx x = thisFor(f.owner, c);
                    if (x != null) r.addAll(node(contentKey(x.self)));
                } else {
                    for (String t : recv) if (t.startsWith("S:")) r.addAll(node("CONTENT:" + t.substring(2)));
                }
                return r;
            }
            return Collections.emptySet();
        }
        Set<String> r = new HashSet<>();
        for (String key : fieldKeys(f, recv, recvTree, c)) r.addAll(node(key));
        return r;
    }

    static Set<String> evSelect(JCFieldAccess e, Ctx c) {
        Symbol s = e.sym;
        if (s == null) return Collections.emptySet();
        if (s.name.contentEquals("this") || s.name.contentEquals("super")) {
            Ctx x = thisFor(e.selected.type != null ? e.selected.type.tsym : null, c);
            return x != null ? Collections.singleton(selfToken(x.self)) : Collections.emptySet();
        }
        if (!(s instanceof VarSymbol)) return Collections.emptySet();
        if (s.name.contentEquals("length") && e.selected.type != null && e.selected.type.hasTag(TypeTag.ARRAY)) {
            ev(e.selected, c);
            return Collections.emptySet();
        }
        boolean isStatic = (s.flags() & Flags.STATIC) != 0;
        Set<String> recv = isStatic ? Collections.emptySet() : ev(e.selected, c);
        return readField((VarSymbol) s, recv, e.selected, c);
    }

    static void assign(JCExpression lhs, Set<String> v, Ctx c) {
        lhs = TreeInfo.skipParens(lhs);
        if (lhs instanceof JCArrayAccess) {
            JCArrayAccess aa = (JCArrayAccess) lhs;
            ev(aa.index, c);
            JCExpression arr = TreeInfo.skipParens(aa.indexed);
            if (!v.isEmpty()) assign(arr, v, c);
            return;
        }
        Symbol s = TreeInfo.symbol(lhs);
        if (!(s instanceof VarSymbol) || v.isEmpty()) {
            if (lhs instanceof JCFieldAccess) ev(((JCFieldAccess) lhs).selected, c);
            return;
        }
        if (isLocal(s)) {
            put(c, s, v);
            return;
        }
        Set<String> recv = Collections.emptySet();
        JCExpression recvTree = null;
        if (lhs instanceof JCFieldAccess && (s.flags() & Flags.STATIC) == 0) {
            recvTree = ((JCFieldAccess) lhs).selected;
            recv = ev(recvTree, c);
            Symbol rs = TreeInfo.symbol(recvTree);
            if (rs != null && (rs.name.contentEquals("this"))) recvTree = null;
        }
        for (String key : fieldKeys((VarSymbol) s, recv, recvTree, c)) addAll(key, v);
    }

    static List<Set<String>> evArgs(List<JCExpression> args, Ctx c) {
        List<Set<String>> out = new ArrayList<>();
        for (JCExpression a : args) {
            Set<String> v = ev(a, c);
            Object k = a.type != null && a.type.hasTag(TypeTag.BOOLEAN) ? a.type.constValue() : null;   // a constant true or false (K:), kept apart per call
            out.add(k != null && v.isEmpty() ? Collections.singleton("K:" + !Integer.valueOf(0).equals(k)) : v);
        }
        return out;
    }

    static Set<String> evNew(JCNewClass n, Ctx c) {
        if (n.encl != null) ev(n.encl, c);
        List<Set<String>> args = evArgs(n.args, c);
        ClassSymbol k = n.def != null ? n.def.sym : (n.type != null && n.type.tsym instanceof ClassSymbol ? (ClassSymbol) n.type.tsym : null);
        if (k == null) return Collections.emptySet();
        if (!CLASSES.containsKey(k)) {
            // a framework object the code fills: a dialog, a popup, a view made in code
            if (isA(k, "android.app.Dialog", "android.widget.PopupWindow", "android.view.View")) {
                String tok = "S:" + k.flatName() + "@" + site(n) + (c.self == null ? "" : "<" + c.self.replaceFirst("<.*", ""));
                if (isA(k, "android.widget.PopupWindow") && !n.args.isEmpty()) addAll("CONTENT:" + tok.substring(2), views(args.get(0), c));
                return Collections.singleton(tok);
            }
            return Collections.emptySet();
        }
        // objects made with views, layouts or other objects are kept apart by the site that makes them
        boolean apart = n.def != null || args.stream().anyMatch(x -> !x.isEmpty());
        String self = apart ? k.flatName() + "@" + site(n) + (c.self == null ? "" : "<" + c.self.replaceFirst("<.*", "")) : k.flatName().toString();
        addAll("ALLOC:" + k.flatName(), Collections.singleton(self));
        Ctx outer = (k.owner instanceof ClassSymbol && (k.flags() & Flags.STATIC) == 0) || k.owner.kind == Kinds.Kind.MTH ? c : null;
        MethodSymbol ctor = (MethodSymbol) n.constructor;
        if (ctor != null && METHODS.containsKey(ctor)) evalMethod(ctor, k, self, outer, args);
        else if (ctor != null && n.def == null) frameworkSuper(ctor, self, args);
        for (ClassSymbol s = k; s != null && CLASSES.containsKey(s); s = superOf(s)) runInit(s, k, self, outer);
        if (n.def != null) {
            // an anonymous class: the framework calls its methods
            for (JCTree d : n.def.defs)
                if (d instanceof JCMethodDecl && ((JCMethodDecl) d).body != null && !((JCMethodDecl) d).sym.isConstructor())
                    evalMethod(((JCMethodDecl) d).sym, k, self, c, Collections.emptyList());
        }
        return Collections.singleton("S:" + self);
    }

    /** Field initialisers and initialiser blocks of class cs, for an instance of k. */
    static void runInit(ClassSymbol cs, ClassSymbol k, String self, Ctx outer) {
        JCClassDecl cd = CLASSES.get(cs);
        if (cd == null) return;
        String key = "init|" + cs.flatName() + "|" + self + "|" + (outer == null ? "" : System.identityHashCode(outer));
        if (memo.containsKey(key) || !IN_PROGRESS.add(key)) return;
        Ctx c = new Ctx();
        c.k = k;
        c.self = self;
        c.outer = outer;
        for (JCTree d : cd.defs) {
            if (d instanceof JCVariableDecl && ((JCVariableDecl) d).init != null && (((JCVariableDecl) d).sym.flags() & Flags.STATIC) == 0) {
                JCVariableDecl v = (JCVariableDecl) d;
                addAll("F:" + self + ":" + cs.flatName() + "." + v.name, ev(v.init, c));
            } else if (d instanceof JCBlock && (((JCBlock) d).flags & Flags.STATIC) == 0) {
                runBody(d, c);
            }
        }
        IN_PROGRESS.remove(key);
        memo.put(key, Collections.emptySet());
    }

    static void frameworkSuper(MethodSymbol ctor, String self, List<Set<String>> args) {
        // super(view) of a holder, a popup or a dialog made with its view: that view is its content
        for (int i = 0; i < args.size() && i < ctor.params().size(); i++) {
            Type pt = ctor.params().get(i).type;
            if (pt.tsym instanceof ClassSymbol && pt.tsym.flatName().contentEquals("android.view.View"))
                addAll(contentKey(self), views(args.get(i), null));
        }
    }

    static boolean isNullLiteral(JCExpression e) {
        e = TreeInfo.skipParens(e);
        return e instanceof JCLiteral && ((JCLiteral) e).typetag == TypeTag.BOT;
    }

    /** The views a set of layouts and views stands for: a layout inflated for the object c runs for is that object's. */
    static Set<String> views(Set<String> layoutsOrViews, Ctx c) {
        Set<String> r = new HashSet<>();
        for (String t : layoutsOrViews) {
            if (t.startsWith("L:")) {
                if (layout(t.substring(2)) == null) continue;
                (c == null || live(c) ? SHOWN : UNSHOWN).add(t.substring(2));   // a view nothing makes shows nothing
                r.add("W:" + t.substring(2) + ":0" + (c == null || c.self == null ? "" : "@" + c.self.replaceFirst("<.*", "")));
            } else if (t.startsWith("W:") || t.startsWith("S:")) r.add(t);
        }
        return r;
    }

    static final String DEBUG = System.getenv("LC_DEBUG");
    static String CALLER;

    /** The calls being evaluated, innermost first. */
    static final Deque<JCMethodInvocation> CALLS = new ArrayDeque<>();

    static Set<String> evCall(JCMethodInvocation inv, Ctx c) {
        String prev = CALLER;
        if (DEBUG != null)
            CALLER = site(inv) + " [" + c.self + "] < " + (prev == null ? "" : prev.length() > 1500 ? prev.substring(0, 1500) : prev);
        CALLS.push(inv);
        try {
            return evCall0(inv, c);
        } finally {
            CALLS.pop();
            CALLER = prev;
        }
    }

    static Set<String> evCall0(JCMethodInvocation inv, Ctx c) {
        Symbol ms = TreeInfo.symbol(inv.meth);
        JCExpression recvTree = inv.meth instanceof JCFieldAccess ? ((JCFieldAccess) inv.meth).selected : null;
        if (!(ms instanceof MethodSymbol)) {
            if (recvTree != null) ev(recvTree, c);
            evArgs(inv.args, c);
            return Collections.emptySet();
        }
        MethodSymbol m = (MethodSymbol) ms;
        boolean isStatic = (m.flags() & Flags.STATIC) != 0;
        boolean superCall = false;
        Set<String> recv;
        if (recvTree != null && !(TreeInfo.symbol(recvTree) instanceof ClassSymbol)) {
            Symbol rs = TreeInfo.symbol(recvTree);
            superCall = rs != null && rs.name.contentEquals("super");
            recv = ev(recvTree, c);
            if (rs != null && (rs.name.contentEquals("this") || superCall)) recvTree = null;
        } else if (!isStatic && recvTree == null) {
            Ctx x = thisFor(m.owner, c);
            recv = x != null ? Collections.singleton(selfToken(x.self)) : Collections.emptySet();
            superCall = TreeInfo.name(inv.meth).contentEquals("super");
        } else {
            recv = Collections.emptySet();
        }
        List<Set<String>> args = evArgs(inv.args, c);
        for (String t : recv) if (t.startsWith("B:")) demand("W" + t.substring(1), "background", site(inv));

        if (m.isConstructor()) {
            // this(...) or super(...)
            if (c.k == null) return Collections.emptySet();
            if (METHODS.containsKey(m)) evalMethod(m, c.k, c.self, c.outer, args);
            else frameworkSuper(m, c.self, args);
            return Collections.emptySet();
        }
        if (isStatic) {
            Set<String> fw = framework(m, inv, recv, args, c);
            if (fw != null) return fw;
            return evalMethod(m, null, null, args);
        }
        Set<String> out = new HashSet<>();
        Set<String> others = new HashSet<>();
        for (String t : recv) {
            ClassSymbol k = sourceClassOf(t);
            if (k == null) {
                others.add(t);
                continue;
            }
            MethodSymbol impl = superCall ? m : implementation(m, k);
            if (impl != null && METHODS.containsKey(impl)) {
                out.addAll(evalMethod(impl, k, objectOf(t), outerOf(k, c), args));
            } else {
                Set<String> fw = framework(m, inv, Collections.singleton(t), args, c);
                if (fw != null) out.addAll(fw);
            }
        }
        if (!others.isEmpty()) {
            Set<String> fw = framework(m, inv, others, args, c);
            if (fw != null) out.addAll(fw);
        } else if (recv.isEmpty()) {
            Set<String> fw = framework(m, inv, recv, args, c);
            if (fw != null) out.addAll(fw);
            else if (recvTree == null && METHODS.containsKey(m)) {
                out.addAll(evalMethod(m, null, null, args));
            }
        }
        return out;
    }

    /** The source class of the object a token stands for: an instance made in code, or a custom view of a layout. */
    static ClassSymbol sourceClassOf(String t) {
        if (t.startsWith("S:")) {
            int at = t.indexOf('@');
            return byFlat(at < 0 ? t.substring(2) : t.substring(2, at));
        }
        if (t.startsWith("W:")) {
            El e = el(t);
            if (e != null && e.cls != null && CLASSES.containsKey(e.cls)) return e.cls;
        }
        return null;
    }

    /** The key of the object a token stands for, whose fields the analysis keeps apart: a view of a layout is its own. */
    static String objectOf(String t) {
        ClassSymbol k = sourceClassOf(t);
        if (k == null) return null;
        return t.startsWith("S:") ? t.substring(2) : unq(t);
    }

    static String selfToken(String self) {
        return self.startsWith("W:") ? self : "S:" + self;
    }

    /** Where the views an object shows are kept: an activity's, dialog's or fragment's content; a layout view's own. */
    static String contentKey(String self) {
        return self.startsWith("W:") ? "ATTACH:" + self : "CONTENT:" + self;
    }

    /** The objects of class k: those the code makes (each with its site where its arguments differ), those the layouts
     * hold; or k itself. */
    static Collection<String> objects(ClassSymbol k) {
        Set<String> a = new TreeSet<>(node("ALLOC:" + k.flatName()));
        a.addAll(TAG_USES.getOrDefault(k, Collections.emptyList()));
        return a.isEmpty() ? Collections.singleton(k.flatName().toString()) : a;
    }

    static final Map<String, ClassSymbol> FLAT = new HashMap<>();

    static ClassSymbol byFlat(String flat) {
        if (FLAT.isEmpty()) for (ClassSymbol cs : CLASSES.keySet()) FLAT.put(cs.flatName().toString(), cs);
        return FLAT.get(flat);
    }

    static Ctx outerOf(ClassSymbol k, Ctx c) {
        if (k.owner.kind == Kinds.Kind.MTH || (k.owner instanceof ClassSymbol && (k.flags() & Flags.STATIC) == 0)) {
            for (Ctx x = c; x != null; x = x.outer) if (x.k == k) return x.outer;
        }
        return null;
    }

    static MethodSymbol implementation(MethodSymbol m, ClassSymbol k) {
        try {
            MethodSymbol impl = m.implementation(k, types, true);
            return impl != null ? impl : m;
        } catch (Exception ex) {
            return m;
        }
    }

    static boolean paramIs(MethodSymbol m, int i, String type) {
        return m.params().size() > i && m.params().get(i).type.tsym.flatName().contentEquals(type);
    }

    /** Calls into the framework and the libraries whose effect on views the analysis models; null for the others. */
    static Set<String> framework(MethodSymbol m, JCMethodInvocation inv, Set<String> recv, List<Set<String>> args, Ctx c) {
        if (CLASSES.containsKey(m.owner)) return null;
        String n = m.name.toString();
        String owner = m.owner.flatName().toString();
        int np = m.params().size();
        switch (n) {
            case "findViewById":
            case "requireViewById":
                if (np == 1 && !CLASSES.containsKey(m.owner)) return lookup(inv, recv, args.get(0));
                return null;
            case "findRequiredView":
            case "findOptionalView":
                if (owner.startsWith("butterknife.")) {
                    Set<String> r = lookup(inv, args.get(0), args.get(1));
                    if (n.equals("findOptionalView")) LOOKUPS.get(site(inv) + "#" + inv.pos).optional = true;
                    return r;
                }
                return null;
            case "add":
            case "replace":
                if (owner.endsWith("FragmentTransaction") && np >= 2 && m.params().get(0).type.hasTag(TypeTag.INT)) {
                    // the container a fragment goes into: a view group of the activity's, or of the fragment's own view
                    Ctx x = thisFor(c.k, c);
                    Set<String> host = Collections.emptySet();
                    String chain = inv.meth.toString();
                    if (x != null && isA(x.k, "android.app.Activity")) host = Collections.singleton(selfToken(x.self));
                    else if (x != null && isA(x.k, FRAGMENTS) && chain.contains("getChildFragmentManager"))
                        host = node(contentKey(x.self));
                    for (String t : lookup(inv, host, args.get(0))) {
                        demand(t, "type android.view.ViewGroup", site(inv));
                        demand(t, "holds a fragment", site(inv));
                    }
                    return Collections.emptySet();
                }
                return null;
            case "castView":
                if (owner.startsWith("butterknife.")) return args.get(0);
                return null;
            case "bind":
                if (owner.equals("butterknife.ButterKnife") && np >= 1) {
                    Set<String> source = np == 1 ? args.get(0) : args.get(1);
                    for (String t : args.get(0)) {
                        if (!t.startsWith("S:")) continue;
                        for (ClassSymbol k = sourceClassOf(t); k != null; k = superOf(k)) {
                            ClassSymbol b = BINDERS.get(k.flatName().toString());
                            if (b == null) continue;
                            MethodSymbol bm = findMethod(b, "bind", 3);
                            if (bm != null) evalMethod(bm, b, null, Arrays.asList(Collections.emptySet(), Collections.singleton(t), source));
                        }
                    }
                    return Collections.emptySet();
                }
                return null;
            case "inflate": {
                int li = -1, ri = -1;
                for (int i = 0; i < np; i++) {
                    String pt = m.params().get(i).type.tsym.flatName().toString();
                    if (m.params().get(i).type.hasTag(TypeTag.INT) && li < 0) li = i;
                    if (pt.equals("android.view.ViewGroup")) ri = i;
                }
                if (li < 0) {
                    if (owner.equals("android.view.ViewStub")) return stubInflate(inv, recv);
                    return null;
                }
                Set<String> v = views(args.get(li), c);
                boolean attach = ri >= 0 && !isNullLiteral(inv.args.get(ri));
                if (attach) demand(v, "parented", site(inv));   // the root keeps its layout_ sizes
                if (attach && li + 2 < np && m.params().get(li + 2).type.hasTag(TypeTag.BOOLEAN)) {
                    JCExpression a = TreeInfo.skipParens(inv.args.get(li + 2));
                    if (a instanceof JCLiteral && Boolean.FALSE.equals(((JCLiteral) a).getValue())
                            || a instanceof JCLiteral && Integer.valueOf(0).equals(((JCLiteral) a).getValue())) attach = false;
                }
                if (attach && !args.get(ri).isEmpty()) {
                    for (String t : views(args.get(ri), c)) {
                        addAll("ATTACH:" + t, v);
                        if (t.startsWith("W:")) demand(t, inLoop(inv) ? "adds in a loop" : "adds", site(inv));
                    }
                    return views(args.get(ri), c);
                }
                return v;
            }
            case "setContentView":
            case "addContentView":
            case "setView":
            case "setCustomView":
                if (np >= 1 && !CLASSES.containsKey(m.owner)) {
                    // a screen's content set as it is destroyed is not what its lookups see
                    if (c.method != null && c.method.name.contentEquals("onDestroy")) return Collections.emptySet();
                    for (String t : recv) if (t.startsWith("S:")) addAll("CONTENT:" + t.substring(2), views(args.get(0), c));
                    return Collections.emptySet();
                }
                return null;
            case "getView":
            case "requireView":
            case "getContentView":
            case "getCustomView":
                if (np == 0 && !CLASSES.containsKey(m.owner)) {
                    Set<String> r = new HashSet<>();
                    for (String t : recv) if (t.startsWith("S:")) r.addAll(node("CONTENT:" + t.substring(2)));
                    return r;
                }
                return null;
            case "getWindow":
            case "getDecorView":
            case "getRootView":
                if (np == 0 && !CLASSES.containsKey(m.owner)) return recv;
                return null;
            case "addView":
                if (np >= 1 && !CLASSES.containsKey(m.owner)) {
                    for (String t : recv) {
                        addAll("ATTACH:" + t, views(args.get(0), c));
                        ADDS.computeIfAbsent(t, k -> new HashSet<>()).add(inv);
                        if (t.startsWith("W:")) demand(t, inLoop(inv) ? "adds in a loop" : "adds", site(inv));
                        if (t.startsWith("W:")) ATTACHED.computeIfAbsent(unq(t), k -> new HashSet<>());   // children the analysis may not follow
                    }
                    return Collections.emptySet();
                }
                return null;
            case "getLayoutParams":
                return derived(recv, "P", "");
            case "setLayoutParams":
                for (String t : recv) if (t.startsWith("W:")) demand(t, fullWidth(inv) ? "params full" : "params not full", site(inv));
                if (np == 1 && !inv.args.isEmpty() && inv.args.get(0).type != null) {
                    String tn = inv.args.get(0).type.tsym.flatName().toString();
                    if (!tn.equals("android.view.ViewGroup$LayoutParams") && !tn.equals("android.view.ViewGroup$MarginLayoutParams"))
                        for (String t : recv) if (t.startsWith("W:")) demand(t, "set params " + tn, site(inv));
                }
                return Collections.emptySet();
            case "getChildAt": {
                Object idx = inv.args.get(0).type != null ? inv.args.get(0).type.constValue() : null;
                Set<String> r = derived(recv, "C", ":" + (idx != null ? idx : "*"));
                for (String t : recv) if (t.startsWith("W:")) r.addAll(node("ATTACH:" + t));   // or a child the code added
                return r;
            }
            case "getParent":
                return derived(recv, "A", "");
            case "getBackground":
                return derived(recv, "B", "");
            case "setOnClickListener":
            case "setOnItemClickListener":
            case "setOnChildClickListener":
            case "setOnGroupClickListener":
                for (String t : recv) if (t.startsWith("W:") && live(c)) demand(t, n.equals("setOnClickListener") ? "tapped" : n, site(inv));
                if (n.equals("setOnClickListener")) for (String t : recv) if (t.startsWith("W:") && live(c)) demand(t, "tapped as " + listener(inv.args.get(0)), site(inv));
                return Collections.emptySet();
            case "setOnCheckedChangeListener":
                for (String t : recv) if (t.startsWith("W:") && live(c)) demand(t, "listened", site(inv));
                return null;
            case "setAdapter":
                for (String t : recv) if (t.startsWith("W:")) addAll("ADAPTER:" + unq(t), args.get(0));
                return null;
            case "setLayoutManager":
                // a list laid out across: its rows match its height as they should
                if (c.method != null && METHODS.containsKey(c.method) && METHODS.get(c.method).body.toString().matches("(?s).*(HORIZONTAL|setOrientation\\(0\\)|LayoutManager\\([^;]*, 0, ).*"))
                    for (String t : recv) if (t.startsWith("W:")) demand(t, "across", site(inv));
                return null;
            case "setVisibility": {
                // shown (VISIBLE) or hidden, and in which method; a choice on a boolean its caller passes as a constant (K:) takes that side,
                // set where the caller calls
                JCExpression a0 = TreeInfo.skipParens(inv.args.get(0));
                Iterator<JCMethodInvocation> calls = CALLS.iterator();
                calls.next();
                JCMethodInvocation by = calls.hasNext() ? calls.next() : null;
                Set<String> k = a0 instanceof JCConditional && TreeInfo.skipParens(((JCConditional) a0).cond) instanceof JCIdent && by != null
                        && TreeInfo.symbol(TreeInfo.skipParens(((JCConditional) a0).cond)).owner == c.method
                        && TreeInfo.symbol(by.meth) == c.method ? ev(((JCConditional) a0).cond, c) : Collections.emptySet();
                boolean side = k.size() == 1 && k.iterator().next().startsWith("K:");
                JCTree md = by;
                while (side && md != null && !(md instanceof JCMethodDecl)) md = PARENT.get(md);
                List<Object> vs = constants(side ? k.contains("K:true") ? ((JCConditional) a0).truepart : ((JCConditional) a0).falsepart : a0);
                for (Object v : vs)
                    for (String t : recv)
                        if (t.startsWith("W:")) {
                            boolean shown = Integer.valueOf(0).equals(v);
                            demand(t, shown ? "shown" : "hidden", site(inv));
                            if (atStart(inv) && (!side || atStart(by))) demand(t, shown ? "shown at start" : "hidden at start", site(inv));
                            demand(t, (shown ? "shown in " : "hidden in ") + (md instanceof JCMethodDecl ? ((JCMethodDecl) md).sym.owner.flatName() + "." + ((JCMethodDecl) md).sym.name : methodKey(c)), site(inv));
                            JCTree b = inv;   // the block (or case) it is set in, for toggle pairs
                            while (b != null && !(b instanceof JCBlock) && !(b instanceof JCCase)) b = PARENT.get(b);
                            if (b != null && vs.size() == 1 && !side)
                                BRANCHES.computeIfAbsent((shown ? "shown|" : "hidden|") + System.identityHashCode(b), x -> new HashSet<>()).add(unq(t));
                            JCTree br = vs.size() == 1 && !side ? branch(inv) : null, root = br == null ? null : PARENT.get(br);
                            while (root instanceof JCIf && PARENT.get(root) instanceof JCIf && ((JCIf) PARENT.get(root)).elsepart == root) root = PARENT.get(root);
                            if (br != null) {   // a condition picks its state: the branches of the if chain it is set in (o)
                                demand(t, "moded", site(inv));
                                boolean[] picked = {true};   // by its caller: the chain's conditions name only the method's parameters
                                for (JCTree i = root; i instanceof JCIf; i = ((JCIf) i).elsepart)
                                    new TreeScanner() {
                                        @Override
                                        public void visitIdent(JCIdent d) {
                                            picked[0] &= d.sym instanceof VarSymbol && (d.sym.flags() & Flags.PARAMETER) != 0;
                                        }
                                    }.scan(((JCIf) i).cond);
                                if (picked[0]) demand(t, "mode by caller", site(inv));
                                demand(t, "mode " + System.identityHashCode(root) + (shown ? " shows" : " hides"), site(inv));
                                MODES.computeIfAbsent(String.valueOf(System.identityHashCode(root)), x -> new HashMap<>())
                                        .computeIfAbsent((shown ? "S" : "H") + System.identityHashCode(br), x -> new HashSet<>()).add(unq(t));
                            }
                            if (shown && vs.size() == 1 && !side && way(inv, true) != null) demand(t, "shown on its way", site(inv));
                            if (shown && !side) for (String cd : conds(inv)) demand(t, "shown if " + cd, site(inv));
                            if (shown && vs.size() == 1 && !side && wordedBeside(inv)) demand(t, "shown with its word", site(inv));
                            if (shown && vs.size() == 1 && !side && byDefault(inv)) demand(t, "shown by default", site(inv));
                            if (lastRow(inv)) demand(t, "set at the last row", site(inv));
                        }
                return null;
            }
            case "setEnabled":   // a view the code enables or disables as its screen starts is on it (o)
                if (atStart(inv)) for (String t : recv) if (t.startsWith("W:")) demand(t, "readied at start", site(inv));
                return null;
            case "setOrientation":
                for (String t : recv) if (t.startsWith("W:")) demand(t, "oriented", site(inv));
                return null;
            case "createWrappedAdapter":
                // the advrecyclerview wrapper shows the adapter's groups and children as its rows
                if (owner.contains("advrecyclerview") && np == 1) return args.get(0);
                return null;
            case "setFocusable":
            case "setIsIndicator":
                if (inv.args.get(0).toString().equals(n.equals("setFocusable") ? "false" : "true"))
                    for (String t : recv) if (t.startsWith("W:")) demand(t, "unfocused", site(inv));
                return null;
            case "setText":
            case "append":
            case "setHint":
            case "setImageResource":
            case "setImageBitmap":
            case "setImageDrawable":
                // a method nothing calls fills nothing
                for (String t : recv) if (t.startsWith("W:") && live(c)) demand(t, "filled", site(inv));
                for (String t : recv) if (t.startsWith("W:") && live(c) && atStart(inv)) demand(t, "filled at start", site(inv));
                for (String t : recv) if (t.startsWith("W:") && live(c)) for (String cd : conds(inv)) demand(t, "filled if " + cd, site(inv));
                for (String t : recv) if (t.startsWith("W:") && live(c) && !inv.args.isEmpty() && constWord(inv.args.get(0))) demand(t, "worded", site(inv));
                for (String t : recv) if (t.startsWith("W:") && TreeInfo.skipParens(inv.args.get(0)) instanceof JCConditional && n.startsWith("setImage")) demand(t, "switch picture", site(inv));
                if (n.matches("setImage(Bitmap|Drawable)") && !inv.args.get(0).toString().matches("(?s).*R\\.(drawable|mipmap)\\..*"))   // a loaded picture: data
                    for (String t : recv) if (t.startsWith("W:")) demand(t, "data picture", site(inv));
                if (n.equals("setHint")) for (String t : recv) if (t.startsWith("W:")) demand(t, "hinted", site(inv));
                return Collections.emptySet();
            case "setBackgroundResource":
            case "setBackground":
            case "setBackgroundDrawable":
            case "setCompoundDrawables":
            case "setCompoundDrawablesWithIntrinsicBounds": {
                // a picture the code gives the view shows as its face, as a word does (a drawable or mipmap, not a colour)
                boolean picture = false;
                for (JCExpression x : inv.args) {
                    Object v = x.type != null ? x.type.constValue() : null;
                    picture |= n.equals("setBackgroundResource") ? x.toString().matches(".*R\\.(drawable|mipmap)\\..*")
                            || v instanceof Integer && ((((Integer) v) >> 16 & 0xff) == 0x08 || (((Integer) v) >> 16 & 0xff) == 0x0d)
                            : !x.toString().equals("null");
                }
                if (picture) for (String t : recv) if (t.startsWith("W:")) demand(t, "filled", site(inv));
                if (picture && inv.args.stream().anyMatch(x -> x.toString().matches(".*R\\.(drawable|mipmap)\\..*") || x.type != null && x.type.constValue() != null))
                    for (String t : recv) if (t.startsWith("W:")) demand(t, "worded", site(inv));
                if (picture && atStart(inv)) for (String t : recv) if (t.startsWith("W:")) demand(t, "filled at start", site(inv));
                if (picture) for (String t : recv) if (t.startsWith("W:")) for (String cd : conds(inv)) demand(t, "filled if " + cd, site(inv));
                return Collections.emptySet();
            }
            case "getString":
            case "getText":
                if (np >= 1 && m.params().get(0).type.hasTag(TypeTag.INT)) {
                    if (np > 1) format(inv, args.get(0), inv.args.subList(1, inv.args.size()), m);
                    Set<String> r = new HashSet<>();
                    for (String t : args.get(0)) if (t.startsWith("R:")) r.add(t);
                    return r;
                }
                if (np == 0) for (String t : recv) if (t.startsWith("W:")) demand(t, "read", site(inv));
                return null;
            case "getQuantityString":
                if (np > 2) format(inv, args.get(0), inv.args.subList(2, inv.args.size()), m);
                return null;
            case "format":
                if (owner.equals("java.lang.String")) {
                    int fi = paramIs(m, 0, "java.util.Locale") ? 1 : 0;
                    format(inv, args.get(fi), inv.args.subList(fi + 1, inv.args.size()), m);
                    return Collections.emptySet();
                }
                return null;
            default:
                return null;
        }
    }

    /** The constant values an expression can take (both sides of a ?:). */
    static List<Object> constants(JCExpression e) {
        e = TreeInfo.skipParens(e);
        if (e instanceof JCConditional) {
            List<Object> r = new ArrayList<>(constants(((JCConditional) e).truepart));
            r.addAll(constants(((JCConditional) e).falsepart));
            return r;
        }
        Object v = e.type == null ? null : e.type.constValue();
        return v == null ? Collections.emptyList() : Collections.singletonList(v);
    }

    /** Whether a word set is a constant (a literal or string resource, a format of one, or a choice of them), not data. */
    static boolean constWord(JCExpression e) {
        e = TreeInfo.skipParens(e);
        Object v = e.type == null ? null : e.type.constValue();
        if (v != null || e instanceof JCConditional) return constants(e).stream().anyMatch(c -> !c.toString().trim().isEmpty());
        return e instanceof JCMethodInvocation && TreeInfo.name(((JCMethodInvocation) e).meth).toString().matches("getString|getText|format|fromHtml")
                && !((JCMethodInvocation) e).args.isEmpty() && constWord(((JCMethodInvocation) e).args.get(0));
    }

    /** Whether the params a setLayoutParams call sets (made there, or in a local of its method) match the parent's width, unweighted. */
    static boolean fullWidth(JCMethodInvocation inv) {
        JCExpression a = inv.args.isEmpty() ? null : TreeInfo.skipParens(inv.args.get(0));
        Symbol v = a == null ? null : TreeInfo.symbol(a);
        JCTree md = inv;
        while (md != null && !(md instanceof JCMethodDecl)) md = PARENT.get(md);
        List<JCNewClass> made = new ArrayList<>();
        boolean[] weight = {false};
        if (a instanceof JCNewClass) made.add((JCNewClass) a);
        else if (v != null && md != null)
            new TreeScanner() {
                @Override
                public void visitVarDef(JCVariableDecl d) {
                    if (d.sym == v && d.init instanceof JCNewClass) made.add((JCNewClass) d.init);
                    super.visitVarDef(d);
                }

                @Override
                public void visitAssign(JCAssign t) {
                    if (TreeInfo.symbol(t.lhs) == v && TreeInfo.skipParens(t.rhs) instanceof JCNewClass) made.add((JCNewClass) TreeInfo.skipParens(t.rhs));
                    if (t.lhs instanceof JCFieldAccess && ((JCFieldAccess) t.lhs).name.contentEquals("weight") && TreeInfo.symbol(((JCFieldAccess) t.lhs).selected) == v)
                        weight[0] = true;
                    super.visitAssign(t);
                }
            }.scan(((JCMethodDecl) md).body);
        return made.size() == 1 && !weight[0] && made.get(0).args.size() >= 2 && Integer.valueOf(-1).equals(made.get(0).args.get(0).type.constValue())
                && (made.get(0).args.size() < 3 || made.get(0).args.get(2).type.constValue() instanceof Number && ((Number) made.get(0).args.get(2).type.constValue()).floatValue() == 0);
    }

    static String methodKey(Ctx c) {
        return c.method == null ? "?" : c.method.owner.flatName() + "." + c.method.name;
    }

    /** The words a tap listener names what it does by: its class (a listener of its own, not a screen's), the method it
     * names, or the methods its body calls. */
    static String listener(JCExpression a) {
        a = TreeInfo.skipParens(a);
        if (a instanceof JCMemberReference) return ((JCMemberReference) a).name.toString();
        JCTree body = a instanceof JCLambda ? ((JCLambda) a).body : a instanceof JCNewClass ? ((JCNewClass) a).def : null;
        if (body != null) {
            StringBuilder b = new StringBuilder();
            new TreeScanner() {
                @Override
                public void visitApply(JCMethodInvocation t) {
                    b.append(TreeInfo.name(t.meth)).append('_');
                    super.visitApply(t);
                }
            }.scan(body);
            return b.toString();
        }
        ClassSymbol k = a.type != null && a.type.tsym instanceof ClassSymbol ? (ClassSymbol) a.type.tsym : null;
        return k == null || !CLASSES.containsKey(k) || isA(k, "android.app.Activity", "android.app.Dialog", "android.view.View", "android.widget.Adapter",
                "android.support.v7.widget.RecyclerView.Adapter") || isA(k, FRAGMENTS) ? "" : k.flatName().toString();
    }

    static final Set<MethodSymbol> START = new HashSet<>();   // methods that run as a screen, a view, a dialog or a row starts

    /** Whether t runs on every path of its method (not in an if without else, a case, a catch, a lambda), and the method as its screen starts;
     * for a call on a view, an if's other branch makes the same kind of call on it. */
    static boolean atStart(JCTree t) {
        JCTree w = way(t, false);
        return w instanceof JCMethodDecl && START.contains(((JCMethodDecl) w).sym);
    }

    /** The method (or with cases, the case, an if's other branch aside) t runs on every path of, as atStart says; an if that only checks that t's receiver, a local
     * (a loop's variable, a parameter), is not null leaves it unconditional (the view it holds is there), and so does an if on a boolean
     * that holds the same constant wherever the code runs it (each caller passes it so). Null if none. */
    static JCTree way(JCTree t, boolean cases) {
        JCTree x = t;
        String call = call(t);
        JCExpression r = t instanceof JCMethodInvocation && ((JCMethodInvocation) t).meth instanceof JCFieldAccess ? ((JCFieldAccess) ((JCMethodInvocation) t).meth).selected : null;
        Symbol rs = r == null ? null : TreeInfo.symbol(r);
        for (JCTree p = PARENT.get(t); p != null; x = p, p = PARENT.get(p)) {
            if (p instanceof JCMethodDecl || cases && p instanceof JCCase) return p;
            JCStatement other = p instanceof JCIf ? x == ((JCIf) p).thenpart ? ((JCIf) p).elsepart : x == ((JCIf) p).elsepart ? ((JCIf) p).thenpart : null : null;
            JCExpression g = p instanceof JCIf ? TreeInfo.skipParens(((JCIf) p).cond) : null;
            boolean guard = other == null && rs != null && rs.owner instanceof MethodSymbol && g != null && g.hasTag(JCTree.Tag.NE)
                    && (isNullLiteral(((JCBinary) g).lhs) ? TreeInfo.symbol(((JCBinary) g).rhs) : isNullLiteral(((JCBinary) g).rhs) ? TreeInfo.symbol(((JCBinary) g).lhs) : null) == rs;
            guard |= p instanceof JCIf && IF_K.getOrDefault(p, Collections.emptySet()).equals(Collections.singleton(x == ((JCIf) p).thenpart ? "K:true" : "K:false"));
            if (p instanceof JCIf && x != ((JCIf) p).cond && (other == null || cases || call != null && !other.toString().contains(call)) && !guard || p instanceof JCCase || p instanceof JCCatch
                    || p instanceof JCLambda || p instanceof JCClassDecl) return null;
        }
        return null;
    }

    /** The kind of call t makes on a view, as an if's other branch would make it again ("recv.setVisibility(", "recv.set"); null if none. */
    static String call(JCTree t) {
        return t instanceof JCMethodInvocation && ((JCMethodInvocation) t).meth instanceof JCFieldAccess ? ((JCFieldAccess) ((JCMethodInvocation) t).meth).selected
                + "." + (TreeInfo.name(((JCMethodInvocation) t).meth).toString().equals("setVisibility") ? "setVisibility(" : "set") : null;
    }

    /** The branch of the nearest if holding t whose other branch makes the same call on the view (a condition picks its state), or null (o). */
    static JCTree branch(JCTree t) {
        for (JCTree x = t, p = PARENT.get(t); p != null && !(p instanceof JCMethodDecl || p instanceof JCLambda || p instanceof JCClassDecl); x = p, p = PARENT.get(p))
            if (p instanceof JCIf && x != ((JCIf) p).cond) {
                JCStatement other = x == ((JCIf) p).thenpart ? ((JCIf) p).elsepart : ((JCIf) p).thenpart;
                return other != null && call(t) != null && other.toString().contains(call(t)) ? x : null;
            }
        return null;
    }

    /** The conditions of the ifs holding t, each "+cond" in its then part, "-cond" in its else part (o). */
    static List<String> conds(JCTree t) {
        List<String> r = new ArrayList<>();
        for (Map.Entry<JCIf, Boolean> i : ifsHolding(t)) r.add((i.getValue() ? "+" : "-") + i.getKey().cond);
        return r;
    }

    /** The ifs holding t in its method, nearest first, each with whether t lies in its then part (else its else part). */
    static List<Map.Entry<JCIf, Boolean>> ifsHolding(JCTree t) {
        List<Map.Entry<JCIf, Boolean>> r = new ArrayList<>();
        for (JCTree x = t, p = PARENT.get(t); p != null && !(p instanceof JCMethodDecl); x = p, p = PARENT.get(p))
            if (p instanceof JCIf && x != ((JCIf) p).cond) r.add(new AbstractMap.SimpleEntry<>((JCIf) p, x == ((JCIf) p).thenpart));
        return r;
    }

    /** Whether a call's block (or case) sets, on every path, a word on the variable it is made on (n). */
    static boolean wordedBeside(JCMethodInvocation inv) {
        Symbol v = inv.meth instanceof JCFieldAccess ? TreeInfo.symbol(((JCFieldAccess) inv.meth).selected) : null;
        JCTree b = inv;
        while (b != null && !(b instanceof JCBlock) && !(b instanceof JCCase)) b = PARENT.get(b);
        for (JCStatement st : b instanceof JCBlock ? ((JCBlock) b).stats : b instanceof JCCase ? ((JCCase) b).stats : com.sun.tools.javac.util.List.<JCStatement>nil()) {
            JCExpression x = st instanceof JCExpressionStatement ? ((JCExpressionStatement) st).expr : null;
            if (v != null && x instanceof JCMethodInvocation && ((JCMethodInvocation) x).meth instanceof JCFieldAccess && TreeInfo.name(((JCMethodInvocation) x).meth).contentEquals("setText")
                    && TreeInfo.symbol(((JCFieldAccess) ((JCMethodInvocation) x).meth).selected) == v) return true;
        }
        return false;
    }

    /** Whether the ifs t lies in hold as their objects start: on a boolean field (or a getter returning one) at its initialiser (none: false),
     * and on checks that an object is there (o). */
    static boolean byDefault(JCTree t) {
        boolean any = false;
        for (Map.Entry<JCIf, Boolean> i : ifsHolding(t)) {
            JCExpression c = TreeInfo.skipParens(i.getKey().cond);
            boolean want = i.getValue();
            if (c instanceof JCUnary && c.hasTag(JCTree.Tag.NOT)) {
                c = TreeInfo.skipParens(((JCUnary) c).arg);
                want = !want;
            }
            if (c instanceof JCBinary && c.hasTag(JCTree.Tag.NE) && want && ((JCBinary) c).rhs.type != null && ((JCBinary) c).rhs.type.hasTag(TypeTag.BOT)) continue;
            Symbol s = TreeInfo.symbol(c instanceof JCMethodInvocation && ((JCMethodInvocation) c).args.isEmpty() ? ((JCMethodInvocation) c).meth : c);
            JCMethodDecl g = s instanceof MethodSymbol ? METHODS.get(s) : null;
            if (g != null && g.body.stats.size() == 1 && g.body.stats.head instanceof JCReturn) s = TreeInfo.symbol(TreeInfo.skipParens(((JCReturn) g.body.stats.head).expr));
            JCClassDecl k = s instanceof VarSymbol && s.owner instanceof ClassSymbol && s.type.hasTag(TypeTag.BOOLEAN) ? CLASSES.get(s.owner) : null;
            JCVariableDecl d = null;
            for (JCTree f : k == null ? com.sun.tools.javac.util.List.<JCTree>nil() : k.defs) if (f instanceof JCVariableDecl && ((JCVariableDecl) f).sym == s) d = (JCVariableDecl) f;
            if (d == null || !Integer.valueOf(want ? 1 : 0).equals(d.init == null ? 0 : d.init.type.constValue())) return false;
            any = true;
        }
        return any;
    }

    /** Whether t lies in an if on its method's row position being the last (position == count - 1): a separator the last row hides (o). */
    static boolean lastRow(JCTree t) {
        boolean[] r = {false};
        for (Map.Entry<JCIf, Boolean> i : ifsHolding(t))
            new TreeScanner() {
                @Override
                public void visitBinary(JCBinary b) {
                    Symbol s = TreeInfo.symbol(TreeInfo.skipParens(b.lhs));
                    JCExpression o = TreeInfo.skipParens(b.rhs);
                    r[0] |= b.hasTag(JCTree.Tag.EQ) && s instanceof VarSymbol && (s.flags() & Flags.PARAMETER) != 0 && s.type.hasTag(TypeTag.INT)
                            && o.hasTag(JCTree.Tag.MINUS) && Integer.valueOf(1).equals(((JCBinary) o).rhs.type.constValue())
                            && TreeInfo.skipParens(((JCBinary) o).lhs) instanceof JCMethodInvocation
                            && TreeInfo.name(((JCMethodInvocation) TreeInfo.skipParens(((JCBinary) o).lhs)).meth).toString().matches("size|getCount|getItemCount|length");
                    super.visitBinary(b);
                }
            }.scan(i.getKey().cond);
        return r[0];
    }

    /** The methods run as a screen, a view, a dialog or a row starts: the framework's, and those they call on every path. */
    static void startMethods() {
        Map<String, List<MethodSymbol>> byName = new HashMap<>();
        Deque<MethodSymbol> work = new ArrayDeque<>();
        for (MethodSymbol m : METHODS.keySet()) {
            byName.computeIfAbsent(m.name.toString(), k -> new ArrayList<>()).add(m);
            if ((m.isConstructor() || m.name.toString().matches("onCreate(View|Dialog)?|onViewCreated|onActivityCreated|onStart|onResume|onPostCreate|onFinishInflate"
                    + "|onAttachedToWindow|getView|getGroupView|getChildView|onBindViewHolder|onCreateViewHolder|convert|instantiateItem")) && START.add(m)) work.add(m);
        }
        while (!work.isEmpty()) {
            MethodSymbol m = work.pop();
            new TreeScanner() {
                @Override
                public void visitApply(JCMethodInvocation t) {
                    Symbol s = TreeInfo.symbol(t.meth);
                    if (s instanceof MethodSymbol && atStart(t))
                        for (MethodSymbol o : byName.getOrDefault(s.name.toString(), Collections.emptyList()))
                            if ((o == s || o.overrides(s, (ClassSymbol) o.owner, types, false)) && START.add(o)) work.add(o);
                    super.visitApply(t);
                }

                @Override
                public void visitClassDef(JCClassDecl t) {
                }

                @Override
                public void visitLambda(JCLambda t) {
                }
            }.scan(METHODS.get(m).body);
        }
    }

    static final Map<Symbol, Boolean> LOOP_CALLED = new HashMap<>();

    /** Whether t runs in a loop of its method, or its method is called in one (a method adding one row, called for each row). */
    static boolean inLoop(JCTree t) {
        return inLoop(t, true);
    }

    static boolean inLoop(JCTree t, boolean callers) {
        JCTree p = PARENT.get(t);
        for (; p != null && !(p instanceof JCMethodDecl) && !(p instanceof JCClassDecl); p = PARENT.get(p))
            if (p instanceof JCForLoop || p instanceof JCEnhancedForLoop || p instanceof JCWhileLoop || p instanceof JCDoWhileLoop) return true;
        Symbol m = callers && p instanceof JCMethodDecl ? ((JCMethodDecl) p).sym : null;
        return m != null && LOOP_CALLED.computeIfAbsent(m, k -> {
            boolean[] r = {false};
            for (JCMethodDecl md : METHODS.values())
                new TreeScanner() {
                    @Override
                    public void visitApply(JCMethodInvocation i) {
                        // on the same object (no receiver, or this): a loop over objects adds to each once
                        r[0] |= TreeInfo.symbol(i.meth) == m && (i.meth instanceof JCIdent || String.valueOf(TreeInfo.name(((JCFieldAccess) i.meth).selected)).equals("this")) && inLoop(i, false);
                        super.visitApply(i);
                    }
                }.scan(md.body);
            return r[0];
        });
    }

    /** Whether the method a context runs can run: the code calls it (or what it overrides), or the framework does (a
     * constructor, an override, a method of an anonymous class, an annotated handler), or it is no method (a lambda); and,
     * for a view of the code's own, some layout or code makes it. */
    static boolean live(Ctx c) {
        MethodSymbol m = c.method;
        for (Ctx x = c; x != null; x = x.outer)
            if (x.k != null && isA(x.k, "android.view.View") && node("ALLOC:" + x.k.flatName()).isEmpty() && !TAG_USES.containsKey(x.k)) return false;
        if (m == null || m.isConstructor() || CALLED.contains(m) || m.owner.name.isEmpty() || !m.getAnnotationMirrors().isEmpty()) return true;
        ClassSymbol k = (ClassSymbol) m.owner;
        for (Type t : types.closure(k.type))
            if (t.tsym != k)
                for (Symbol s : t.tsym.getEnclosedElements())
                    if (s instanceof MethodSymbol && s.name == m.name && m.overrides(s, k, types, false)
                            && (!CLASSES.containsKey(s.owner) || CALLED.contains(s))) return true;
        return false;
    }

    /** ViewStub.inflate(): its layout takes the stub's place in the parent. */
    static Set<String> stubInflate(JCMethodInvocation inv, Set<String> recv) {
        Set<String> r = new HashSet<>();
        for (String t : recv) {
            El e = t.startsWith("W:") ? el(t) : null;
            if (e == null) continue;
            demand(t, "stub inflated", site(inv));
            if (e.stubLayout == null || layout(e.stubLayout) == null) continue;
            String root = "W:" + e.stubLayout + ":0" + qual(t);
            r.add(root);
            if (e.parent != null) addAll("ATTACH:W:" + lay(t) + ":" + e.parent.idx + qual(t), Collections.singleton(root));
        }
        return r;
    }

    static Set<String> derived(Set<String> recv, String kind, String suffix) {
        Set<String> r = new HashSet<>();
        for (String t : recv) if (t.startsWith("W:")) r.add(kind + unq(t).substring(1) + suffix);
        return r;
    }

    static void format(JCMethodInvocation inv, Set<String> fmt, List<JCExpression> args, MethodSymbol m) {
        StringBuilder kinds = new StringBuilder();
        boolean spread = false;
        for (JCExpression a : args) {
            Type t = a.type;
            if (args.size() == 1 && t != null && t.hasTag(TypeTag.ARRAY)) spread = true;
            kinds.append(argKind(t));
        }
        for (String t : fmt) {
            if (!t.startsWith("R:")) continue;
            String name = t.substring(2, t.indexOf('@'));
            FORMATTED_AT.computeIfAbsent(name, k -> new TreeSet<>()).add(t.substring(t.indexOf('@') + 1));
            // arguments handed over as one array are not counted
            if (!spread) FORMATS.computeIfAbsent(site(inv), k -> new TreeSet<>()).add(name + "|" + kinds);
        }
    }

    static char argKind(Type t) {
        if (t == null) return 'o';
        Type u = types.unboxedTypeOrType(t);
        switch (u.getTag()) {
            case INT:
            case LONG:
            case SHORT:
            case BYTE:
                return 'i';
            case FLOAT:
            case DOUBLE:
                return 'f';
            case CHAR:
                return 'c';
            default:
                return t.tsym.flatName().contentEquals("java.lang.String") ? 's' : 'o';
        }
    }

    // ------------------------------------------------------------------ lookups

    static final Map<String, Set<JCTree>> ADDS = new HashMap<>();   // views the code adds children to -> where
    static JCTree LOOKUP_AT;   // the lookup being searched for

    static Set<String> lookup(JCMethodInvocation inv, Set<String> recv, Set<String> ids) {
        String key = site(inv) + "#" + inv.pos;
        if (DEBUG != null && key.contains(DEBUG)) System.err.println("lookup " + key + " recv " + new TreeSet<>(recv) + " ids " + ids + " from " + CALLER);
        Lookup l = LOOKUPS.computeIfAbsent(key, k -> new Lookup());
        l.site = site(inv);
        l.guarded |= guarded(inv);
        if (l.want == null) l.want = wanted(inv);
        Set<String> r = new HashSet<>();
        for (String id : ids) {
            if (!id.startsWith("I:")) continue;
            // the receivers one evaluation can have: the code's paths pick one of them
            Set<String> group = new TreeSet<>();
            for (String t : recv) {
                if (!t.startsWith("W:") && !t.startsWith("S:")) continue;
                if (t.startsWith("S:") && roots(t, new HashSet<>()).isEmpty()) continue;
                group.add(t);
                LOOKUP_AT = inv;
                r.addAll(search(t, id.substring(2)));
                LOOKUP_AT = null;
            }
            if (group.isEmpty()) l.unresolved.add(id.substring(2));
            else l.pairs.add(String.join("\t", group) + "|" + id.substring(2));
        }
        return r;
    }

    /** The class the code casts a looked-up view to where it looks it up. */
    static String wanted(JCMethodInvocation inv) {
        if (inferred(inv) && inv.type != null && !inv.type.tsym.flatName().contentEquals("android.view.View"))
            return inv.type.tsym.flatName().toString();
        JCTree p = PARENT.get(inv);
        while (p instanceof JCParens) p = PARENT.get(p);
        return p instanceof JCTypeCast ? p.type.tsym.flatName().toString() : null;
    }

    /** Whether the code asks if the view it looked up is there (null), where it looks it up or in the callers it
     * hands it back to. */
    static boolean guarded(JCTree inv) {
        Iterator<JCMethodInvocation> callers = CALLS.iterator();
        callers.next();   // the lookup itself
        while (true) {
            JCTree p = PARENT.get(inv);
            while (p instanceof JCParens || p instanceof JCTypeCast) p = PARENT.get(p);
            Symbol s = null;
            if (p instanceof JCAssign) s = TreeInfo.symbol(((JCAssign) p).lhs);
            else if (p instanceof JCVariableDecl) s = ((JCVariableDecl) p).sym;
            else if (p instanceof JCBinary) return true;
            if (s != null && (NULL_CHECKED.contains(s) || !READ.contains(s))) return true;
            boolean handedBack = p instanceof JCReturn || s != null && RETURNED.contains(s);
            if (!handedBack || !callers.hasNext()) return false;
            inv = callers.next();
        }
    }

    /** The layout views a token stands for: (layout, index) as "W:layout:index". */
    static List<String> roots(String t, Set<String> seen) {
        List<String> out = new ArrayList<>();
        if (!seen.add(t)) return out;
        if (t.startsWith("W:")) {
            out.add(t);
        } else if (t.startsWith("S:")) {
            for (String c : node("CONTENT:" + t.substring(2))) out.addAll(roots(c, seen));
            for (String a : node("ATTACH:" + t)) out.addAll(roots(a, seen));
        }
        return out;
    }

    /** A layout view "W:layout:index", with "@object" when it is the one inflated for that object. */
    static El el(String w) {
        int a = w.indexOf(':', 2);
        Layout l = layout(w.substring(2, a));
        if (l == null) return null;
        int i = Integer.parseInt(unq(w).substring(a + 1));
        return i < l.els.size() ? l.els.get(i) : null;
    }

    static String lay(String w) {
        return w.substring(2, w.indexOf(':', 2));
    }

    static String unq(String w) {
        int at = w.indexOf('@');
        return at < 0 ? w : w.substring(0, at);
    }

    static String qual(String w) {
        int at = w.indexOf('@');
        return at < 0 ? "" : w.substring(at);
    }

    /** The views with the id that findViewById on token t can find (the first in each tree it can hold). */
    static List<String> search(String t, String id) {
        List<String> out = new ArrayList<>();
        for (String root : roots(t, new HashSet<>())) {
            String f = searchFrom(root, id, new HashSet<>());
            if (f != null) out.add(f);
        }
        return out;
    }

    static String searchFrom(String w, String id, Set<String> seen) {
        if (!seen.add(w)) return null;
        El e = el(w);
        List<El> late = new ArrayList<>();
        String f = e == null ? null : searchIn(e, lay(w), qual(w), id, seen, late);
        for (El x : late) if (f == null) f = searchAdded(x, lay(w), qual(w), id, seen);
        return f;
    }

    /** As Android searches: a view, its children in order, then those the code added to it before the lookup in the lookup's method
     * (addView appends), before its next sibling; children added elsewhere (later, as far as the analysis knows) after the whole tree. */
    static String searchIn(El x, String l, String qu, String id, Set<String> seen, List<El> late) {
        if (id.equals(x.id)) return "W:" + l + ":" + x.idx + qu;
        for (El k : x.kids) {
            String f = searchIn(k, l, qu, id, seen, late);
            if (f != null) return f;
        }
        JCTree md = LOOKUP_AT;
        while (md != null && !(md instanceof JCMethodDecl)) md = PARENT.get(md);
        JCTree m = md;
        if (Stream.of(qu, "").flatMap(q -> ADDS.getOrDefault("W:" + l + ":" + x.idx + q, Collections.emptySet()).stream()).anyMatch(a -> {
            JCTree d = a;
            while (d != null && !(d instanceof JCMethodDecl)) d = PARENT.get(d);
            return d == m && TreeInfo.getStartPos(a) < TreeInfo.getStartPos(LOOKUP_AT);
        })) return searchAdded(x, l, qu, id, seen);
        late.add(x);
        return null;
    }

    static String searchAdded(El x, String l, String qu, String id, Set<String> seen) {
        Set<String> att = new HashSet<>(node("ATTACH:W:" + l + ":" + x.idx + qu));
        att.addAll(node("ATTACH:W:" + l + ":" + x.idx));
        for (String a : att)
            for (String r : roots(a, new HashSet<>())) {
                String f = searchFrom(r, id, seen);
                if (f != null) return f;
            }
        return null;
    }

    /** The layouts a search from view w goes through: its own, and those attached below it. */
    static void reach(String w, Set<String> lays, Set<String> seen) {
        El e = el(w);
        if (e == null || !seen.add(w)) return;
        lays.add(lay(w));
        String l = lay(w), qu = qual(w);
        Deque<El> q = new ArrayDeque<>();
        q.push(e);
        while (!q.isEmpty()) {
            El x = q.pop();
            Set<String> att = new HashSet<>(node("ATTACH:W:" + l + ":" + x.idx + qu));
            att.addAll(node("ATTACH:W:" + l + ":" + x.idx));
            for (String a : att) for (String r : roots(a, new HashSet<>())) reach(r, lays, seen);
            for (El k : x.kids) q.push(k);
        }
    }

    // ------------------------------------------------------------------ driving

    static void pass() {
        memo = new HashMap<>();
        IN_PROGRESS.clear();
        List<Map.Entry<ClassSymbol, JCClassDecl>> classes = new ArrayList<>(CLASSES.entrySet());
        classes.sort(Comparator.comparing(en -> en.getKey().flatName().toString()));
        for (Map.Entry<ClassSymbol, JCClassDecl> en : classes) {
            ClassSymbol cs = en.getKey();
            if (cs.name.isEmpty()) continue;   // anonymous: run where made
            List<ClassSymbol> ctxs = CONCRETE_SUBS.getOrDefault(cs, Collections.emptyList());
            if (ctxs.isEmpty()) ctxs = Collections.singletonList(cs);
            for (JCTree d : en.getValue().defs) {
                if (!(d instanceof JCMethodDecl) || ((JCMethodDecl) d).body == null) continue;
                MethodSymbol m = ((JCMethodDecl) d).sym;
                if ((m.flags() & Flags.STATIC) != 0) {
                    evalMethod(m, null, null, Collections.emptyList());
                } else {
                    for (ClassSymbol k : ctxs) for (String o : objects(k)) evalMethod(m, k, o, null, Collections.emptyList());
                }
            }
            for (ClassSymbol k : ctxs) for (String o : objects(k)) runInit(cs, k, o, null);
            for (JCTree d : en.getValue().defs) {
                if (d instanceof JCVariableDecl && ((JCVariableDecl) d).init != null && (((JCVariableDecl) d).sym.flags() & Flags.STATIC) != 0) {
                    Ctx c = new Ctx();
                    addAll("F::" + cs.flatName() + "." + ((JCVariableDecl) d).name, ev(((JCVariableDecl) d).init, c));
                } else if (d instanceof JCBlock && (((JCBlock) d).flags & Flags.STATIC) != 0) {
                    runBody(d, new Ctx());
                }
            }
        }
    }

    // ------------------------------------------------------------------ checks

    static ClassSymbol typeNamed(String flat) {
        ClassSymbol c = byFlat(flat);
        return c != null ? c : cls(flat.replace('$', '.'));
    }

    static boolean sub(ClassSymbol a, ClassSymbol b) {
        return a != null && b != null && a.isSubClass(b, types);
    }

    /** The LayoutParams class a ViewGroup class gives its children. */
    static ClassSymbol paramsOf(ClassSymbol g) {
        for (ClassSymbol c = g; c != null; c = superOf(c)) {
            for (Symbol s : c.getEnclosedElements())
                if (s instanceof ClassSymbol && s.name.contentEquals("LayoutParams")) return (ClassSymbol) s;
        }
        return null;
    }

    static String where(El e, String layout) {
        String s = layout + ".xml" + (e.file.equals(layout) ? ":" + line(e) : " (" + e.file + ".xml:" + line(e) + ")");
        return s + " " + (e.id != null ? e.id : e.idx == 0 ? "root" : "#" + e.idx) + " <" + e.tag + ">";
    }

    static final Map<String, List<Integer>> TAG_LINES = new HashMap<>();   // layout file -> the line each element starts at

    static int line(El e) {
        List<Integer> ls = TAG_LINES.computeIfAbsent(e.file, f -> {
            List<Integer> r = new ArrayList<>();
            try {
                String t = new String(Files.readAllBytes(Paths.get(ROOT, "src/main/res/layout", f + ".xml")), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("(?s)<!--.*?-->|<[A-Za-z]").matcher(t);
                while (m.find()) if (!m.group().startsWith("<!")) r.add(1 + (int) t.substring(0, m.start()).chars().filter(ch -> ch == '\n').count());
            } catch (Exception ex) {
                // no lines: the index stands in
            }
            return r;
        });
        org.w3c.dom.NodeList all = e.x.getOwnerDocument().getElementsByTagName("*");
        for (int i = 0; i < all.getLength() && i < ls.size(); i++) if (all.item(i) == e.x) return ls.get(i);
        return 0;
    }

    /** The layout view a demand's token is about ("W:layout:index"). */
    static String viewOf(String tok) {
        if (tok.charAt(0) == 'W') return tok;
        String[] parts = tok.substring(2).split(":");
        return "W:" + parts[0] + ":" + parts[1];
    }

    static String file(String site) {
        return site.substring(0, site.lastIndexOf(':'));
    }

    /** What the layout lacks for one thing the code does with a view, or null. */
    static String problem(String tok, String dem) {
        El e = el(viewOf(tok));
        if (e == null) return null;
        String w = viewOf(tok);
        if (tok.charAt(0) == 'W' && dem.startsWith("type ")) {
            ClassSymbol want = typeNamed(dem.substring(5));
            if (want != null && e.cls != null && !sub(e.cls, want) && e.cls == cls("android.view.ViewStub")) {
                // looked up again once inflated: then it is the root of the stub's layout
                Layout sl = e.stubLayout == null ? null : layout(e.stubLayout);
                El root = sl == null || sl.els.isEmpty() ? null : sl.els.get(0);
                if (root == null || !e.id.equals(at(e, "inflatedId").isEmpty() ? root.id : idName(at(e, "inflatedId"))) || root.cls == null || !sub(root.cls, want))
                    return "is a ViewStub whose layout's root is no " + want.getQualifiedName() + " of this id";
            } else if (want != null && e.cls != null && !sub(e.cls, want)) {
                return "is not a " + want.getQualifiedName();
            } else if (want != null && e.cls == null && !e.tag.equals("merge")) {
                return "unknown class, code wants " + want.getQualifiedName();
            }
        } else if (tok.charAt(0) == 'C' && dem.startsWith("type ")) {
            ClassSymbol want = typeNamed(dem.substring(5));
            String ix = tok.substring(tok.lastIndexOf(':') + 1);
            List<El> kids = ix.equals("*") ? e.kids : (Integer.parseInt(ix) < e.kids.size() ? Collections.singletonList(e.kids.get(Integer.parseInt(ix))) : Collections.emptyList());
            for (El k : kids)
                if (want != null && k.cls != null && !sub(k.cls, want)) return "child " + k.idx + " <" + k.tag + "> is not a " + want.getQualifiedName();
            if (!ix.equals("*") && kids.isEmpty() && node("ATTACH:" + w).isEmpty())
                return "has no child " + ix + " (code wants a " + (want != null ? want.getQualifiedName() : dem) + ")";
        } else if (tok.charAt(0) == 'A' && dem.startsWith("type ")) {
            ClassSymbol want = typeNamed(dem.substring(5));
            if (e.parent != null && e.parent.cls != null && want != null && !sub(e.parent.cls, want))
                return "parent <" + e.parent.tag + "> is not a " + want.getQualifiedName();
        } else if (dem.startsWith("params ") || dem.startsWith("set params ")) {
            boolean set = dem.startsWith("set ");
            ClassSymbol want = typeNamed(dem.substring(set ? 11 : 7));
            El p = e.parent;
            if (p != null && p.tag.equals("merge")) p = null;
            if (p != null && p.cls != null && want != null) {
                ClassSymbol lp = paramsOf(p.cls);
                if (lp != null && !(set ? sub(want, lp) : sub(lp, want)))
                    return "parent <" + p.tag + "> gives " + lp.flatName() + ", code " + (set ? "sets " : "casts to ") + want.flatName();
            }
        } else if (dem.equals("stub inflated")) {
            if (e.stubLayout == null || layout(e.stubLayout) == null) return "is a ViewStub the code inflates, with no android:layout";
        } else if (dem.equals("background")) {
            if (!e.background && !(e.cls != null && (sub(e.cls, cls("android.widget.Button")) || sub(e.cls, cls("android.widget.EditText")))))
                return "has no background (code changes it)";
        } else if (dem.equals("tapped")) {
            // a text view the code taps shows a word: its own, or one each class that taps it sets
            boolean textual = e.cls != null && sub(e.cls, cls("android.widget.TextView")) && !sub(e.cls, cls("android.widget.EditText"));
            Map<String, Set<String>> all = DEMANDS.getOrDefault(tok, Collections.emptyMap());
            Set<String> tappers = new TreeSet<>(), fillers = new TreeSet<>();
            for (String site : all.getOrDefault("tapped", Collections.emptySet())) tappers.add(file(site));
            for (String site : all.getOrDefault("filled", Collections.emptySet())) fillers.add(file(site));
            tappers.removeAll(fillers);
            boolean faced = e.text || at(e, "background").matches("@(drawable|mipmap)/.*");   // a word, or a picture as its face
            if (textual && !faced && !tappers.isEmpty()) return "is tapped but shows no word (no android:text, never set)";
            // (n) a word the code sets only later, or on a condition, is none as the screen starts
            if (textual && !faced && !all.containsKey("filled at start") && all.containsKey("worded") && onScreen(w) && !(hidden(e) && all.containsKey("shown")
                    && all.getOrDefault("shown with its word", Collections.emptySet()).containsAll(all.get("shown"))))
                return "is tapped but shows no word as written: the code sets one only later or on a condition (" + String.join(", ", all.get("worded")) + ")";
        }
        return null;
    }

    static final Map<String, Set<String>> ATTACHED = new HashMap<>();   // views the code adds children to -> those it adds
    static final Set<String> SHOWN = new TreeSet<>();   // layouts the code inflates or shows
    static final Set<String> UNSHOWN = new TreeSet<>();   // layouts only views nothing makes inflate
    static final Set<String> CLICKED_ROWS = new HashSet<>();   // rows of lists the code handles by item click
    static final Set<String> FILLED = new HashSet<>(), ROWS = new HashSet<>();   // views the code fills; rows
    static final Set<String> BOXED = new HashSet<>();   // layouts of rows, dialogs and popups: the code that makes them fills them

    /** Whether view w has a toggle partner hidden as written: a view the code hides where it shows w, and shows where it hides w (o). */
    static boolean toggled(String w) {
        Set<String> a = new HashSet<>(), b = new HashSet<>();
        for (Map.Entry<String, Set<String>> en : BRANCHES.entrySet())
            if (en.getValue().contains(w)) (en.getKey().startsWith("shown|") ? a : b).addAll(BRANCHES.getOrDefault((en.getKey().startsWith("shown|") ? "hidden|" : "shown|")
                    + en.getKey().substring(en.getKey().indexOf('|') + 1), Collections.emptySet()));
        a.retainAll(b);
        return a.stream().anyMatch(y -> el(y) != null && hidden(el(y)));
    }

    /** Whether view w is set only where a condition picks its state (each branch of an if chain sets it), or shown on every path of
     * a method or case, with a chain whose conditions its method's caller picks (a parameter: a mode) or such a show (shown again after
     * being hidden), and as written is as a branch of each chain showing it leaves it: the views it shows visible, those it hides that
     * another branch shows hidden (o). */
    static boolean moded(String w, Map<String, Set<String>> dem) {
        Set<String> sets = new HashSet<>(dem.getOrDefault("shown", Collections.emptySet())), ok = new HashSet<>(dem.getOrDefault("moded", Collections.emptySet()));
        sets.addAll(dem.getOrDefault("hidden", Collections.emptySet()));
        ok.addAll(dem.getOrDefault("shown on its way", Collections.emptySet()));
        if (!dem.containsKey("moded") || !ok.containsAll(sets) || !dem.containsKey("mode by caller") && !dem.containsKey("shown on its way")) return false;
        for (String d : dem.keySet()) {
            Map<String, Set<String>> br = d.startsWith("mode ") && d.endsWith(" shows") ? MODES.get(d.substring(5, d.length() - 6)) : null;
            if (br != null && br.entrySet().stream().noneMatch(b -> b.getKey().startsWith("S") && b.getValue().contains(w) && b.getValue().stream().allMatch(y -> el(y) != null && !hidden(el(y)))
                    && br.getOrDefault("H" + b.getKey().substring(1), Collections.emptySet()).stream().allMatch(y -> el(y) == null || hidden(el(y))
                    || br.entrySet().stream().noneMatch(o -> o != b && o.getKey().startsWith("S") && o.getValue().contains(y))))) return false;
        }
        return true;
    }

    /** Whether view w is of a screen's layout (an activity's, a fragment's, a view's), whose start is its screen's: no row, dialog or popup. */
    static boolean onScreen(String w) {
        if (BOXED.isEmpty()) {
            for (String k : NODES.keySet()) {
                ClassSymbol c = k.startsWith("CONTENT:") ? byFlat(k.substring(8).replaceFirst("[@<].*", "")) : null;
                if (k.startsWith("CONTENT:") && (c != null ? isA(c, "android.app.Dialog", "android.widget.PopupWindow") : k.matches("CONTENT:android\\.[\\w.$]*(Dialog|Popup)[\\w$]*@.*")))
                    for (String t : node(k)) if (t.startsWith("W:")) BOXED.add(lay(t));
                if (k.startsWith("ROWS:")) for (String t : node(k)) BOXED.add(lay(t));
            }
            for (boolean more = true; more; ) {   // and the layouts of the views the code makes and adds to them: a view made for a row is the row's
                more = false;
                for (String k : NODES.keySet())
                    for (String t : k.startsWith("ATTACH:W:") && BOXED.contains(lay(k.substring(7))) ? node(k) : Collections.<String>emptySet())
                        for (String v : t.startsWith("S:") ? Stream.concat(node("ATTACH:" + t).stream(), node("CONTENT:" + t.substring(2)).stream()).collect(Collectors.toList())
                                : Collections.<String>emptyList())
                            if (v.startsWith("W:")) more |= BOXED.add(lay(v));
            }
            BOXED.add("");
        }
        return !BOXED.contains(lay(w)) && !lay(w).matches(".*(dialog|popup|pop_).*");
    }

    static String at(El e, String n) {
        String v = e.inc != null && n.startsWith("layout_") ? e.inc.getAttribute("android:" + n) : "";
        return v.isEmpty() ? e.x.getAttribute("android:" + n) : v;
    }

    /** The view that leaves e no d (Width or Height) inside the 1080x1920 screen: e, a group holding it, or a view before
     * them (or beside a weighted one) that takes all the room; null if none. */
    static El zero(El e, String d) {
        String v = at(e, "layout_" + d.toLowerCase());
        if (v.matches("0+(\\.0*)?[a-z]*") ? !weighted(e, d) : v.matches("match_parent|fill_parent") ? e.parent == null && d.equals("Height") && !fills(e, d)
                : v.matches("wrap_content|") && !fills(e, d)) return e;
        El p = e.parent;
        if (p == null || p.cls == null) return null;
        if (along(p, d) && roomy(e, d))
            for (El s : p.kids.subList(0, weighted(e, d) ? p.kids.size() : p.kids.indexOf(e))) {   // a weighted view gets what all the others leave
                El g = greedy(s, d);
                if (g != null) return g;
            }
        return zero(p, d);
    }

    static boolean along(El p, String d) {
        return p.cls != null && measurer(p.cls).equals("android.widget.LinearLayout") && at(p, "orientation").matches(d.equals("Width") ? "|horizontal" : "vertical");
    }

    /** A 0dp view that a LinearLayout's weight or a ConstraintLayout sizes. */
    static boolean weighted(El e, String d) {
        return e.parent != null && (e.parent.tag.endsWith("ConstraintLayout") || along(e.parent, d) && !at(e, "layout_weight").matches("|[0.]*"));
    }

    /** Whether e is measured in bounded room along d: no scrolling view holds it, it is no row of a list, nor added to a group that is not. */
    static boolean roomy(El e, String d) {
        for (El p = e; ; p = p.parent) {
            String w = p.w;
            if (p.parent == null) return (d.equals("Width") || !ROWS.contains(w))
                    && ATTACHED.entrySet().stream().noneMatch(a -> a.getValue().stream().anyMatch(t -> unq(t).equals(w)) && el(a.getKey()) != null && !roomy(el(a.getKey()), d));
            ClassSymbol k = p.parent.cls;
            if (k != null && (d.equals("Width") ? isA(k, "android.widget.HorizontalScrollView")
                    : isA(k, "android.widget.ScrollView", "android.support.v4.widget.NestedScrollView", "android.widget.AbsListView"))) return false;
        }
    }

    /** The class whose onMeasure sizes views of class k (with lenient, past the code's own that can hand over to super.onMeasure). */
    static String measurer(ClassSymbol k, boolean... lenient) {
        for (ClassSymbol c = k; c != null; c = superOf(c))
            for (Symbol m : c.getEnclosedElements())
                if (m.name.contentEquals("onMeasure") && !(lenient.length > 0 && METHODS.containsKey(m) && METHODS.get(m).body.toString().contains("super.onMeasure(")))
                    return c.flatName().toString();
        return "";
    }

    static final String GREEDY = "android\\.view\\.(View|SurfaceView)|android\\.widget\\.VideoView|android\\.support\\.v4\\.view\\.ViewPager";

    /** A LinearLayout, RelativeLayout, FrameLayout or ScrollView (or a view of the code's own on one) sized by the children it is written with. */
    static boolean group(El e) {
        return e.cls != null && !ATTACHED.containsKey(e.w) && measurer(e.cls).matches("android\\.widget\\.(Linear|Relative|Frame)Layout|android\\.widget\\.(Horizontal)?ScrollView");
    }

    /** The view that makes s take all the room left along d in its LinearLayout, or null: s matching a parent of set size or
     * sizing itself to the room (a plain View, a surface, a pager), or such a view that s holds or the code adds to it. */
    static El greedy(El s, String d) {
        String v = at(s, "layout_" + d.toLowerCase());
        if (s.cls == null || !v.matches("match_parent|fill_parent|wrap_content|") || at(s, "visibility").equals("gone")) return null;
        if (v.matches("match_parent|fill_parent") && s.parent != null && !at(s.parent, "layout_" + d.toLowerCase()).equals("wrap_content")
                || !group(s) && measurer(s.cls, true).matches(GREEDY)) return s;
        List<El> in = new ArrayList<>(group(s) ? s.kids : Collections.emptyList());
        for (String t : ATTACHED.getOrDefault(s.w, Collections.emptySet())) if (t.startsWith("W:")) in.add(el(t));
        return in.stream().map(c -> greedy(c, d)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    /** Whether e wrapping its content has a d: a word, a picture, a minimum, padding, a child with one; or a view that sizes itself. */
    static boolean fills(El e, String d) {
        ClassSymbol k = e.cls;
        if (k == null) return true;
        NamedNodeMap as = e.x.getAttributes();
        for (int i = 0; i < as.getLength(); i++) {
            String n = as.item(i).getNodeName(), v = as.item(i).getNodeValue();
            if (n.matches("android:(min" + d + "|padding" + (d.equals("Width") ? "|padding(Left|Right|Start|End)" : "|padding(Top|Bottom)")
                    + ")") && !v.matches("[0.]*[a-z]*") || n.matches("android:(src|drawable\\w+|background)") && v.matches("@(drawable|mipmap)/.*")) return true;
        }
        if (sub(k, cls("android.widget.TextView")))
            return d.equals("Height") || isA(k, "android.widget.Button", "android.widget.EditText") || e.text || !at(e, "hint").isEmpty() || FILLED.contains(e.w);
        if (sub(k, cls("android.widget.ImageView"))) return sub(k, cls("android.widget.ImageButton")) || FILLED.contains(e.w);
        if (measurer(k).matches(GREEDY)) return roomy(e, d);
        if (!group(e) || holdsFragment(e)) return true;
        for (El c : e.kids) {
            String v = at(c, "layout_" + d.toLowerCase());
            if (v.matches("0+(\\.0*)?[a-z]*") ? weighted(c, d) && fills(c, d) : !v.matches("match_parent|fill_parent|wrap_content|") || fills(c, d)) return true;
        }
        return false;
    }

    /** A container the code puts a fragment in: the fragment's view fills it (how it lays out is not followed). */
    static boolean holdsFragment(El e) {
        return DEMANDS.getOrDefault(e.w, Collections.emptyMap()).containsKey("holds a fragment");
    }

    static boolean hidden(El e) {
        for (El h = e; h != null; h = h.parent) if (at(h, "visibility").matches("gone|invisible")) return true;
        return false;
    }

    /** Whether views of class k measure as a plain View does: no onMeasure but View's, or one that only hands over to it. */
    static boolean plain(ClassSymbol k) {
        for (ClassSymbol c = k; c != null && CLASSES.containsKey(c); c = superOf(c))
            for (Symbol m : c.getEnclosedElements())
                if (m.name.contentEquals("onMeasure") && METHODS.containsKey(m) && METHODS.get(m).body.toString().contains("setMeasuredDimension")) return false;
        return measurer(k, true).equals("android.view.View");
    }

    static final String[] FOCUSABLE = {"android.widget.Button", "android.widget.ImageButton", "android.widget.EditText", "android.widget.AbsSeekBar",
            "android.widget.ScrollView", "android.widget.HorizontalScrollView", "android.support.v4.widget.NestedScrollView",
            "android.support.v7.widget.RecyclerView", "android.webkit.WebView", "android.support.v4.view.ViewPager", "android.widget.VideoView"};

    /** The view of x, or under it, that takes focus as written (a button, a field, a bar one can set, a scroller), or null. */
    static El focusable(El x) {
        if (x == null || at(x, "visibility").matches("gone|invisible")) return null;
        Map<String, Set<String>> dem = DEMANDS.getOrDefault(x.w, Collections.emptyMap());
        if (at(x, "focusable").equals("true") || at(x, "focusableInTouchMode").equals("true") || x.cls != null && isA(x.cls, FOCUSABLE)
                && !at(x, "focusable").equals("false") && !dem.containsKey("unfocused")
                && !(isA(x.cls, "android.widget.RatingBar") && (at(x, "isIndicator").equals("true") || x.x.getAttribute("style").matches(".*(Small|Indicator).*"))))
            return x;
        if (at(x, "descendantFocusability").equals("blocksDescendants")) return null;
        return x.kids.stream().map(LayoutCheck::focusable).filter(Objects::nonNull).findFirst().orElse(null);
    }

    static boolean tapped(El e) {
        return DEMANDS.getOrDefault(e.w, Collections.emptyMap()).containsKey("tapped");
    }

    static boolean tappedIn(El e) {
        return tapped(e) || e.kids.stream().anyMatch(LayoutCheck::tappedIn);
    }

    /** Whether a group below the root of e's layout holding e holds a word or a picture of the row. */
    static boolean inContent(El e) {
        for (El p = e.parent; p != null && p.parent != null; p = p.parent) if (content(p)) return true;
        return false;
    }

    /** Whether e is or holds a word or a picture of its row: one the code fills, or a picture written. */
    static boolean content(El e) {
        if (at(e, "visibility").equals("gone")) return false;
        if (sub(e.cls, cls("android.widget.TextView")) && !sub(e.cls, cls("android.widget.EditText")) || sub(e.cls, cls("android.widget.ImageView")))
            return FILLED.contains(e.w) || !at(e, "src").isEmpty() && sub(e.cls, cls("android.widget.ImageView"));
        return e.kids.stream().anyMatch(LayoutCheck::content);
    }

    /** Whether a shown word is only a name (an id, a string's) in words, less the words that name a view's kind. */
    static boolean echo(String text, String name) {
        String kinds = "text|txt|tv|btn|button|view|layout|ll|rl|iv|img|image|label|lbl|hint|edit|et|title|string|str";
        List<String> ws = new ArrayList<>(Arrays.asList(name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase().split("_+")));
        String all = String.join(" ", ws).trim();
        ws.removeIf(w -> w.matches(kinds));
        String t = text.trim().toLowerCase();
        return t.matches("[a-z][a-z0-9 ]*") && !text.trim().matches("[A-Z0-9]+") && (t.equals(all) || !ws.isEmpty() && t.equals(String.join(" ", ws)));
    }

    /** Whether e shows a word or a picture as written (its own, a child's), or is a view of the code's own, which makes its own. */
    static boolean drawn(El e) {
        if (e.cls == null || at(e, "visibility").matches("gone|invisible")) return false;
        if (e.text || !at(e, "src").isEmpty() || at(e, "background").matches("@(drawable|mipmap)/.*") || CLASSES.containsKey(e.cls)) return true;
        return e.kids.stream().anyMatch(LayoutCheck::drawn);
    }

    /** The words e shows as written: its text, its children's. */
    static String word(El e) {
        String v = e.x.getAttribute("android:text");
        v = v.startsWith("@string/") ? STRINGS.getOrDefault(v.substring(8), "") : v;
        for (El k : e.kids) if (!at(k, "visibility").equals("gone")) v += " " + word(k);
        return v;
    }

    /** Whether e shows a word: written, or one the code sets. */
    static boolean wordy(El e) {
        return !at(e, "visibility").equals("gone") && (e.text || sub(e.cls, cls("android.widget.TextView")) && FILLED.contains(e.w) || e.kids.stream().anyMatch(LayoutCheck::wordy));
    }

    /** Whether e shows a word or a picture: its own, or a child's. */
    static boolean shows(El e) {
        ClassSymbol k = e.cls;
        if (k == null || at(e, "background").matches("@(drawable|mipmap)/.*") || !at(e, "src").isEmpty() || FILLED.contains(e.w) || holdsFragment(e)) return true;
        if (sub(k, cls("android.widget.TextView"))) return e.text || isA(k, "android.widget.Button", "android.widget.EditText");
        if (sub(k, cls("android.widget.ImageView"))) return sub(k, cls("android.widget.ImageButton"));
        return group(e) ? e.kids.stream().anyMatch(LayoutCheck::shows) : !measurer(k).equals("android.view.View");
    }

    public static void main(String[] a) throws Exception {
        verbose = Arrays.asList(a).contains("-v");
        loadR();
        loadStrings();
        loadLayoutXml();
        List<JCCompilationUnit> units = compile();
        for (String n : LAYOUT_XML.keySet()) layout(n);
        index(units);
        startMethods();
        int passes = 0;
        do {
            // what the passes find adds up: each pass sees at least what the one before saw
            changed = false;
            pass();
            passes++;
        } while (changed && passes < 30);

        for (Lookup l : LOOKUPS.values())
            if (l.pairs.isEmpty() && !l.unresolved.isEmpty()) UNRESOLVED.computeIfAbsent(l.site, k -> new TreeSet<>()).addAll(l.unresolved);
        List<String> findings = new ArrayList<>();
        // ids the code looks up that the layouts it can hold lack
        Map<String, Set<String>> missing = new TreeMap<>();
        for (Lookup l : LOOKUPS.values()) {
            for (String p : l.pairs) {
                String id = p.substring(p.lastIndexOf('|') + 1);
                List<String> group = Arrays.asList(p.substring(0, p.lastIndexOf('|')).split("\t"));
                Set<String> found = new TreeSet<>();
                for (String t : group) for (String f : search(t, id)) found.add(lay(f));
                for (String t : group) {
                    if (!search(t, id).isEmpty()) continue;
                    Set<String> lays = new TreeSet<>();
                    for (String r : roots(t, new HashSet<>())) reach(r, lays, new HashSet<>());
                    String what = "missing id " + id + (l.want != null ? " <" + l.want + ">" : "") + " in " + String.join("|", lays) + (t.startsWith("S:") ? " (" + t.substring(2) + ")" : "")
                            + (l.optional ? " [optional]" : l.guarded ? " [checked for null, or unused]" : "")
                            + (found.isEmpty() ? "" : " [the code's other path finds it in " + String.join("|", found) + "]")
                            + (verbose ? " {" + t + "}" : "");
                    missing.computeIfAbsent(what, k -> new TreeSet<>()).add(l.site);
                }
            }
        }
        List<String> notes = new ArrayList<>();
        for (Map.Entry<String, Set<String>> en : missing.entrySet())
            (en.getKey().contains(" [") ? notes : findings).add(en.getKey() + "  <- " + String.join(", ", en.getValue()));

        // types, nesting, backgrounds, words
        Map<String, Set<String>> per = new TreeMap<>();
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) {
            String tok = en.getKey();
            El e = el(viewOf(tok));
            if (e == null) continue;
            String layout = lay(tok);
            for (Map.Entry<String, Set<String>> d : en.getValue().entrySet()) {
                String dem = d.getKey();
                String problem = problem(tok, dem);
                if (problem == null) continue;
                for (String site : d.getValue()) {
                    // another view the same code can hold there has what it needs: the code's paths pick
                    String other = null;
                    for (String g : GROUPS.getOrDefault(dem + "|" + site, Collections.emptySet())) {
                        List<String> members = Arrays.asList(g.split("\t"));
                        if (!members.contains(tok)) continue;
                        for (String t2 : members) if (!t2.equals(tok) && problem(t2, dem) == null) other = lay(t2);
                    }
                    String what = where(e, layout) + " " + problem + (other == null ? "" : " [the code's other path takes it from " + other + "]");
                    per.computeIfAbsent(what, k -> new TreeSet<>()).add(site);
                }
            }
        }
        // buttons with no word that nothing fills
        Set<String> filled = new HashSet<>();
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet())
            if (en.getValue().containsKey("filled")) filled.add(en.getKey());
        ClassSymbol button = cls("android.widget.Button"), compound = cls("android.widget.CompoundButton");
        for (String name : LAYOUT_XML.keySet()) {
            Layout l = layout(name);
            if (l == null) continue;
            for (El e : l.els) {
                if (!e.file.equals(name) || e.cls == null || !sub(e.cls, button) || sub(e.cls, compound) || e.text || UNSHOWN.contains(name) && !SHOWN.contains(name)) continue;
                if (!filled.contains("W:" + name + ":" + e.idx))
                    per.computeIfAbsent(where(e, name) + " is a button with no word (no android:text, never set)", k -> new TreeSet<>());
            }
        }
        // what is tapped, and the rows of lists, lay out with a size inside the screen and show a word or a picture
        for (String k : NODES.keySet()) if (k.startsWith("ATTACH:W:")) ATTACHED.computeIfAbsent(unq(k.substring(7)), x -> new HashSet<>()).addAll(node(k));
        FILLED.addAll(filled);
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) if (en.getValue().containsKey("row") || en.getValue().containsKey("expandable row")) ROWS.add(en.getKey());
        Set<String> later = new HashSet<>(FILLED);   // (n) what is tapped shows the word or picture it has as the screen starts
        FILLED.removeIf(w -> !DEMANDS.get(w).containsKey("filled at start") && DEMANDS.get(w).containsKey("tapped") && onScreen(w)
                && !DEMANDS.get(w).getOrDefault("data picture", Collections.emptySet()).containsAll(DEMANDS.get(w).get("filled")));
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) {
            El e = en.getKey().startsWith("W:") ? el(en.getKey()) : null;
            Set<String> sites = new TreeSet<>(en.getValue().getOrDefault("tapped", Collections.emptySet()));
            sites.addAll(en.getValue().getOrDefault("row", Collections.emptySet()));
            El h = e;   // a view hidden as written (a row meant to show nothing) is left as it is
            while (h != null && !at(h, "visibility").equals("gone")) h = h.parent;
            if (e == null || sites.isEmpty() || h != null) continue;
            String what = where(e, lay(e.w)) + " is " + (en.getValue().containsKey("tapped") ? "tapped" : "a row") + " but ";
            String then = FILLED.contains(e.w) || !later.contains(e.w) ? "" : " as it starts: the code gives it one only later or on a condition ("
                    + String.join(", ", DEMANDS.get(e.w).get("filled")) + ")";
            for (String d : new String[]{"Width", "Height"}) {
                El z = zero(e, d), p = e;
                while (p != null && p != z) p = p.parent;
                if (z != null) per.computeIfAbsent(what + "lays out to no " + d.toLowerCase() + (z == e ? "" : ": " + where(z, lay(e.w))
                        + (p != null ? " holding it has none" : " before it takes all the room")) + then, k -> new TreeSet<>()).addAll(sites);
            }
            if (!sub(e.cls, cls("android.widget.TextView")) && !shows(e)) per.computeIfAbsent(what + "shows no word or picture" + then, k -> new TreeSet<>()).addAll(sites);
        }
        FILLED.addAll(later);
        for (String name : LAYOUT_XML.keySet())
            for (El e : layout(name).els)
                for (String f : new String[]{"in.srain.cube.views.ptr.PtrFrameLayout", "android.support.v4.widget.SwipeRefreshLayout"})
                    if (e.file.equals(name) && sub(e.cls, cls(f)) && e.kids.isEmpty() && !ATTACHED.containsKey(e.w))
                        per.put(where(e, name) + " holds no content child, which its library needs", new TreeSet<>());
        // (a) a plain View, or a view of the code's own that measures as one, at wrap_content along a LinearLayout, takes all its
        // room from the views after it and the weighted ones
        for (String name : SHOWN)
            for (El e : layout(name).els)
                for (String d : new String[]{"Width", "Height"})
                    if ((CLASSES.containsKey(e.cls) && plain(e.cls) || e.cls == cls("android.view.View")) && e.parent != null && along(e.parent, d) && !hidden(e) && roomy(e, d)
                            && at(e, "layout_" + d.toLowerCase()).matches("wrap_content|")
                            && e.parent.kids.stream().anyMatch(s -> s != e && !hidden(s) && (e.parent.kids.indexOf(s) > e.parent.kids.indexOf(e) || weighted(s, d))))
                        per.put(where(e, e.file) + " measures as a plain View at wrap_content: it takes all the " + d.toLowerCase()
                                + " of its LinearLayout, and the views after it get none", new TreeSet<>());
        Map<String, Set<String>> listsOf = new HashMap<>();   // adapter -> the lists showing it
        for (String k : NODES.keySet())
            if (k.startsWith("ADAPTER:")) for (String ad : node(k)) listsOf.computeIfAbsent(ad, x -> new TreeSet<>()).add(k.substring(8));
        for (String k : NODES.keySet())   // rows whose lists take item clicks
            for (String t : k.startsWith("ROWS:") ? listsOf.getOrDefault("S:" + k.substring(5, k.lastIndexOf(':')), Collections.emptySet()) : Collections.<String>emptySet())
                if (DEMANDS.get(t).keySet().stream().anyMatch(d -> d.matches("setOn(Item|Child|Group)ClickListener"))) CLICKED_ROWS.addAll(node(k));
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) {
            El e = en.getKey().startsWith("W:") ? el(en.getKey()) : null;
            if (e == null || hidden(e)) continue;
            Map<String, Set<String>> dem = en.getValue();
            // (b) a row the code handles by its list's item click holds a view that takes focus: the list gives the row no click
            for (String how : new String[]{"setOnItemClickListener", "setOnChildClickListener", "setOnGroupClickListener"})
                for (String ad : dem.containsKey(how) ? node("ADAPTER:" + en.getKey()) : Collections.<String>emptySet())
                    for (String r : node("ROWS:" + ad.substring(2) + ":" + (how.contains("Child") ? "getChildView" : how.contains("Group") ? "getGroupView" : "getView"))) {
                        El f = DEMANDS.getOrDefault(r, Collections.emptyMap()).containsKey("tapped") ? null : focusable(el(r));
                        if (f != null) per.computeIfAbsent(where(f, f.file) + " takes focus in a row of " + where(e, e.file) + ", whose rows the code handles by "
                                + how + ": the list gives the row no click", k -> new TreeSet<>()).addAll(dem.get(how));
                    }
            // (c) a group the code listens to in a list row, named as the row's holder and the row's one action, holds none of the
            // row's picture and words, while they lie beside it taking no tap (and the list takes no item click)
            El root = e;
            while (root.parent != null) root = root.parent;
            Set<String> beside = new TreeSet<>();
            List<String> words = Arrays.asList(lay(e.w).split("_"));
            if (dem.containsKey("tapped") && e != root && ROWS.contains(root.w) && sub(e.cls, cls("android.view.ViewGroup")) && !content(e) && e.id != null
                    && Arrays.stream(e.id.split("_|(?=[A-Z])")).anyMatch(w -> w.matches("container|holder|root|item|area") || w.length() > 2 && words.contains(w))
                    && !CLICKED_ROWS.contains(root.w)
                    && layout(lay(e.w)).els.stream().noneMatch(x -> x != e && tapped(x) && !content(x) && !inContent(x)))
                for (El p = e; p != root; p = p.parent)
                    for (El s : p.parent.kids)
                        if (s != p && content(s) && !tapped(s) && !inContent(s) && s.kids.stream().noneMatch(LayoutCheck::tapped)) beside.add(s.id != null ? s.id : "#" + s.idx);
            if (!beside.isEmpty()) per.computeIfAbsent(where(e, e.file) + " is the row's one tapped group but holds none of its picture and words: "
                    + String.join(", ", beside) + " lie beside it and take no tap", k -> new TreeSet<>()).addAll(dem.get("tapped"));
            // (f) a field the code reads shows a word for what it wants
            if (dem.containsKey("read") && sub(e.cls, cls("android.widget.EditText")) && at(e, "hint").isEmpty() && !dem.containsKey("hinted"))
                per.computeIfAbsent(where(e, e.file) + " is read but has no hint (no android:hint, never set)", k -> new TreeSet<>()).addAll(dem.get("read"));
        }
        // (d) a row of a RecyclerView (inflated in it) matching its list's height fills the list: one row to a screen, or a list
        // at wrap_content showing one (e); ListView and GridView measure their rows at their own height
        Map<String, Set<String>> rowLists = new TreeMap<>();   // row -> the lists its adapters are set on
        for (String k : NODES.keySet())
            for (String r : k.matches("ROWS:.*:onCreate(Group|Child)?ViewHolder") ? node(k) : Collections.<String>emptySet())
                rowLists.computeIfAbsent(r, x -> new TreeSet<>()).addAll(listsOf.getOrDefault("S:" + k.substring(5, k.lastIndexOf(':')), Collections.emptySet()));
        for (Map.Entry<String, Set<String>> en : rowLists.entrySet()) {
            El row = el(en.getKey());
            if (row == null || !at(row, "layout_height").matches("match_parent|fill_parent") || !DEMANDS.get(en.getKey()).containsKey("parented")) continue;
            Set<String> full = new TreeSet<>();
            for (String t : en.getValue()) {
                if (DEMANDS.getOrDefault(t, Collections.emptyMap()).containsKey("across")) continue;   // a list laid out across
                if (at(el(t), "layout_height").matches("wrap_content|")) per.computeIfAbsent(where(el(t), el(t).file) + " shows one row: its rows' root "
                        + where(row, row.file) + " matches its height (wrap_content)", x -> new TreeSet<>()).addAll(DEMANDS.get(en.getKey()).get("parented"));
                else full.add(where(el(t), el(t).file));
            }
            if (!full.isEmpty()) per.computeIfAbsent(where(row, row.file) + " is a row whose root matches its list's height: each row fills "
                    + String.join(", ", full), x -> new TreeSet<>()).addAll(DEMANDS.get(en.getKey()).get("parented"));
        }
        // (e) a ListView or GridView its page measures without a bound (in a ScrollView, in a list's row) shows one row;
        // a list the views before it leave no height shows none
        for (String name : SHOWN)
            for (El e : layout(name).els) {
                if (e.cls == null || !isA(e.cls, "android.widget.AbsListView", "android.support.v7.widget.RecyclerView")
                        || hidden(e) || node("ADAPTER:" + e.w).isEmpty()) continue;
                El z = zero(e, "Height");
                if (isA(e.cls, "android.widget.AbsListView") && !roomy(e, "Height") && byFlat(measurer(e.cls)) == null && !at(e, "layout_height").matches("[1-9].*"))
                    per.put(where(e, name) + " is measured without a bound (a ScrollView or a list row holds it): it shows one row", new TreeSet<>());
                else if (z != null)
                    per.put(where(e, name) + " lays out to no height: " + where(z, z.file) + (z == e ? "" : " leaves it none"), new TreeSet<>());
            }
        // (g) a LinearLayout lying across (no orientation, or horizontal) that the code adds full-width rows to more than once (or
        // beside the children it has) lays them side by side: the first takes the width, or they run off its edge
        for (Map.Entry<String, Set<String>> en : ATTACHED.entrySet()) {
            El g = el(en.getKey());
            Map<String, Set<String>> dem = DEMANDS.getOrDefault(en.getKey(), Collections.emptyMap());
            if (g == null || !along(g, "Width") || dem.containsKey("oriented")) continue;
            Set<String> rows = new TreeSet<>(), sites = new TreeSet<>();
            for (String t : en.getValue())
                if (t.startsWith("W:") && el(t) != null && el(t).parent == null && at(el(t), "layout_width").matches("match_parent|fill_parent")
                        && !DEMANDS.getOrDefault(unq(t), Collections.emptyMap()).containsKey("params not full")) rows.add(lay(t));
            for (String how : new String[]{"adds", "adds in a loop"}) sites.addAll(dem.getOrDefault(how, Collections.emptySet()));
            if (!rows.isEmpty() && (dem.containsKey("adds in a loop") || rows.size() > 1 || g.kids.stream().anyMatch(k -> !hidden(k))))
                per.computeIfAbsent(where(g, lay(g.w)) + " lies across (" + (at(g, "orientation").isEmpty() ? "no orientation" : "horizontal") + ") but the code adds it full-width rows ("
                        + String.join(", ", rows) + ") beside each other: the first takes the width, the others get none or run off its edge", k -> new TreeSet<>()).addAll(sites);
        }
        // (h) a strip the code shows and hides that is a childless line (a group's name, 2dp or less across), its words and pictures
        // beside it: they show when it is hidden, and the strip the user taps is a line
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) {
            El e = en.getKey().startsWith("W:") ? el(en.getKey()) : null;
            Map<String, Set<String>> dem = en.getValue();
            if (e == null || e.parent == null || e.id == null || !dem.containsKey("shown") || !dem.containsKey("hidden") || !e.kids.isEmpty() || ATTACHED.containsKey(e.w)
                    || Arrays.stream(e.id.split("_|(?=[A-Z])")).noneMatch(w -> w.matches("(?i)layout|container|area|group|panel|strip"))
                    || Stream.of("width", "height").noneMatch(x -> at(e, "layout_" + x).matches("[0-2](\\.0*)?(dp|dip|px)"))) continue;
            List<String> beside = new ArrayList<>();
            for (El s : e.parent.kids)
                if (s != e && FILLED.contains(s.w) && !DEMANDS.get(s.w).containsKey("shown") && !DEMANDS.get(s.w).containsKey("hidden")) beside.add(s.id != null ? s.id : "#" + s.idx);
            if (!beside.isEmpty()) per.computeIfAbsent(where(e, lay(e.w)) + " is a strip the code shows and hides, but a line holding nothing: " + String.join(", ", beside)
                    + " lie beside it, shown while it is hidden", k -> new TreeSet<>()).addAll(dem.get("shown"));
        }
        // (i) an error or retry view (no list; its id or class says err, error, retry, reload or fail) that the code shows (VISIBLE),
        // and hides only where it could show it, starts hidden: visible as written, it shows over the loaded page
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) {
            El e = en.getKey().startsWith("W:") ? el(en.getKey()) : null;
            Map<String, Set<String>> dem = en.getValue();
            if (e == null || !dem.containsKey("shown") || hidden(e) || !SHOWN.contains(lay(e.w)) || !drawn(e)
                    || isA(e.cls, "android.widget.AdapterView", "android.support.v7.widget.RecyclerView")) continue;
            List<String> words = new ArrayList<>(Arrays.asList((e.id == null ? "" : e.id).split("_|(?=[A-Z])")));
            if (e.cls != null) words.addAll(Arrays.asList(e.cls.name.toString().split("(?=[A-Z])")));
            String kind = "(?i)err|error|retry|reload|fail|failed|failure";   // a layout so named is the error view itself, shown as one
            if (words.stream().anyMatch(w -> w.matches(kind)) && Arrays.stream(lay(e.w).split("_")).noneMatch(w -> w.matches(kind))
                    && dem.keySet().stream().noneMatch(d -> d.startsWith("hidden in ") && !dem.containsKey("shown in " + d.substring(10))))
                per.computeIfAbsent(where(e, lay(e.w)) + " is an error or retry view the code shows (VISIBLE) only on some path, but it is visible as written: "
                        + "it shows over the loaded page", k -> new TreeSet<>()).addAll(dem.get("shown"));
            // (o) any view the code shows only later or on a condition, neither showing nor hiding it as the screen starts
            else if (!dem.containsKey("shown at start") && !dem.containsKey("hidden at start") && onScreen(e.w) && !toggled(e.w) && !moded(e.w, dem)
                    && !dem.containsKey("readied at start") && !dem.getOrDefault("shown by default", Collections.emptySet()).containsAll(dem.get("shown")) && dem.keySet().stream().noneMatch(d -> d.startsWith("shown if ") && dem.containsKey("filled if "
                    + (d.charAt(9) == '+' ? "-" : "+") + d.substring(10)))
                    && dem.keySet().stream().noneMatch(d -> d.startsWith("hidden in ") && !d.endsWith(".onClick") && !dem.containsKey("shown in " + d.substring(10))))
                per.computeIfAbsent(where(e, lay(e.w)) + " is visible as written, but the code shows it (VISIBLE) only later or on a condition, and sets it neither way "
                        + "as the screen starts: it shows from the start", k -> new TreeSet<>()).addAll(dem.get("shown"));
        }
        // (j) two or more lists weighted in one column share its height: each shows a part of its rows, one left empty keeps its part
        for (String name : SHOWN)
            for (El p : layout(name).els) {
                List<String> lists = new ArrayList<>();
                for (El k : p.kids)
                    if (k.cls != null && isA(k.cls, "android.widget.AbsListView", "android.support.v7.widget.RecyclerView") && weighted(k, "Height") && !hidden(k)
                            && !DEMANDS.getOrDefault(k.w, Collections.emptyMap()).containsKey("hidden")) lists.add(k.id != null ? k.id : "#" + k.idx);
                if (lists.size() > 1) per.put(where(p, name) + " shares its height by weight among the lists " + String.join(", ", lists)
                        + ": each shows a part of its rows, and one left empty keeps its part", new TreeSet<>());
            }
        // (k) a view the code hands a ListView as a header with height 0 is measured by the list with no bound: it shows all it holds
        for (JCMethodDecl md : METHODS.values()) {
            Map<Symbol, JCMethodInvocation> zeroHigh = new HashMap<>();
            List<JCMethodInvocation> headers = new ArrayList<>();
            new TreeScanner() {
                @Override
                public void visitApply(JCMethodInvocation t) {
                    Symbol ms = TreeInfo.symbol(t.meth);
                    JCExpression a = t.args.isEmpty() ? null : TreeInfo.skipParens(t.args.get(0));
                    if (ms != null && ms.name.contentEquals("setLayoutParams") && t.meth instanceof JCFieldAccess && a instanceof JCNewClass
                            && ((JCNewClass) a).args.size() == 2 && Integer.valueOf(0).equals(((JCNewClass) a).args.get(1).type.constValue()))
                        zeroHigh.put(TreeInfo.symbol(((JCFieldAccess) t.meth).selected), t);
                    if (ms != null && ms.name.contentEquals("addHeaderView") && a != null && isA((ClassSymbol) ms.owner, "android.widget.ListView")) headers.add(t);
                    super.visitApply(t);
                }
            }.scan(md.body);
            for (JCMethodInvocation h : headers) {
                Symbol v = TreeInfo.symbol(TreeInfo.skipParens(h.args.get(0)));
                if (v != null && zeroHigh.containsKey(v))
                    per.put(site(zeroHigh.get(v)) + " " + v.name + " is a list header the code gives height 0 (" + site(h) + "): a ListView measures a header "
                            + "no higher than 0 with no bound, so it shows all it holds", new TreeSet<>());
            }
        }
        // (l) a word shown (text, hint; a string the code shows) that is only its view's id or its string's name in words
        Map<String, Set<String>> echoes = new TreeMap<>();
        for (String name : SHOWN)
            for (El e : layout(name).els)
                for (String at : new String[]{"text", "hint"}) {
                    String v = e.x.getAttribute("android:" + at), str = v.startsWith("@string/") ? v.substring(8) : null, t = str != null ? STRINGS.get(str) : v;
                    if (t != null && !t.isEmpty() && (e.id != null && echo(t, e.id) || str != null && echo(t, str)))
                        echoes.computeIfAbsent(where(e, e.file) + " shows " + at + " \"" + t + "\": only " + (str != null && echo(t, str) ? "its string's name " + str : "its id") + " in words", x -> new TreeSet<>());
                }
        for (Map.Entry<String, Set<String>> en : STRING_SHOWN.entrySet())
            if (STRINGS.get(en.getKey()) != null && echo(STRINGS.get(en.getKey()), en.getKey()))
                echoes.computeIfAbsent("string " + en.getKey() + " (" + STRING_FILE.get(en.getKey()) + ") \"" + STRINGS.get(en.getKey()) + "\": only its name in words", x -> new TreeSet<>()).addAll(en.getValue());
        per.putAll(echoes);
        // (m) a control whose tap listener names one action (its class, the method it names or calls) shows the word of another
        String[][] acts = {{"remove|delete|del|clear", "删除|移除|移出|清除|清空"}, {"submit|commit", "提交|交卷"}, {"close|dismiss|cancel", "关闭|取消"},
                {"buy|pay|purchase", "购买|支付|付款|结算"}};
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) {
            El e = en.getKey().startsWith("W:") ? el(en.getKey()) : null;
            if (e == null || en.getValue().containsKey("filled at start") || !SHOWN.contains(lay(e.w)) || e.kids.stream().anyMatch(LayoutCheck::tappedIn)) continue;
            String word = word(e);
            for (String d : en.getValue().keySet()) {
                if (!d.startsWith("tapped as ")) continue;
                List<Integer> named = new ArrayList<>(), shown = new ArrayList<>();
                for (int i = 0; i < acts.length; i++) {
                    String re = acts[i][0];
                    if (Arrays.stream(d.substring(10).split("_|(?=[A-Z])")).anyMatch(w -> w.toLowerCase().matches(re))) named.add(i);
                    if (word.matches("(?s).*(" + acts[i][1] + ").*")) shown.add(i);
                }
                if (named.size() == 1 && !shown.isEmpty() && !shown.contains(named.get(0)))
                    per.computeIfAbsent(where(e, e.file) + " shows \"" + word.trim() + "\", but its tap listener (" + d.substring(10) + ") names another action ("
                            + acts[named.get(0)][0] + ")", k -> new TreeSet<>()).addAll(en.getValue().get(d));
            }
        }
        // (n) a check box or switch the code listens to (or a picture it switches on a tap), not in a list's row, shows a word of its own or has one beside it
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) {
            El e = en.getKey().startsWith("W:") ? el(en.getKey()) : null;
            Map<String, Set<String>> dem = en.getValue();
            boolean box = e != null && sub(e.cls, cls("android.widget.CompoundButton"));
            El root = e;
            while (root != null && root.parent != null) root = root.parent;
            if (e == null || hidden(e) || !SHOWN.contains(lay(e.w)) || ROWS.contains(root.w) || !(box ? dem.containsKey("listened") || dem.containsKey("tapped")
                    : dem.containsKey("switch picture") && dem.containsKey("tapped") && String.valueOf(e.id).matches("(?i).*(open|check|switch|toggle|select).*"))
                    || !word(e).trim().isEmpty() || box && dem.containsKey("filled")
                    || e.parent != null && !along(e.parent, "Height") && e.parent.kids.stream().anyMatch(k -> k != e && !hidden(k) && wordy(k))) continue;
            per.computeIfAbsent(where(e, e.file) + " is a " + (box ? "check box or switch" : "picture the code switches") + " the code listens to, with no word of its own"
                    + " and none beside it" + (e.parent != null && along(e.parent, "Height") ? " (its parent is a column)" : ""), k -> new TreeSet<>())
                    .addAll(dem.getOrDefault("listened", dem.get("tapped")));
        }
        Map<String, Set<String>> tappedBy = new HashMap<>();   // a listener -> the ids of the views it is set on
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet())
            for (String d : en.getValue().keySet()) if (d.startsWith("tapped as ") && el(en.getKey()) != null) tappedBy.computeIfAbsent(d, k -> new HashSet<>()).add(String.valueOf(el(en.getKey()).id));
        // (o) a childless container the code shows and hides, while the words it is for lie outside it: those named by its last
        // word (error, wifi) that its code looks up, or controls whose tap listener hides it
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) {
            El e = en.getKey().startsWith("W:") ? el(en.getKey()) : null;
            Map<String, Set<String>> dem = en.getValue();
            Set<String> sets = new HashSet<>(dem.getOrDefault("shown", Collections.emptySet()));
            sets.addAll(dem.getOrDefault("hidden", Collections.emptySet()));
            if (e == null || sets.isEmpty() || !e.kids.isEmpty() || !(group(e) || e.cls == cls("android.view.View"))
                    || dem.getOrDefault("set at the last row", Collections.emptySet()).containsAll(sets)) continue;
            List<String> ws = new ArrayList<>(Arrays.asList((e.id != null ? e.id : e.idx == 0 ? lay(e.w) : "").split("_|(?=[A-Z])")));
            String grp = "(?i)layout|container|ll|rl|fl|lay|group|panel|area|holder|frame|box";
            if (ws.stream().noneMatch(w -> w.matches(grp)) || ws.removeIf(w -> w.matches(grp + "|view|")) && ws.isEmpty()) continue;
            String last = ws.stream().filter(w -> !w.matches("(?i)tips?|hint")).reduce((x, y) -> y).orElse(ws.get(ws.size() - 1)).toLowerCase();   // what it is for, not a kind of words
            Set<String> files = new TreeSet<>(), hiders = new TreeSet<>(), out = new TreeSet<>();
            for (String d : new String[]{"shown", "hidden"}) for (String site : dem.getOrDefault(d, Collections.emptySet())) files.add(file(site));
            for (String d : dem.keySet()) if (d.startsWith("hidden in ")) hiders.add(d.substring(10, d.lastIndexOf('.')));
            for (Lookup l : LOOKUPS.values())
                for (String pr : files.contains(file(l.site)) ? l.pairs : Collections.<String>emptySet())
                    if (Arrays.stream(pr.substring(pr.lastIndexOf('|') + 1).split("_")).anyMatch(w -> w.equalsIgnoreCase(last)))
                        for (String t : pr.substring(0, pr.lastIndexOf('|')).split("\t")) for (String f : search(t, pr.substring(pr.lastIndexOf('|') + 1))) out.add(unq(f));
            for (Map.Entry<String, Map<String, Set<String>>> o : DEMANDS.entrySet())
                for (String d : o.getValue().keySet()) if (d.startsWith("tapped as ") && hiders.contains(d.substring(10)) && tappedBy.get(d).size() == 1) out.add(o.getKey());
            Set<String> lying = new TreeSet<>();
            for (String t : out) {
                El v = el(t);
                Map<String, Set<String>> vd = DEMANDS.getOrDefault(t, Collections.emptyMap());
                if (v != null && v != e && (e.idx == 0 || lay(t).equals(lay(e.w))) && !hidden(v) && !vd.containsKey("shown") && !vd.containsKey("hidden") && (wordy(v) || !at(v, "src").isEmpty()))
                    lying.add(where(v, v.file));
            }
            if (!lying.isEmpty()) per.computeIfAbsent(where(e, e.file) + " is a container the code shows or hides, but holds nothing: " + String.join("; ", lying)
                    + " lie outside it, shown while it is hidden", k -> new TreeSet<>()).addAll(dem.getOrDefault("shown", dem.get("hidden")));
        }
        // (p) a title bar lies in one row: no column (a vertical LinearLayout) holds a back control (返回, back) and a title
        for (String name : LAYOUT_XML.keySet())
            for (El p : layout(name).els) {
                if (!p.file.equals(name) || !along(p, "Height") || UNSHOWN.contains(name) && !SHOWN.contains(name)) continue;
                El back = null, title = null;
                for (El k : p.kids) {
                    List<String> ws = Arrays.stream((k.id == null ? "" : k.id).split("_|(?=[A-Z])")).map(String::toLowerCase).collect(Collectors.toList());
                    if (hidden(k)) continue;
                    if (back == null && (word(k).trim().matches("返回|(?i)back") || ws.contains("back") || ws.contains("left") && ws.stream().anyMatch(w -> w.matches("btn|button|iv|img|image"))))
                        back = k;
                    else if (title == null && sub(k.cls, cls("android.widget.TextView")) && ws.contains("title") && !ws.contains("divider")) title = k;
                }
                // a bar of its own (so named) is a finding; a whole page's column holding them, a note
                boolean bar = Arrays.stream((p.id != null ? p.id : p.idx == 0 ? name : "").split("_|(?=[A-Z])")).anyMatch(w -> w.matches("(?i)title|titlebar|bar|toolbar|header"));
                if (back != null && title != null) (bar ? findings : notes).add(where(p, name) + " is a title bar laid out as a column: " + where(back, back.file) + " and "
                        + where(title, title.file) + " stack instead of lying in one row");
            }
        // (q) a blank view: a line of text, a field, a picture or a plain view, visible as written with a size (a picture view: any), that
        // shows no word, hint, picture or background and holds nothing, and that nothing the code does finds in its layout: a stray copy
        // of another layout's view (a button so is a button with no word, above). A layout the code looks up in each object made of a
        // class (a screen each) is checked per object: what one screen looks up, another may leave blank
        Set<String> used = new HashSet<>(), all = new HashSet<>();   // the views the code looks up for one object made at a site; in all objects
        for (Lookup l : LOOKUPS.values()) {
            Set<String> fs = new HashSet<>();
            for (String pr : l.pairs)
                for (String t : pr.substring(0, pr.lastIndexOf('|')).split("\t")) fs.addAll(search(t, pr.substring(pr.lastIndexOf('|') + 1)));
            // a lookup run for objects made at sites finds for them only: its run for its class at large stands for none
            boolean each = fs.stream().anyMatch(f -> f.indexOf('@') != f.lastIndexOf('@'));
            for (String f : fs) if (!each || f.indexOf('@') != f.lastIndexOf('@') || !f.contains("@")) used.add(f);
        }
        for (String f : used) if (f.indexOf('@') == f.lastIndexOf('@')) all.add(unq(f));
        for (String k : DEMANDS.keySet()) if (el(viewOf(k)) != null && used.stream().noneMatch(f -> unq(f).equals(unq(viewOf(k))))) all.add(unq(viewOf(k)));
        Map<String, Set<String>> made = new HashMap<>();   // a layout -> the objects (a class made at a site) the code looks up in it
        for (String f : used) if (f.indexOf('@') != f.lastIndexOf('@')) made.computeIfAbsent(lay(f), k -> new TreeSet<>()).add(qual(f));
        // an id the code also looks up on a view not followed to a layout (a tab's custom view, a pager's page) may be found there
        Set<String> unfollowed = new HashSet<>();
        UNRESOLVED.values().forEach(unfollowed::addAll);
        java.util.function.BiPredicate<El, String> isUsed = (x, q) -> all.contains(x.w) || used.contains(x.w + q);   // in the object q
        for (String name : SHOWN)
            for (String q : made.getOrDefault(name, Collections.singleton("")))
                for (El e : layout(name).els) {
                    String screen = q.indexOf('@', 1) < 0 ? "" : " on the screen whose " + q.substring(1, q.indexOf('@', 1)).replaceFirst(".*\\.", "") + " is made at " + q.substring(q.indexOf('@', 1) + 1);
                    boolean pic = isA(e.cls, "android.widget.ImageView");
                    if (e.cls == null || !(isA(e.cls, "android.widget.TextView") && !isA(e.cls, "android.widget.Button") || pic || e.cls == cls("android.view.View"))
                            || !e.kids.isEmpty() || isUsed.test(e, q) || hidden(e) || unfollowed.contains(e.id) || !word(e).trim().isEmpty() || !at(e, "hint").isEmpty() || !at(e, "src").isEmpty()
                            || !at(e, "background").isEmpty() || Stream.of("Left", "Right", "Top", "Bottom", "Start", "End").anyMatch(x -> !at(e, "drawable" + x).isEmpty())
                            || !pic && (zero(e, "Width") != null || zero(e, "Height") != null) || !onScreen(e.w)
                            // a plain view weighted (a spacer) or a line of 2dp or less shows no more than a gap
                            || e.cls == cls("android.view.View") && (weighted(e, "Width") || weighted(e, "Height") || Stream.of("width", "height").anyMatch(x -> at(e, "layout_" + x).matches("[0-2](\\.0*)?(dp|dip|px)")))) {
                        // (r) a control with a word (a text, a field's hint) that nothing looks up, while the code uses another view of its layout
                        // with that word, or reads another field: a stray second copy, which a user taps or types into for nothing
                        boolean field = isA(e.cls, "android.widget.EditText"), inTapped = false;   // a word of a group the code listens to is its row's label
                        String word = field ? at(e, "hint") : word(e).trim();
                        for (El p = e.parent; p != null; p = p.parent) inTapped |= tapped(p);
                        if (e.cls == null || !e.kids.isEmpty() || isUsed.test(e, q) || hidden(e) || word.isEmpty() || word.startsWith("@") || inTapped) continue;
                        for (El o : layout(name).els)
                            if (o != e && o.kids.isEmpty() && isUsed.test(o, q) && (field ? isA(o.cls, "android.widget.EditText") && DEMANDS.get(o.w) != null && DEMANDS.get(o.w).containsKey("read")
                                    : (word(o).trim().equals(word) || at(o, "hint").equals(word)) && DEMANDS.get(o.w) != null && DEMANDS.get(o.w).containsKey("tapped"))) {
                                per.computeIfAbsent(where(e, name) + " shows \"" + word + "\" but nothing looks it up, while the code " + (field ? "reads the field " : "listens to ")
                                        + where(o, o.file) + (field ? "" : " showing that word") + ": a stray copy", k -> new TreeSet<>()).add(screen);
                                break;
                            }
                        continue;
                    }
                    per.computeIfAbsent(where(e, name) + " is blank (no word, hint, picture or child) and nothing the code does finds it in this layout: a stray blank "
                            + (pic ? "picture" : "line"), k -> new TreeSet<>()).add(screen);
                }
        per.values().forEach(v -> v.remove(""));
        // and a row (a group below a page's root) with a size on a screen, holding children none of which shows a word or picture, nor
        // gets one or children from the code (a page's root so is left: the code may fill it in ways not followed)
        for (String name : SHOWN)
            for (El e : layout(name).els)
                if (e.file.equals(name) && e.parent != null && group(e) && !e.kids.isEmpty() && !shows(e) && !hidden(e) && onScreen(e.w)
                        && zero(e, "Width") == null && zero(e, "Height") == null)
                    per.computeIfAbsent(where(e, name) + " is a blank row: it has a size, but none of its children shows a word or picture, nor gets one from the code", k -> new TreeSet<>());
        // (t) a message the code shows (VISIBLE) on a screen, a text it fills, lays out with a size at 1080x1920 (a view of the code's own
        // holding the children it adds counts as filled: how it lays them out is not followed)
        for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) {
            El e = en.getKey().startsWith("W:") ? el(en.getKey()) : null;
            if (e == null || !en.getValue().containsKey("shown") || !onScreen(e.w) || !isA(e.cls, "android.widget.TextView") || !FILLED.contains(e.w)) continue;
            for (String d : new String[]{"Width", "Height"}) {
                El z = zero(e, d);
                if (z != null) per.computeIfAbsent(where(e, lay(e.w)) + " is a message the code shows (VISIBLE) but lays out to no " + d.toLowerCase()
                        + (z == e ? "" : ": " + where(z, lay(e.w)) + " leaves it none"), k -> new TreeSet<>()).addAll(en.getValue().get("shown"));
            }
        }
        for (Map.Entry<String, Set<String>> en : per.entrySet())
            (en.getKey().contains(" [the code's other path") ? notes : findings)
                    .add(en.getKey() + (en.getValue().isEmpty() ? "" : "  <- " + String.join(", ", en.getValue())));

        // formats: a string the code formats holds a place for each argument, of its kind
        Pattern spec = Pattern.compile("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?([a-zA-Z%])");
        for (Map.Entry<String, Set<String>> en : FORMATS.entrySet()) {
            for (String f : en.getValue()) {
                String name = f.substring(0, f.indexOf('|')), kinds = f.substring(f.indexOf('|') + 1);
                String text = STRINGS.get(name);
                if (text == null) continue;
                Matcher mm = spec.matcher(text);
                int next = 0, max = 0;
                String bad = null;
                while (mm.find()) {
                    char cv = mm.group(3).charAt(0);
                    if (cv == '%' || cv == 'n') continue;
                    int i = mm.group(1) != null ? Integer.parseInt(mm.group(1).substring(0, mm.group(1).length() - 1)) - 1 : next++;
                    max = Math.max(max, i + 1);
                    if (i >= kinds.length()) {
                        bad = "wants argument " + (i + 1) + ", code passes " + kinds.length();
                        continue;
                    }
                    char k = kinds.charAt(i);
                    char lc = Character.toLowerCase(cv);
                    if ((lc == 'd' || lc == 'x' || lc == 'o') && k != 'i' || (lc == 'f' || lc == 'e' || lc == 'g') && k != 'f'
                            || lc == 'c' && k != 'c' && k != 'i')
                        bad = "%" + cv + " for argument " + (i + 1) + " of kind " + k;
                }
                if (bad == null && max < kinds.length())
                    bad = "holds " + max + " place(s), code passes " + kinds.length() + " argument(s) (" + kinds + ")";
                if (bad == null) continue;
                Set<String> plain = new TreeSet<>(STRING_REFS.getOrDefault(name, Collections.emptySet()));
                plain.removeAll(FORMATTED_AT.getOrDefault(name, Collections.emptySet()));
                String line = "string " + name + " (" + STRING_FILE.get(name) + ") \"" + text + "\": " + bad + "  <- " + en.getKey();
                // a string shown as it is elsewhere can hold no place: there it would show
                if (max == 0 && !plain.isEmpty()) notes.add(line + " [shown as it is at " + String.join(", ", plain) + "]");
                else findings.add(line);
            }
        }
        // and a string holding places that the code shows as it is shows them
        for (Map.Entry<String, Set<String>> en : new TreeMap<>(STRING_REFS).entrySet()) {
            String text = STRINGS.get(en.getKey());
            if (text == null || !spec.matcher(text.replace("%%", "")).find()) continue;
            Set<String> plain = new TreeSet<>(en.getValue());
            plain.removeAll(FORMATTED_AT.getOrDefault(en.getKey(), Collections.emptySet()));
            if (!plain.isEmpty())
                findings.add("string " + en.getKey() + " (" + STRING_FILE.get(en.getKey()) + ") \"" + text
                        + "\": holds places, the code shows it unformatted  <- " + String.join(", ", plain));
        }

        if (System.getenv("LC_DEM") != null) for (Map.Entry<String, Map<String, Set<String>>> en : DEMANDS.entrySet()) if (en.getKey().contains(System.getenv("LC_DEM"))) System.err.println("dem " + en.getKey() + " " + (el(en.getKey()) == null ? "" : el(en.getKey()).id) + " = " + en.getValue());
        if (System.getenv("LC_NODE") != null)
            for (Map.Entry<String, Set<String>> en : new TreeMap<>(NODES).entrySet())
                if (en.getKey().contains(System.getenv("LC_NODE"))) System.err.println("node " + en.getKey() + " = " + new TreeSet<>(en.getValue()));
        for (String f : findings) System.out.println(f);
        // ids the code looks up and then asks about (null), never uses, or binds as optional: it goes on without them
        for (String f : notes) System.out.println("note: " + f);
        if (verbose) for (Map.Entry<String, Set<String>> en : UNRESOLVED.entrySet())
            System.out.println("unresolved: " + en.getKey() + " " + en.getValue());
        int pairs = LOOKUPS.values().stream().mapToInt(l -> l.pairs.size()).sum();
        Set<String> checked = new TreeSet<>();
        for (Lookup l : LOOKUPS.values())
            for (String p : l.pairs)
                for (String t : p.substring(0, p.lastIndexOf('|')).split("\t"))
                    for (String r : roots(t, new HashSet<>())) {
                        Set<String> lays = new TreeSet<>();
                        reach(r, lays, new HashSet<>());
                        checked.addAll(lays);
                    }
        System.out.println("layouts: " + LAYOUT_XML.size() + ", reached by the code: " + checked.size()
                + "; lookup sites: " + LOOKUPS.size() + " (" + pairs + " receiver/id pairs), not followed to a layout: "
                + UNRESOLVED.size() + "; format calls: " + FORMATS.size() + "; passes: " + passes
                + "; findings: " + findings.size() + "; notes (optional ids absent): " + notes.size());
    }
}
