#!/usr/bin/env python3
"""Lists sources that HEAD's build compiles and that a new left-out list leaves out. Usage: regress.py REPO NEWLIST"""
import subprocess, sys, re
repo, new = sys.argv[1], sys.argv[2]
pom = subprocess.run(['git', '-C', repo, 'show', 'HEAD:pom.xml'], capture_output=True, text=True).stdout
excl = set('src/main/java/' + e for e in re.findall(r'<exclude>([^<]+)</exclude>', pom))
files = subprocess.run(['git', '-C', repo, 'ls-tree', '-r', '--name-only', 'HEAD', 'src/main/java'], capture_output=True, text=True).stdout.split()
inc = [f for f in files if f.replace('$', '?') not in excl]
newex = set(l.strip() for l in open(new))
reg = [f for f in inc if f in newex]
print('HEAD compiles %d; now left out of those: %d' % (len(inc), len(reg)))
print('\n'.join(reg))
