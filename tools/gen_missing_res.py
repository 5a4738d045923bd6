#!/usr/bin/env python3
"""Reads javac error output files, finds R names the code uses that no resource defines, and writes plain
resources for them into ROOT/src/main/res. Usage, from the project's root: python3 tools/gen_missing_res.py . target/fixpoint-errors-1.txt"""
import re, sys, os, zlib, struct, hashlib, html
root = sys.argv[1]
res = os.path.join(root, 'src/main/res')
need = {}
other = set()
for fn in sys.argv[2:]:
    lines = open(fn, errors='replace').read().splitlines()
    for i, l in enumerate(lines):
        m = re.match(r'\s+symbol:\s+(?:variable|class) (\w+)', l)
        if not m or i + 1 >= len(lines):
            continue
        loc = re.match(r'\s+location:\s+(?:class|interface) (?:[\w.]+\.)?(?:R\.)?(id|string|drawable|layout|color|anim|dimen|style|styleable|attr|array|integer|bool|mipmap|raw|xml|menu|animator|interpolator|plurals|font)$', lines[i + 1])
        if loc:
            need.setdefault(loc.group(1), set()).add(m.group(1))
        elif re.match(r'\s+location:\s+class (?:[\w.]+\.)?R$', lines[i + 1]):
            other.add(m.group(1))
# existing names per type, from the current R of the app
have = {}
rj = os.path.join(root, 'target/generated-sources/r/com/obdera/accmobile/R.java')
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', open(rj).read(), re.S):
    have[m.group(1)] = set(re.findall(r'public static final int(?:\[\])? (\w+)\s*=', m.group(2)))
def png(path, name):
    h = hashlib.md5(name.encode()).digest()
    rgb = bytes([64 + h[0] % 160, 64 + h[1] % 160, 64 + h[2] % 160])
    w = 24
    raw = b''.join(b'\0' + rgb * w for _ in range(w))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, w, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)
COLORS = {'white': '#FFFFFF', 'black': '#000000', 'red': '#E53935', 'green': '#43A047', 'blue': '#1E88E5',
          'gray': '#9E9E9E', 'grey': '#9E9E9E', 'yellow': '#FDD835', 'orange': '#FB8C00', 'transparent': '#00000000',
          'bg': '#F5F5F5', 'background': '#F5F5F5', 'line': '#E0E0E0', 'divider': '#E0E0E0', 'text': '#333333',
          'title': '#222222', 'main': '#1E88E5', 'theme': '#1E88E5', 'primary': '#1E88E5', 'blank': '#00000000'}
def color(name):
    for w in name.lower().split('_')[::-1]:
        if w in COLORS:
            return COLORS[w]
    h = hashlib.md5(name.encode()).digest()
    return '#%02X%02X%02X' % (40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160)
def values_file(fn, items):
    p = os.path.join(res, 'values', fn)
    if os.path.exists(p):
        s = open(p).read()
        s = s[:s.rindex('</resources>')] + ''.join(i + '\n' for i in items) + '</resources>\n'
    else:
        s = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(i + '\n' for i in items) + '</resources>\n'
    open(p, 'w').write(s)
def xml_file(sub, name, body):
    p = os.path.join(res, sub, name + '.xml')
    if not os.path.exists(p):
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
ANDROID = 'xmlns:android="http://schemas.android.com/apk/res/android"'
out = {}
styleables = {}
for t, names in sorted(need.items()):
    for n in sorted(names - have.get(t, set())):
        if t == 'string':
            out.setdefault('strings.xml', []).append('    <string name="%s">%s</string>' % (n, html.escape(n.replace('_', ' '))))
        elif t == 'id':
            out.setdefault('ids.xml', []).append('    <item type="id" name="%s" />' % n)
        elif t == 'color':
            out.setdefault('colors.xml', []).append('    <color name="%s">%s</color>' % (n, color(n)))
        elif t == 'dimen':
            v = '14sp' if re.search(r'(text|font|size|sp)', n) else '12dp'
            out.setdefault('dimens.xml', []).append('    <dimen name="%s">%s</dimen>' % (n, v))
        elif t == 'integer':
            out.setdefault('integers.xml', []).append('    <integer name="%s">0</integer>' % n)
        elif t == 'bool':
            out.setdefault('bools.xml', []).append('    <bool name="%s">false</bool>' % n)
        elif t == 'array':
            out.setdefault('arrays.xml', []).append('    <string-array name="%s" />' % n)
        elif t == 'style':
            parent = 'android:Theme.Dialog' if 'dialog' in n.lower() else ('Theme.AppCompat.Light.NoActionBar' if 'theme' in n.lower() else '')
            out.setdefault('styles.xml', []).append('    <style name="%s"%s />' % (n, ' parent="%s"' % parent if parent else ''))
        elif t == 'attr':
            out.setdefault('attrs.xml', []).append('    <attr name="%s" format="reference|string|color|dimension|boolean|integer|float" />' % n)
        elif t == 'styleable':
            styleables.setdefault(n, None)
        elif t == 'layout':
            xml_file('layout', n, '<FrameLayout %s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent" />' % ANDROID)
        elif t in ('drawable', 'mipmap'):
            p = os.path.join(res, t, n + '.png')
            if not os.path.exists(p):
                png(p, n)
        elif t == 'anim':
            xml_file('anim', n, '<alpha %s\n    android:duration="200"\n    android:fromAlpha="1.0"\n    android:toAlpha="1.0" />' % ANDROID)
        elif t == 'menu':
            xml_file('menu', n, '<menu %s />' % ANDROID)
        elif t == 'xml':
            xml_file('xml', n, '<paths>\n    <external-path name="external" path="." />\n</paths>')
        elif t == 'raw':
            p = os.path.join(res, 'raw', n)
            if not os.path.exists(p):
                os.makedirs(os.path.dirname(p), exist_ok=True)
                open(p, 'wb').write(b'\0')
        else:
            sys.stderr.write('unhandled type %s %s\n' % (t, n))
# styleables: a name X and its attributes X_attr
if styleables:
    names = sorted(styleables)
    groups = {}
    for n in names:
        parent = next((g for g in names if n.startswith(g + '_')), None)
        if parent:
            groups.setdefault(parent, []).append(n[len(parent) + 1:])
        else:
            groups.setdefault(n, [])
    items = []
    for g, attrs in sorted(groups.items()):
        items.append('    <declare-styleable name="%s">' % g)
        items += ['        <attr name="android:%s" />' % a[len('android_'):] if a.startswith('android_') else
                  '        <attr name="%s" format="reference|string|color|dimension|boolean|integer|float" />' % a for a in attrs]
        items.append('    </declare-styleable>')
    out.setdefault('attrs.xml', []).extend(items)
for fn, items in out.items():
    values_file(fn, items)
print({t: len(n - have.get(t, set())) for t, n in need.items()}, 'R classes missing:', sorted(other))
