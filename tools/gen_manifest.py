#!/usr/bin/env python3
"""Declares in src/main/AndroidManifest.xml each concrete activity and service that the build compiled from
src/main/java (read from target/classes), between the markers <!-- COMPILED COMPONENTS --> and
<!-- END COMPILED COMPONENTS -->; entries written by hand elsewhere in the manifest are kept and not repeated.
Usage, from the project's root after a build: python3 tools/gen_manifest.py ."""
import os, re, struct, sys

root = sys.argv[1]
classes = os.path.join(root, 'target/classes')
KINDS = {'android/app/Activity': 'activity', 'android/app/Service': 'service'}


def read(name):
    """(access flags, super class name) of a class in target/classes, or None."""
    path = os.path.join(classes, name + '.class')
    if not os.path.exists(path):
        return None
    data = open(path, 'rb').read()
    count = struct.unpack('>H', data[8:10])[0]
    pos, utf8, class_refs, i = 10, {}, {}, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            utf8[i] = data[pos + 3:pos + 3 + length].decode('utf-8', 'replace')
            pos += 3 + length
        elif tag == 7:
            class_refs[i] = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            pos += 3
        elif tag in (8, 16, 19, 20):
            pos += 3
        elif tag == 15:
            pos += 4
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9
            i += 1
        else:
            raise ValueError('%s: constant tag %d' % (name, tag))
        i += 1
    access, _, superclass = struct.unpack('>HHH', data[pos:pos + 6])
    return access, utf8[class_refs[superclass]] if superclass else None


def kind(name):
    seen = name
    while seen:
        if seen in KINDS:
            return KINDS[seen]
        info = read(seen)
        if info is None:
            return {'android/app/ListActivity': 'activity', 'android/app/TabActivity': 'activity',
                    'android/app/ActivityGroup': 'activity', 'android/preference/PreferenceActivity': 'activity',
                    'android/app/IntentService': 'service'}.get(seen)
        seen = info[1]
    return None


found = []
for base, _, files in os.walk(os.path.join(root, 'src/main/java')):
    for f in files:
        if not f.endswith('.java'):
            continue
        name = os.path.relpath(os.path.join(base, f[:-5]), os.path.join(root, 'src/main/java'))
        info = read(name)
        if info is None or info[0] & 0x0401 != 0x0001:  # public and not abstract
            continue
        k = kind(name)
        if k:
            found.append((k, name.replace('/', '.')))
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
text = open(manifest).read()
start, end = '        <!-- COMPILED COMPONENTS -->\n', '        <!-- END COMPILED COMPONENTS -->\n'
if start not in text:
    text = text.replace('    </application>', start + end + '    </application>')
head, rest = text.split(start)
tail = rest.split(end)[1]
by_hand = set(re.findall(r'android:name="([\w.]+)"', head + tail))
lines = ['        <%s android:name="%s" />\n' % (k, n) for k, n in sorted(found) if n not in by_hand]
open(manifest, 'w').write(head + start + ''.join(lines) + end + tail)
print('%d components declared' % len(lines))
