#!/usr/bin/env python3
"""Finds the sources that compile now, for pom.xml's left-out list.

Compiles src/main/java with stubs/ and the generated R the way the build does (no source path), drops the
files with errors, and repeats until the rest compiles; prints the left-out files, one a line.
Run `mvn -q generate-sources` first (it unpacks the AARs and makes R). Usage, from the project's root:
    python3 tools/fixpoint.py [--start LIST] > left-out.txt
    python3 tools/set_excludes.py pom.xml left-out.txt
--start LIST begins with those files left out (a former list), which saves rounds.
"""
import glob, os, re, subprocess, sys, time

root = os.getcwd()
out = os.path.join(root, 'target', 'fixpoint')


def classpath():
    deps = os.path.join(root, 'target', 'deps.txt')
    subprocess.run(['mvn', '-q', '-B', 'dependency:list', '-DoutputFile=' + deps,
                    '-DoutputAbsoluteArtifactFilename=true'], check=True, stdout=subprocess.DEVNULL)
    jars = []
    for line in open(deps):
        parts = line.strip().split(' -- ')[0].split(':')
        if len(parts) >= 6 and parts[2] == 'jar' and parts[4] in ('compile', 'provided'):
            jars.append(':'.join(parts[5:]))
    aars = os.path.join(root, 'target', 'aars')
    jars += sorted(j for j in glob.glob(aars + '/*/classes.jar') + glob.glob(aars + '/*/libs/*.jar')
                   if not os.path.basename(os.path.dirname(j.replace('/libs/', '/'))).startswith('androidx.test'))
    return ':'.join(jars)


def sources(d):
    found = []
    for dp, dn, fn in os.walk(os.path.join(root, d)):
        found += [os.path.relpath(os.path.join(dp, f), root) for f in fn if f.endswith('.java')]
    return sorted(found)


def main():
    cp = classpath()
    main_sources = sources('src/main/java')
    fixed = sources('stubs') + sources('target/generated-sources/r')
    excluded = set()
    if '--start' in sys.argv:
        excluded = set(l.strip() for l in open(sys.argv[sys.argv.index('--start') + 1]) if l.strip())
    rnd = 0
    while True:
        rnd += 1
        files = [f for f in main_sources if f not in excluded] + fixed
        args = os.path.join(root, 'target', 'fixpoint-args')
        with open(args, 'w') as fh:
            fh.write('\n'.join(files))
        subprocess.run(['rm', '-rf', out])
        os.makedirs(out)
        t = time.time()
        r = subprocess.run(['javac', '-J-Xmx8g', '-d', out, '-cp', cp, '-sourcepath', os.path.join(root, 'target', 'no-sourcepath'),
                            '-proc:none', '-source', '8', '-target', '8', '-encoding', 'UTF-8', '-nowarn',
                            '-Xlint:-options', '-Xmaxerrs', '10000000', '-XDshould-stop.ifError=FLOW',
                            '@' + args], capture_output=True, text=True, cwd=root)
        with open(os.path.join(root, 'target', 'fixpoint-errors-%d.txt' % rnd), 'w') as fh:
            fh.write(r.stderr)
        bad = set(m.group(1) for m in (re.match(r'^(\S+\.java):\d+: error:', l) for l in r.stderr.splitlines()) if m)
        sys.stderr.write('round %d: %d files, %d with errors, %.0fs\n' % (rnd, len(files), len(bad), time.time() - t))
        if r.returncode == 0:
            break
        if not bad or bad & set(fixed):
            sys.stderr.write('errors outside src/main/java, or none that name a file:\n' + r.stderr[-3000:])
            sys.exit(1)
        excluded |= bad
    print('\n'.join(sorted(excluded)))


if __name__ == '__main__':
    main()
