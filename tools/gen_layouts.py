#!/usr/bin/env python3
"""Fill placeholder layouts with the views the code looks up in them.

Usage, from the project's root: python3 tools/gen_layouts.py . [-n] [-v]

For every layout in src/main/res/layout that is still a placeholder (one empty root element, as written
by the generators), find the classes that inflate it, collect the ids they look up with the type they cast
them to, and write a root holding one view per id. Layouts written by an earlier run of this script (same
bytes as recorded in target/gen_layouts.state.json) are regenerated; anything else is left alone.
-n: dry run (print what would be written). -v: verbose per-layout report.
"""
import hashlib
import json
import os
import re
import struct
import sys
import zipfile
from collections import defaultdict, Counter

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 and not sys.argv[1].startswith('-') else '.')
DRY = '-n' in sys.argv
VERBOSE = '-v' in sys.argv
TOOLS = os.path.dirname(os.path.abspath(__file__))
STATE = os.path.join(ROOT, 'target', 'gen_layouts.state.json')
RES = os.path.join(ROOT, 'src/main/res')
LAYOUT_DIR = os.path.join(RES, 'layout')
SRC_ROOTS = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs')]
ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'

PLACEHOLDER_RE = re.compile(
    r'^<\?xml version="1\.0" encoding="utf-8"\?>\s*<([\w.]+)\s+xmlns:android="http://schemas\.android\.com/apk/res/android"'
    r'(?:\s+android:(?:layout_width|layout_height|orientation)="\w+")*\s*/>\s*$')

KEYWORDS = {'if', 'for', 'while', 'switch', 'catch', 'synchronized', 'try', 'do', 'else', 'finally', 'return',
            'new', 'throw', 'case', 'instanceof', 'super', 'this'}
# calls whose id argument is not a view in a layout
NON_VIEW_CALLS = {'setTag', 'getTag', 'setId', 'findItem', 'equals', 'removeItem', 'getItem', 'add', 'replace',
                  'remove', 'setNextFocusDownId', 'setNextFocusUpId', 'setNextFocusLeftId', 'setNextFocusRightId',
                  'setNextFocusForwardId', 'setLabelFor', 'addRule', 'check', 'getString', 'getColor',
                  'getDrawable', 'getDimension', 'getDimensionPixelSize', 'getDimensionPixelOffset', 'getInteger',
                  'getBoolean', 'setBackgroundResource', 'setImageResource', 'overridePendingTransition',
                  'setContentView', 'inflate', 'valueOf', 'put', 'get', 'contains', 'setSelectedItemId',
                  'sendEmptyMessage', 'obtainMessage', 'removeMessages', 'hasMessages'}
TYPE_BY_CALL = {'setTextViewText': 'TextView', 'findTextView': 'TextView', 'setImageViewResource': 'ImageView',
                'setImageViewBitmap': 'ImageView', 'setTextColor': 'TextView', 'setProgressBar': 'ProgressBar',
                'setChronometer': 'Chronometer'}
FILL_TYPES = ('ListView', 'GridView', 'ExpandableListView', 'WebView', 'ViewPager', 'RecyclerView',
              'ScrollView', 'NestedScrollView', 'ViewFlipper', 'SwipeRefreshLayout', 'SmartRefreshLayout')
ABSTRACT_FALLBACK = {'android.view.ViewGroup': 'FrameLayout', 'android.widget.AbsListView': 'ListView',
                     'android.widget.AdapterView': 'ListView', 'android.widget.CompoundButton': 'CheckBox',
                     'android.widget.AbsSeekBar': 'SeekBar', 'android.widget.AbsSpinner': 'Spinner',
                     'android.widget.AdapterViewAnimator': 'ViewFlipper'}
ROOT_GETTERS = {'getView', 'getContentView', 'getRootView', 'getItemView', 'getConvertView', 'getRoot',
                'getLayout', 'getContainer', 'requireView'}
SIMPLE_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')


# ---------------------------------------------------------------- resources

def load_public():
    num2res = {}
    path = os.path.join(RES, 'values/public.xml')
    if os.path.exists(path):
        for m in re.finditer(r'<public\s+type="(\w+)"\s+name="([\w.]+)"\s+id="0x([0-9a-fA-F]+)"', open(path).read()):
            num2res[int(m.group(3), 16)] = (m.group(1), m.group(2))
    return num2res


NUM2RES = load_public()


# ---------------------------------------------------------------- java text

def strip_java(text):
    """Blank out comments and the insides of string/char literals, keeping offsets."""
    out = []
    i, n = 0, len(text)
    while i < n:
        c = text[i]
        if c == '/' and i + 1 < n and text[i + 1] == '/':
            j = text.find('\n', i)
            j = n if j < 0 else j
            out.append(' ' * (j - i))
            i = j
        elif c == '/' and i + 1 < n and text[i + 1] == '*':
            j = text.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out.append(re.sub(r'[^\n]', ' ', text[i:j]))
            i = j
        elif c in '"\'':
            j = i + 1
            while j < n and text[j] != c and text[j] != '\n':
                j += 2 if text[j] == '\\' else 1
            j = min(j + 1, n)
            out.append(c + ' ' * max(0, j - i - 2) + (c if j - i >= 2 else ''))
            i = j
        else:
            out.append(c)
            i += 1
    return ''.join(out)


class Scope(object):
    __slots__ = ('kind', 'name', 'start', 'end', 'parent', 'header', 'children', 'hstart')

    def __init__(self, kind, name, start, end, parent, header, hstart):
        self.kind, self.name, self.start, self.end, self.parent = kind, name, start, end, parent
        self.header, self.children, self.hstart = header, [], hstart


