#!/usr/bin/env python3
"""Writes the left-out list (paths relative to the project's root, one a line, from fixpoint.py) into pom.xml.
Usage: python3 tools/set_excludes.py pom.xml left-out.txt"""
import sys, re
pom, lst = sys.argv[1], sys.argv[2]
files = sorted(l.strip() for l in open(lst) if l.strip())
lines = ['            <exclude>%s</exclude>' % f[len('src/main/java/'):].replace('$', '?') for f in files]
s = open(pom).read()
a = s.index('<!-- LEFT-OUT')
a = s.index('\n', a) + 1
b = s.index('            <!-- END LEFT-OUT')
s = s[:a] + ''.join(l + '\n' for l in lines) + s[b:]
open(pom, 'w').write(s)
print(len(lines))
