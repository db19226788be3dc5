#!/usr/bin/env python3
"""Moves first-commit files between src/main/java and src/pending/java until the build compiles.

All of src/pending/java comes back first; then, while kotlinc or javac reports errors, the files
with errors move to src/pending/java (git mv, same package path). Needs the class path that
`mvn -B generate-sources` and `mvn dependency:build-classpath` give (see README).
usage: tools/settle.py CLASSPATH_FILE [--keep-pending]
"""
import os, re, subprocess, sys, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN, PEND = 'src/main/java', 'src/pending/java'
M2 = os.path.expanduser('~/.m2/repository')
KV = '2.2.21'
# the -opt-in arguments of pom.xml
OPT_INS = ['-opt-in=' + o for o in re.findall(r'<arg>-opt-in=([^<]+)</arg>', open(os.path.join(ROOT, 'pom.xml')).read())]
cp = open(sys.argv[1]).read().strip()
os.chdir(ROOT)

def mv(path, dst_root):
    rel = os.path.relpath(path, MAIN if path.startswith(MAIN) else PEND)
    dst = os.path.join(dst_root, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    subprocess.run(['git', 'mv', '-k', path, dst], check=True)
    if os.path.exists(path):
        os.rename(path, dst)

def kotlinc_cp():
    jars = [f'{M2}/org/jetbrains/kotlin/kotlin-compiler-embeddable/{KV}/kotlin-compiler-embeddable-{KV}.jar',
            f'{M2}/org/jetbrains/kotlin/kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar',
            f'{M2}/org/jetbrains/kotlin/kotlin-script-runtime/{KV}/kotlin-script-runtime-{KV}.jar',
            f'{M2}/org/jetbrains/kotlin/kotlin-daemon-embeddable/{KV}/kotlin-daemon-embeddable-{KV}.jar',
            f'{M2}/org/jetbrains/annotations/13.0/annotations-13.0.jar']
    jars += glob.glob(f'{M2}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar')
    jars += glob.glob(f'{M2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar')
    jars += glob.glob(f'{M2}/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar')[:1]
    return ':'.join(jars)

def kotlin():
    out = 'target/settle/kotlin'
    subprocess.run(['rm', '-rf', out]); os.makedirs(out)
    r = subprocess.run(['java', '-Xmx8g', '-cp', kotlinc_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
        f'-Xplugin={M2}/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/{KV}/kotlin-compose-compiler-plugin-embeddable-{KV}.jar',
        f'-Xplugin={M2}/org/jetbrains/kotlin/kotlin-serialization-compiler-plugin-embeddable/{KV}/kotlin-serialization-compiler-plugin-embeddable-{KV}.jar',
        '-jvm-target', '17', *OPT_INS, '-no-stdlib', '-no-reflect', '-nowarn', '-cp', cp, '-d', out,
        MAIN, 'stubs', 'target/generated-sources/aapt'], capture_output=True, text=True)
    return r.stdout + r.stderr, out

def javac(kout):
    out = 'target/settle/java'
    subprocess.run(['rm', '-rf', out]); os.makedirs(out)
    srcs = [os.path.join(d, f) for top in (MAIN, 'stubs', 'target/generated-sources/aapt')
            for d, _, fs in os.walk(top) for f in fs if f.endswith('.java')]
    open('target/settle/java-sources.txt', 'w').write('\n'.join(srcs))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none', '-d', out,
        '-cp', f'{kout}:{cp}', '@target/settle/java-sources.txt'], capture_output=True, text=True)
    return r.stdout + r.stderr

reasons = {}

def failing(log, ext):
    files = set()
    for m in re.finditer(r'^(\S+\.' + ext + r'):\d+(?::\d+)?: error: (.*)$', log, re.M):
        f = os.path.relpath(m.group(1), ROOT) if m.group(1).startswith('/') else m.group(1)
        files.add(f)
        reasons.setdefault(os.path.relpath(f, MAIN), m.group(2).strip())
    return files

if '--keep-pending' not in sys.argv and os.path.isdir(PEND):
    for d, _, fs in os.walk(PEND):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                mv(os.path.join(d, f), MAIN)
rounds = 0
while True:
    rounds += 1
    log, kout = kotlin()
    bad = failing(log, 'kt')
    if not bad and 'error:' in log:
        print(log[-3000:]); sys.exit('kotlinc failed outside the sources')
    if not bad:
        log = javac(kout)
        bad = failing(log, 'java')
        if not bad and 'error' in log:
            print(log[-3000:]); sys.exit('javac failed')
    stub_bad = [b for b in bad if not b.startswith(MAIN)]
    if stub_bad:
        print('\n'.join(l for l in log.splitlines() if any(s in l for s in stub_bad))[:5000])
        sys.exit('errors outside src/main/java: ' + ' '.join(sorted(stub_bad)))
    print(f'round {rounds}: {len(bad)} files with errors', flush=True)
    if not bad:
        break
    for b in sorted(bad):
        mv(b, PEND)
rows = []
for d, _, fs in sorted(os.walk(PEND)):
    for n in sorted(fs):
        rel = os.path.relpath(os.path.join(d, n), PEND)
        why = reasons.get(rel, 'needs a file that is still pending').replace('|', '\\|')
        rows.append(f'| `{rel}` | {why} |')
readme = open('README.md').read()
a, b = readme.index('<!-- pending:start -->'), readme.index('<!-- pending:end -->')
open('README.md', 'w').write(readme[:a] + '<!-- pending:start -->\n| file | first error |\n|---|---|\n'
                             + '\n'.join(rows) + '\n' + readme[b:])
print('settled:', sum(len(fs) for _, _, fs in os.walk(MAIN)), 'files build;',
      sum(len(fs) for _, _, fs in os.walk(PEND)) if os.path.isdir(PEND) else 0, 'pending')