def match_back(s, i, open_c, close_c):
    """s[i] == close_c; return index of the matching open_c."""
    depth = 0
    while i >= 0:
        if s[i] == close_c:
            depth += 1
        elif s[i] == open_c:
            depth -= 1
            if depth == 0:
                return i
        i -= 1
    return -1


def match_fwd(s, i, open_c, close_c):
    depth = 0
    n = len(s)
    while i < n:
        if s[i] == open_c:
            depth += 1
        elif s[i] == close_c:
            depth -= 1
            if depth == 0:
                return i
        i += 1
    return n - 1


CLASS_HDR = re.compile(r'\b(?:class|interface|enum)\s+(\w+)')


def classify(s, brace):
    """Classify the block opened at s[brace]."""
    j = brace - 1
    while j >= 0 and s[j] not in ';{}':
        j -= 1
    hstart = j + 1
    header = s[hstart:brace]
    bare = re.sub(r'@[\w.]+\s*(?:\([^()]*\))?', lambda x: ' ' * len(x.group(0)), header)
    m = CLASS_HDR.search(bare)
    if m and not re.search(r'[=(]', bare[:m.start()]):
        return 'class', m.group(1), header, hstart
    h = header.rstrip()
    h = re.sub(r'\s+throws\s+[\w.,\s<>]+$', '', h)
    if h.endswith(')'):
        op = match_back(s, hstart + len(h) - 1, '(', ')')
        if op < 0:
            return 'block', None, header, hstart
        before = s[max(0, op - 400):op].rstrip()
        mm = re.search(r'\bnew\s+([\w.]+)\s*(<[^;{}()]*>)?\s*$', before)
        if mm:
            return 'anon', mm.group(1).split('.')[-1], header, hstart
        mm = re.search(r'(\w+)\s*$', before)
        if mm and mm.group(1) not in KEYWORDS:
            # real method declaration: something like "Type name(" with a type before the name
            if re.search(r'(\w|>|\])\s+\w+\s*$', before) or re.search(r'(?:^|[;{}]|\bpublic|\bprivate|\bprotected)\s*\w+\s*$', before):
                return 'method', mm.group(1), header, hstart
        return 'block', None, header, hstart
    if h.endswith('->'):
        return 'block', None, header, hstart
    if re.search(r'\bstatic\s*$', h) or h.strip() == '':
        return 'block', None, header, hstart
    return 'block', None, header, hstart


def build_scopes(s):
    top = Scope('file', None, 0, len(s), None, '', 0)
    stack = [top]
    for i, c in enumerate(s):
        if c == '{':
            kind, name, header, hstart = classify(s, i)
            sc = Scope(kind, name, i, None, stack[-1], header, hstart)
            stack[-1].children.append(sc)
            stack.append(sc)
        elif c == '}':
            if len(stack) > 1:
                stack[-1].end = i
                stack.pop()
    for sc in stack[1:]:
        sc.end = len(s)
    return top


def innermost(scope, pos):
    cur = scope
    while True:
        for ch in cur.children:
            if ch.start <= pos <= ch.end:
                cur = ch
                break
        else:
            return cur


def enclosing(sc, kinds):
    while sc is not None and sc.kind not in kinds:
        sc = sc.parent
    return sc


# ---------------------------------------------------------------- java index

class JFile(object):
    def __init__(self, path, text):
        self.path = path
        self.text = text
        self.s = strip_java(text)
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', self.s, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        self.wild = []
        for m in re.finditer(r'^\s*import\s+(static\s+)?([\w.]+)(\.\*)?\s*;', self.s, re.M):
            if m.group(1):
                continue
            if m.group(3):
                self.wild.append(m.group(2))
            else:
                self.imports[m.group(2).split('.')[-1]] = m.group(2)
        self.scopes = build_scopes(self.s)
        self.base = os.path.splitext(os.path.basename(path))[0]


FILES = []
BY_FQN = {}          # top-level FQN -> JFile
SIMPLE = defaultdict(list)   # simple class name -> [(JFile, class scope)]
CLASS_FQN = {}       # (path, scope.start) -> FQN (with $ for nested)


def load_sources():
    for root in SRC_ROOTS:
        for dp, dn, fn in os.walk(root):
            for f in fn:
                if f.endswith('.java'):
                    p = os.path.join(dp, f)
                    try:
                        t = open(p, encoding='utf-8', errors='replace').read()
                    except OSError:
                        continue
                    jf = JFile(p, t)
                    FILES.append(jf)
                    BY_FQN[(jf.pkg + '.' if jf.pkg else '') + jf.base] = jf

    def walk(jf, sc, prefix):
        for ch in sc.children:
            if ch.kind == 'class':
                fqn = prefix + '$' + ch.name if prefix else (jf.pkg + '.' if jf.pkg else '') + ch.name
                CLASS_FQN[(jf.path, ch.start)] = fqn
                SIMPLE[ch.name].append((jf, ch))
                walk(jf, ch, fqn)
            else:
                walk(jf, ch, prefix)
    for jf in FILES:
        walk(jf, jf.scopes, '')


def class_fqn(jf, sc):
    return CLASS_FQN.get((jf.path, sc.start))


# ---------------------------------------------------------------- library classes

LIB_JARS = []
LIB_DIRS = []
_jar_index = None
_cls_cache = {}


def lib_paths():
    # the libraries' jars as tools/fixpoint.py lists them (target/deps.txt), and the AARs' classes
    deps = os.path.join(ROOT, 'target', 'deps.txt')
    if os.path.exists(deps):
        for line in open(deps):
            parts = line.strip().split(' -- ')[0].split(':')
            if len(parts) >= 6 and parts[2] == 'jar' and parts[4] in ('compile', 'provided'):
                LIB_JARS.append(':'.join(parts[5:]))
    aars = os.path.join(ROOT, 'target', 'aars')
    if os.path.isdir(aars):
        for d in sorted(os.listdir(aars)):
            for j in [os.path.join(aars, d, 'classes.jar')] + [os.path.join(aars, d, 'libs', f) for f in
                                                             (os.listdir(os.path.join(aars, d, 'libs')) if os.path.isdir(os.path.join(aars, d, 'libs')) else [])]:
                if os.path.exists(j):
                    LIB_JARS.append(j)


def jar_index():
    global _jar_index
    if _jar_index is None:
        _jar_index = {}
        for j in LIB_JARS:
            try:
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n.endswith('.class'):
                            _jar_index.setdefault(n[:-6], j)
            except Exception:
                pass
    return _jar_index


def parse_classfile(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return None
    i = 10
    count = struct.unpack('>H', data[8:10])[0]
    cp = [None] * count
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            cp[k] = data[i + 3:i + 3 + ln].decode('utf-8', 'replace')
            i += 3 + ln
        elif tag == 7:
            cp[k] = ('C', struct.unpack('>H', data[i + 1:i + 3])[0])
            i += 3
        elif tag in (8, 16, 19, 20):
            i += 3
        elif tag == 15:
            i += 4
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            i += 5
        elif tag in (5, 6):
            i += 9
            k += 1
        else:
            return None
        k += 1
    flags, this_c, super_c = struct.unpack('>HHH', data[i:i + 6])
    sup = cp[cp[super_c][1]].replace('/', '.') if super_c else None
    return flags, sup


def lib_class(fqn):
    """(abstract_or_interface, super FQN) for a library class, or None."""
    if fqn in _cls_cache:
        return _cls_cache[fqn]
    rel = fqn.replace('.', '/')
    data = None
    for d in LIB_DIRS:
        p = os.path.join(d, rel + '.class')
        if os.path.exists(p):
            data = open(p, 'rb').read()
            break
    if data is None:
        j = jar_index().get(rel)
        if j:
            with zipfile.ZipFile(j) as z:
                data = z.read(rel + '.class')
    res = None
    if data:
        pr = parse_classfile(data)
        if pr:
            flags, sup = pr
            res = (bool(flags & 0x0600), sup.replace('$', '.') if sup else None, sup)
    _cls_cache[fqn] = res
    return res


def resolve_type(name, jf, scope=None):
    """FQN (dotted outer, $ nested) of a type named in jf, or None."""
    name = re.sub(r'<.*', '', name).strip()
    if not name:
        return None
    parts = name.split('.')
    if len(parts) > 1 and parts[0][:1].islower():
        # qualified name: find the longest package prefix
        for k in range(len(parts) - 1, 0, -1):
            top = '.'.join(parts[:k + 1])
            if top in BY_FQN or lib_class(top) or lib_class('.'.join(parts[:k]) + '.' + '$'.join(parts[k:])):
                if k + 1 == len(parts):
                    return top
                return '.'.join(parts[:k + 1]) + '$' + '$'.join(parts[k + 1:])
        return name
    first = parts[0]
    rest = ('$' + '$'.join(parts[1:])) if len(parts) > 1 else ''
    # nested class of this file
    if len(parts) == 1:
        for f2, sc in SIMPLE.get(first, []):
            if f2 is jf:
                return class_fqn(f2, sc)
    if first in jf.imports:
        return jf.imports[first] + rest
    cand = (jf.pkg + '.' if jf.pkg else '') + first
    if cand in BY_FQN:
        return cand + rest
    for w in jf.wild:
        c = w + '.' + first
        if c in BY_FQN or lib_class(c):
            return c + rest
        if w in BY_FQN or lib_class(w):   # import pkg.Outer.*
            return w + '$' + first + rest
    for p in ('android.widget.', 'android.view.', 'android.webkit.', 'java.lang.'):
        if lib_class(p + first):
            return p + first + rest
    return None


def src_class(fqn):
    """(jf, scope) of a source class by FQN ($ for nested)."""
    top = fqn.split('$')[0]
    jf = BY_FQN.get(top)
    if not jf:
        return None
    for f2, sc in SIMPLE.get(fqn.split('$')[-1].split('.')[-1], []):
        if f2 is jf and class_fqn(f2, sc) == fqn:
            return f2, sc
    return None


def class_info(fqn):
    """(abstract_or_interface, super FQN) for a source or library class."""
    sc = src_class(fqn)
    if sc:
        jf, scope = sc
        hdr = scope.header
        abstract = bool(re.search(r'\b(abstract|interface)\b', hdr[:CLASS_HDR.search(hdr).start() + 10]))
        m = re.search(r'\bextends\s+([\w.]+)', hdr)
        sup = resolve_type(m.group(1), jf) if m and 'interface' not in hdr.split('extends')[0] else None
        return abstract, sup
    r = lib_class(fqn)
    if r:
        return r[0], (r[2] if r[2] else None)
    return None


def is_view(fqn, depth=0):
    if fqn is None or depth > 30:
        return False
    if fqn == 'android.view.View':
        return True
    ci = class_info(fqn)
    if not ci:
        return False
    return is_view(ci[1], depth + 1)


def is_subclass(a, b, depth=0):
    if a is None or depth > 30:
        return False
    if a == b:
        return True
    ci = class_info(a)
    return bool(ci) and is_subclass(ci[1], b, depth + 1)


MISSING = Counter()   # cast types with no class yet (written as View)


def concrete_view(fqn):
    """A concrete View class to write for a cast to fqn (may walk up to a concrete superclass)."""
    cur = fqn
    for _ in range(30):
        if cur is None:
            return 'android.view.View'
        if cur in ABSTRACT_FALLBACK:
            return 'android.widget.' + ABSTRACT_FALLBACK[cur]
        ci = class_info(cur)
        if not ci:
            if cur == fqn:
                MISSING[fqn] += 1
            return 'android.view.View'
        if not ci[0]:
            return cur if is_view(cur) else 'android.view.View'
        cur = ci[1]
    return 'android.view.View'


def xml_tag(fqn):
    for p in SIMPLE_PKGS:
        if fqn.startswith(p) and '.' not in fqn[len(p):] and '$' not in fqn:
            return fqn[len(p):]
    return fqn


# ---------------------------------------------------------------- references

HOLDERS = {}   # FQN of class -> {field: number}
ALIASES = {}   # FQN of class -> {field: (type, name)} for fields set from R.layout.x / R.id.x


def load_holders():
    for jf in FILES:
        fields = {}
        for m in re.finditer(r'\bstatic\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', jf.s):
            v = int(m.group(2), 0)
            if v in NUM2RES:
                fields[m.group(1)] = v
        if fields:
            HOLDERS[(jf.pkg + '.' if jf.pkg else '') + jf.base] = fields
        al = {}
        for m in re.finditer(r'\bstatic\s+final\s+int\s+(\w+)\s*=\s*(?:[\w.]*\.)?R\.(layout|id)\.(\w+)\s*;', jf.s):
            al[m.group(1)] = (m.group(2), m.group(3))
        if len(al) >= 3:
            ALIASES[(jf.pkg + '.' if jf.pkg else '') + jf.base] = al


REF_RE = re.compile(r'(?<![\w.])((?:[a-z]\w*\.)*R)\s*\.\s*(layout|id)\s*\.\s*(\w+)|(?<![\w.])(21[0-9]{8})(?!\w)|'
                    r'(?<![\w.])((?:[a-z]\w*\.)*[A-Z]\w*)\.(\w+)(?![\w(])')


def find_refs(jf):
    """[(pos, end, type, name)] of layout and id references in a file."""
    out = []
    for m in REF_RE.finditer(jf.s):
        if m.group(2):
            q = m.group(1)
            if q == 'android.R' or re.search(r'\s', m.group(0)) and m.group(1) == 'android.R':
                if m.group(2) == 'id' and m.group(3) != 'content':
                    out.append((m.start(), m.end(), 'id', '@android:id/' + m.group(3)))
                continue
            out.append((m.start(), m.end(), m.group(2), m.group(3)))
        elif m.group(4):
            v = int(m.group(4))
            r = NUM2RES.get(v)
            if r and r[0] in ('layout', 'id'):
                out.append((m.start(), m.end(), r[0], r[1]))
        else:
            cls, fld = m.group(5), m.group(6)
            if cls == 'R' or cls.endswith('.R'):
                continue
            fq = resolve_type(cls, jf) if cls.split('.')[-1] in HOLDER_SIMPLE else None
            if fq and fq in ALIASES and fld in ALIASES[fq]:
                out.append((m.start(), m.end()) + ALIASES[fq][fld])
            elif fq and fq in HOLDERS and fld in HOLDERS[fq]:
                r = NUM2RES[HOLDERS[fq][fld]]
                if r[0] in ('layout', 'id'):
                    out.append((m.start(), m.end(), r[0], r[1]))
    return out


HOLDER_SIMPLE = set()

IDENT_TAIL = re.compile(r'[\w$]+$')


class _M(object):
    def __init__(self, s, a, b):
        self._s, self._a, self._b = s, a, b

    def start(self):
        return self._a

    def end(self):
        return self._b

    def group(self, k=0):
        return self._s[self._a:self._b]


def ident_tail(s, end):
    """Identifier ending at s[end-1] (like IDENT_TAIL.search(s, 0, end)), scanning backwards."""
    a = end
    while a > 0 and (s[a - 1].isalnum() or s[a - 1] in '_$'):
        a -= 1
    return _M(s, a, end) if a < end else None


def expr_start(s, pos):
    """Start of the receiver chain ending just before s[pos] (pos = start of method name)."""
    i = pos
    while True:
        j = i - 1
        while j >= 0 and s[j] in ' \t\n\r':
            j -= 1
        if j < 0 or s[j] != '.':
            return i
        j -= 1
        while j >= 0 and s[j] in ' \t\n\r':
            j -= 1
        if j >= 0 and s[j] == ')':
            op = match_back(s, j, '(', ')')
            if op < 0:
                return i
            k = op - 1
            while k >= 0 and s[k] in ' \t':
                k -= 1
            m = ident_tail(s, k + 1)
            if m and m.end() == k + 1:
                i = m.start()
            else:
                i = op   # parenthesised expression such as ((Activity) ctx)
                return i
        else:
            m = ident_tail(s, j + 1)
            if not m or m.end() != j + 1:
                return i
            i = m.start()


CAST_BEFORE = re.compile(r'\(\s*([A-Za-z_][\w.]*(?:\s*<[^()]*>)?)\s*\)\s*$')
DECL_BEFORE = re.compile(r'(?:^|[;{}(,]|\bfinal)\s*([A-Z][\w.]*(?:<[^;=(){}]*>)?)\s+(\w+)\s*=\s*$')
ASSIGN_BEFORE = re.compile(r'([\w.]+)\s*=\s*$')


def cast_or_assign(jf, start, scope):
    """(type name as written or None, assigned-to field name or None) for an expression starting at start."""
    before = jf.s[max(0, start - 300):start]
    m = CAST_BEFORE.search(before)
    if m:
        t = m.group(1)
        lead = before[:m.start()].rstrip()
        if not (lead and (lead[-1].isalnum() or lead[-1] == '_')) or lead.endswith('return'):
            if t[0].isupper() or '.' in t:
                return t, None
    m = DECL_BEFORE.search(before)
    if m and m.group(1) not in ('View',):
        return m.group(1), None
    if m:
        return 'View', None
    m = ASSIGN_BEFORE.search(before)
    if m:
        return None, m.group(1).split('.')[-1]
    return None, None


def field_type(jf, name):
    m = re.search(r'(?<![\w.])([A-Z][\w.]*(?:<[^;=(){}]*>)?)\s+' + re.escape(name) + r'\s*[;=,]', jf.s)
    return m.group(1) if m else None


# ---------------------------------------------------------------- analysis

class Use(object):
    __slots__ = ('jf', 'pos', 'name', 'type', 'recv', 'method', 'cls', 'bare', 'tfile')

    def __init__(self, **kw):
        for k, v in kw.items():
            setattr(self, k, v)


def statement_bounds(s, pos):
    a = pos
    depth = 0
    while a > 0:
        c = s[a - 1]
        if c in ')]':
            depth += 1
        elif c in '([':
            if depth == 0:
                pass
            else:
                depth -= 1
        elif c in ';{}' and depth == 0:
            break
        a -= 1
    return a


def main():
    lib_paths()
    load_sources()
    load_holders()
    for fq in list(HOLDERS) + list(ALIASES):
        HOLDER_SIMPLE.add(fq.split('.')[-1])

    # class key: (path, scope.start)
    class_scope = {}
    layout_refs = defaultdict(list)      # class key -> [(layout, kind, method scope or None, pos, jf)]
    bindings = defaultdict(dict)         # innermost scope id -> {var: set(layouts)}
    method_bindings = defaultdict(lambda: defaultdict(set))   # method scope id -> var -> layouts
    class_bindings = defaultdict(lambda: defaultdict(set))   # class key -> var -> layouts
    root_casts = defaultdict(Counter)    # layout -> Counter(type FQN)
    uses = defaultdict(list)             # class key -> [Use]
    custom_layouts = defaultdict(set)    # class key -> layouts given to setCustomView(...)
    method_layouts = defaultdict(set)    # method scope id -> layouts
    new_sites = defaultdict(list)        # simple class name -> [(jf, pos, args text, method scope)]
    supers = {}                          # class key -> super FQN
    fqn2key = {}
    key2jf = {}

    holder_files = {BY_FQN[h].path for h in list(HOLDERS) + list(ALIASES) if h in BY_FQN}
    for jf in FILES:
        s = jf.s
        if jf.path in holder_files:
            continue
        # classes
        def walkc(sc):
            for ch in sc.children:
                if ch.kind in ('class', 'anon'):
                    k = (jf.path, ch.start)
                    class_scope[k] = ch
                    key2jf[k] = jf
                    if ch.kind == 'class':
                        fq = class_fqn(jf, ch)
                        if fq:
                            fqn2key[fq] = k
                        m = re.search(r'\bextends\s+([\w.]+)', ch.header)
                        if m and not re.search(r'\binterface\b', ch.header):
                            supers[k] = resolve_type(m.group(1), jf)
                    else:
                        supers[k] = resolve_type(ch.name, jf)
                walkc(ch)
        walkc(jf.scopes)
        refs = find_refs(jf)
        for m in re.finditer(r'\bnew\s+([\w.]+)\s*(?:<[^;(){}]*>)?\s*\(', s):
            op = m.end() - 1
            cl = match_fwd(s, op, '(', ')')
            sc = innermost(jf.scopes, m.start())
            new_sites[m.group(1).split('.')[-1]].append((jf, m.start(), s[op:cl + 1], enclosing(sc, ('method',))))
        for (pos, end, typ, name) in refs:
            sc = innermost(jf.scopes, pos)
            msc = enclosing(sc, ('method',))
            csc = enclosing(sc, ('class', 'anon'))
            if csc is None:
                continue
            ck = (jf.path, csc.start)
            if typ == 'layout':
                # kind of reference
                st = statement_bounds(s, pos)
                stmt = re.sub(r'^\s*(?:(?:case\s+[^:;]+|default)\s*:(?!:)\s*)+', '', s[st:pos])
                after = s[end:end + 40]
                kind = 'other'
                if re.search(r'\bsetContentView\s*\(\s*$', stmt) or re.search(r'\bsetContentView\s*\(', stmt):
                    kind = 'main'
                elif re.search(r'\b(set\w*(?:Content|Layout)\w*|init\w*View|addContent\w*)\s*\(\s*$', stmt):
                    kind = 'main'
                elif re.match(r'\s*return\s*$', stmt):
                    kind = 'main'
                elif re.search(r'\b(super|this)\s*\(\s*$', stmt):
                    kind = 'main'
                elif re.match(r'\s*,\s*this\s*[,)]', after) or re.search(r'inflate\s*\(\s*[\w.()]+\s*,\s*$', stmt) and re.match(r'\s*,\s*this\s*\)', after):
                    kind = 'main'
                elif msc is not None and msc.name in ('onCreateView', 'getLayoutId', 'getContentViewId',
                                                    'layoutId', 'getLayoutResId', 'getLayout', 'getContentView'):
                    kind = 'main'
                if msc is not None and enclosing(msc, ('class', 'anon')) is csc:
                    method_layouts[id(msc)].add(name)
                layout_refs[ck].append((name, kind, msc, pos, jf))
                if re.search(r'\bsetCustomView\s*\(\s*$', stmt):
                    custom_layouts[ck].add(name)
                # binding: "var = ...ref..."
                lead = re.sub(r'^\s*(?:(?:case\s+[^:;]+|default)\s*:(?!:)\s*)+', '', s[st:pos])
                mm = re.match(r'\s*(?:final\s+)?(?:[\w.<>\[\]]+\s+)?([\w.]+)\s*=(?!=)', lead)
                if mm:
                    var = mm.group(1).split('.')[-1]
                    bindings[id(sc)].setdefault(var, []).append((pos, name))
                    if msc is not None:
                        method_bindings[id(msc)][var].add(name)
                    class_bindings[ck][var].add(name)
                # root cast: innermost call holding the ref
                depth = 0
                k = pos - 1
                while k > st:
                    c = s[k]
                    if c == ')':
                        depth += 1
                    elif c == '(':
                        if depth == 0:
                            break
                        depth -= 1
                    k -= 1
                if k > st and s[k] == '(':
                    k2 = k
                    while k2 > 0 and s[k2 - 1] in ' \t\r\n':
                        k2 -= 1
                    mn = ident_tail(s, k2)
                    if mn and mn.group(0) in ('inflate',):
                        e = expr_start(s, mn.start())
                        t, _ = cast_or_assign(jf, e, sc)
                        if t and t != 'View':
                            fq = resolve_type(t, jf)
                            if fq and is_view(fq):
                                root_casts[name][fq] += 1
            else:
                # id use: a call's first argument
                pre = s[max(0, pos - 200):pos]
                mm = re.search(r'([\w$]+)\s*\(\s*$', pre)
                post = s[end:end + 5]
                if not re.match(r'\s*[,)]', post):
                    continue
                if not mm:
                    continue
                meth = mm.group(1)
                mstart = pos - (len(pre) - mm.start())
                tfile = None
                bare = False
                recv = ''
                if meth in ('findRequiredView', 'findOptionalView', 'findViewAsType', 'findRequiredViewAsType'):
                    continue
                if meth in ('add', 'replace', 'a', 'b') and re.match(r'\s*,', post):
                    e = expr_start(s, mstart)
                    recv = s[e:mstart].rstrip().rstrip('.').strip()
                    if re.search(r'(?i)trans|\bft\b|fragmentmanager|beginTransaction', recv):
                        # a fragment container
                        uses[ck].append(Use(jf=jf, pos=pos, name=name, type='android.widget.FrameLayout', recv='',
                                            method=msc, cls=ck, bare=True, tfile=None))
                        continue
                if meth in NON_VIEW_CALLS:
                    continue
                e = expr_start(s, mstart)
                recv = s[e:mstart].rstrip().rstrip('.').strip()
                t, fld = cast_or_assign(jf, e, sc)
                if t is None and fld:
                    t = field_type(jf, fld)
                if t is None:
                    t = TYPE_BY_CALL.get(meth)
                if meth == 'Bind':
                    mb = re.match(r'\s*\)\s*(?:@\w+\s*)*(?:(?:public|protected|private|final|static)\s+)*([\w.<>]+)\s+(\w+)', s[end:end + 200])
                    if mb:
                        t = mb.group(1)
                    bare = True
                uses[ck].append(Use(jf=jf, pos=pos, name=name, type=t, recv=recv, method=msc, cls=ck, bare=bare or recv in ('', 'this', 'getView()', 'getContentView()'),
                                    tfile=None))
        # ButterKnife generated binders: ids belong to the target class
        for m in re.finditer(r'class\s+\w+\$\$ViewBinder\s*<\s*T\s+extends\s+([\w.$]+)', s):
            target = resolve_type(m.group(1).replace('$', '.'), jf)
            tk = fqn2key.get(target)
            if tk is None:
                sc2 = src_class(target) if target else None
                if sc2:
                    tk = (sc2[0].path, sc2[1].start)
            if tk is None:
                continue
            for mm in re.finditer(r'target\.(\w+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?finder\.castView\s*\(\s*\w+\s*,\s*', s):
                idref = [r for r in refs if r[0] == mm.end() and r[2] == 'id']
                if not idref:
                    continue
                tjf = BY_FQN.get(target.split('$')[0])
                t = mm.group(2) or (field_type(tjf, mm.group(1)) if tjf else None)
                uses[tk].append(Use(jf=tjf or jf, pos=mm.start(), name=idref[0][3], type=t, recv='', method=None,
                                    cls=tk, bare=True, tfile=tjf))
            bound = {u.name for u in uses[tk]}
            for mm in re.finditer(r'finder\.find(?:Required|Optional)View\s*\(\s*\w+\s*,\s*', s):
                idref = [r for r in refs if r[0] == mm.end() and r[2] == 'id']
                if idref and idref[0][3] not in bound:
                    uses[tk].append(Use(jf=jf, pos=mm.start(), name=idref[0][3], type=None, recv='', method=None,
                                        cls=tk, bare=True, tfile=None))

    def resolve_var(jf, pos, var):
        sc = innermost(jf.scopes, pos)
        msc = enclosing(sc, ('method',))
        while sc is not None and sc.kind != 'class':
            # the last assignment before pos in this scope (several at one position: one statement)
            prior = [(p, n) for (p, n) in bindings.get(id(sc), {}).get(var, ()) if p < pos]
            if prior:
                last = max(p for p, n in prior)
                st = statement_bounds(jf.s, last)
                return {n for (p, n) in prior if p >= st}
            sc = sc.parent
        if msc is not None:
            got = method_bindings.get(id(msc), {}).get(var)
            if got:
                return set(got)   # assigned in branches before a shared lookup: all of them
        return set()

    def declared_local(jf, msc, var):
        if msc is None:
            return False
        body = jf.s[msc.hstart:msc.end]
        for m in re.finditer(r'(\w+|>|\])\s+' + re.escape(var) + r'\s*[=;,)]', body):
            if m.group(1) not in KEYWORDS:
                return True
        return False

    # main layout of each class
    def main_layouts(ck):
        refs = layout_refs.get(ck, [])
        mains = {r[0] for r in refs if r[1] == 'main'}
        if mains:
            return mains
        names = {r[0] for r in refs}
        if len(names) == 1:
            return names
        return set()

    sub_of = defaultdict(list)
    for k, sup in supers.items():
        if sup and sup in fqn2key:
            sub_of[fqn2key[sup]].append(k)

    memo = {}

    def class_layouts(ck, depth=0, seen=None):
        """Layouts that views looked up 'bare' in class ck live in."""
        if ck in memo:
            return memo[ck]
        seen = seen or set()
        if ck in seen or depth > 12:
            return set()
        seen.add(ck)
        res = main_layouts(ck)
        sc = class_scope[ck]
        jf = key2jf[ck]
        if not res and sc.kind == 'anon':
            # anonymous class: findViewById resolves on the enclosing class
            outer = enclosing(sc.parent, ('class', 'anon'))
            if outer is not None:
                res = class_layouts((jf.path, outer.start), depth + 1, seen)
        if not res and sc.kind == 'class':
            # instantiation sites (view holders and the like)
            for (sjf, spos, args, msc) in new_sites.get(sc.name, []):
                if len(SIMPLE.get(sc.name, [])) > 1:
                    if sjf is not jf and resolve_type(sc.name, sjf) != class_fqn(jf, sc):
                        continue
                got = set()
                arefs = [r for r in find_refs_cached(sjf) if spos <= r[0] < spos + len(args) + 40 and r[2] == 'layout']
                if arefs:
                    got = {r[3] for r in arefs}
                else:
                    for ident in re.findall(r'[\w]+', args):
                        got = resolve_var(sjf, spos, ident)
                        if got:
                            break
                    if not got and msc is not None and len(method_layouts.get(id(msc), ())) == 1:
                        got = set(method_layouts[id(msc)])
                    pv = re.findall(r'\bView\s+(\w+)', msc.header) if msc is not None else []
                    if not got and pv and set(pv) & set(re.findall(r'\w+', args)) and not method_layouts.get(id(msc)):
                        # made from a parameter (createViewHolder(View view)): the maker's item layout
                        osc = enclosing(msc, ('class', 'anon'))
                        if osc is not None and (sjf.path, osc.start) != ck:
                            got = main_layouts((sjf.path, osc.start))
                res |= got
        if not res and not layout_refs.get(ck):
            sup = supers.get(ck)
            if sup in fqn2key:
                res = class_layouts(fqn2key[sup], depth + 1, seen)
        if not res:
            # base class looking up views that its subclasses' layouts hold
            for sk in sub_of.get(ck, []):
                res |= main_layouts(sk) or set()
        memo[ck] = res
        return res

    refs_cache = {}

    def find_refs_cached(jf):
        if jf.path not in refs_cache:
            refs_cache[jf.path] = find_refs(jf)
        return refs_cache[jf.path]

    # assign uses to layouts
    per_layout = defaultdict(lambda: defaultdict(list))   # layout -> id -> [type FQN or None]
    readers = defaultdict(set)                            # layout -> class FQNs
    for ck, ul in uses.items():
        for u in ul:
            target = set()
            tfq = None
            if u.type and u.type != 'View':
                tfq = resolve_type(u.type, u.tfile or u.jf)
                if tfq and not is_view(tfq):
                    tfq = None if class_info(tfq) else tfq
            recv_last = re.sub(r'\(\)$', '', u.recv.split('.')[-1]) if u.recv else ''
            if re.search(r'(?i)activity|getWindow|getParent|getDecorView', u.recv or ''):
                continue
            if u.recv and u.recv.endswith(')'):
                rl = [r for r in find_refs_cached(u.jf) if r[2] == 'layout' and u.pos - len(u.recv) - 40 <= r[0] < u.pos]
                inl = re.search(r'\binflate\s*\(', u.recv)
                if inl and rl:
                    # inflate(R.layout.x, ...).findViewById(...)
                    for lay in {r[3] for r in rl}:
                        per_layout[lay][u.name].append(tfq)
                    continue
                mcall = re.search(r'(\w+)\s*\([^()]*\)$', u.recv)
                if mcall and mcall.group(1) == 'getCustomView':
                    c2 = ck
                    while c2 is not None and not target:
                        target = set(custom_layouts.get(c2, ()))
                        outer = enclosing(class_scope[c2].parent, ('class', 'anon'))
                        c2 = (c2[0], outer.start) if outer is not None else None
                    for lay in target:
                        per_layout[lay][u.name].append(tfq)
                    continue
                if not mcall or mcall.group(1) not in ROOT_GETTERS:
                    # a view that some other object holds, unless this method names one layout
                    ml = method_layouts.get(id(u.method), ()) if u.method is not None else ()
                    if len(ml) == 1:
                        for lay in ml:
                            per_layout[lay][u.name].append(tfq)
                    continue
            if recv_last and not u.bare:
                target = resolve_var(u.jf, u.pos, recv_last)
                if not target and not declared_local(u.jf, u.method, recv_last):
                    c2 = ck
                    while c2 is not None and not target:
                        target = set(class_bindings.get(c2, {}).get(recv_last, set()))
                        sc = class_scope[c2]
                        outer = enclosing(sc.parent, ('class', 'anon'))
                        c2 = (c2[0], outer.start) if outer is not None else None
                if not target and u.method is not None and len(method_layouts.get(id(u.method), ())) == 1:
                    target = set(method_layouts[id(u.method)])
            if not target:
                target = class_layouts(ck)
            if not target and u.method is not None and len(method_layouts.get(id(u.method), ())) == 1:
                target = set(method_layouts[id(u.method)])
            for lay in target:
                per_layout[lay][u.name].append(tfq)
                cf = class_fqn(key2jf[ck], class_scope[ck]) or key2jf[ck].base
                readers[lay].add(cf)
    for ck, refs in layout_refs.items():
        for r in refs:
            readers[r[0]].add(class_fqn(key2jf[ck], class_scope[ck]) or key2jf[ck].base + '(anon)')

    # write
    try:
        state = json.load(open(STATE))
    except Exception:
        state = {}
    new_state = {}
    filled, placeholders, noclass, skipped_hand = [], [], [], []
    for fn in sorted(os.listdir(LAYOUT_DIR)):
        if not fn.endswith('.xml'):
            continue
        lay = fn[:-4]
        path = os.path.join(LAYOUT_DIR, fn)
        text = open(path, encoding='utf-8').read()
        digest = hashlib.md5(text.encode('utf-8')).hexdigest()
        st = state.get(lay)
        ours = bool(st) and st.get('md5') == digest
        pm = PLACEHOLDER_RE.match(text)
        if not (pm or ours):
            skipped_hand.append(lay)
            continue
        orig_root = st['root'] if ours else pm.group(1)
        orig_text = st['text'] if ours else text
        ids = per_layout.get(lay, {})
        rc = root_casts.get(lay)
        root = None
        if rc:
            root = concrete_view(rc.most_common(1)[0][0])
        elif orig_root != 'FrameLayout':
            # a root chosen by an earlier generator (the code casts the root to it)
            fq = resolve_root(orig_root)
            if fq and (not ids or is_subclass(fq, 'android.view.ViewGroup')):
                root = fq
        if not ids and (root is None or root == resolve_root(orig_root)):
            if ours:
                # back to the placeholder this script found
                if not DRY:
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(orig_text)
            (placeholders if readers.get(lay) else noclass).append(lay)
            if VERBOSE:
                print('%-45s no views (%s)' % (lay, ', '.join(sorted(readers.get(lay, []))[:3]) or 'no class'))
            continue
        xml = render(lay, root, ids)
        if VERBOSE:
            print('%-45s %d views, root %s (%s)' % (lay, len(ids), root, ', '.join(sorted(readers.get(lay, []))[:3])))
        if DRY:
            print(xml)
        else:
            if xml != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(xml)
            new_state[lay] = {'md5': hashlib.md5(xml.encode('utf-8')).hexdigest(), 'root': orig_root,
                              'text': orig_text}
        filled.append(lay)
    if not DRY:
        json.dump(new_state, open(STATE, 'w'), indent=1, sort_keys=True)
    print('filled: %d; placeholders with a reader but no views found: %d; placeholders with no class found: %d; '
          'hand-written (left alone): %d' % (len(filled), len(placeholders), len(noclass), len(skipped_hand)))
    if placeholders:
        print('  reader, no views:', ' '.join(placeholders))
    if noclass:
        print('  no class:', ' '.join(noclass))
    if MISSING:
        print('  views written as View because their class is missing (%d): %s'
              % (sum(MISSING.values()), ' '.join(sorted(MISSING))))


def resolve_root(tag):
    if '.' in tag:
        return tag
    for p in SIMPLE_PKGS:
        if lib_class(p + tag):
            return p + tag
    return None


def pick_type(types):
    ts = [t for t in types if t]
    if not ts:
        return 'android.view.View'
    cnt = Counter(ts)
    best = None
    for t in sorted(cnt, key=lambda x: -cnt[x]):
        if best is None:
            best = t
        elif is_subclass(t, best):
            best = t
    return best


def is_fill(tag):
    return tag.split('.')[-1].split('$')[-1] in FILL_TYPES


def render(lay, root, ids):
    root_fq = root or 'android.widget.LinearLayout'
    root_tag = xml_tag(root_fq)
    vertical = is_subclass(root_fq, 'android.widget.LinearLayout')
    children = []
    for name in sorted(ids):
        t = concrete_view(pick_type(ids[name]))
        children.append((name, xml_tag(t)))
    single_child = any(is_subclass(root_fq, c) for c in ('android.widget.ScrollView', 'android.widget.HorizontalScrollView',
                                                         'android.support.v4.widget.NestedScrollView'))
    no_children = is_subclass(root_fq, 'android.widget.AdapterView')
    lines = ['<?xml version="1.0" encoding="utf-8"?>']

    def open_tag(tag, attrs, indent, close):
        if '$' in tag:
            attrs = ['class="%s"' % tag] + attrs
            tag = 'view'
        pad = ' ' * indent
        s = pad + '<' + tag
        for k, a in enumerate(attrs):
            s += (' ' if k == 0 and a.startswith('xmlns:') else '\n' + pad + '    ') + a
        return s + (' />' if close else '>')

    root_attrs = [ANDROID_NS, 'android:layout_width="match_parent"', 'android:layout_height="match_parent"']
    if vertical:
        root_attrs.append('android:orientation="vertical"')
    if not children or no_children:
        lines.append(open_tag(root_tag, root_attrs, 0, True))
        return '\n'.join(lines) + '\n'
    lines.append(open_tag(root_tag, root_attrs, 0, False))
    indent = 4
    inner_vertical = vertical
    if single_child and len(children) > 1:
        lines.append(open_tag('LinearLayout', ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"',
                                               'android:orientation="vertical"'], 4, False))
        indent = 8
        inner_vertical = True
    for name, tag in children:
        ref = name if name.startswith('@android:') else '@+id/' + name
        attrs = ['android:id="%s"' % ref, 'android:layout_width="match_parent"']
        if is_fill(tag):
            if inner_vertical and indent == 4:
                attrs += ['android:layout_height="0dp"', 'android:layout_weight="1"']
            else:
                attrs.append('android:layout_height="match_parent"')
        else:
            attrs.append('android:layout_height="wrap_content"')
        lines.append(open_tag(tag, attrs, indent, True))
    if indent == 8:
        lines.append('    </LinearLayout>')
    lines.append('</%s>' % ('view' if '$' in root_tag else root_tag))
    return '\n'.join(lines) + '\n'


if __name__ == '__main__':
    main()
