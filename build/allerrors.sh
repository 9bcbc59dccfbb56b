#!/usr/bin/env bash
# Developer aid, not part of the build: compiles the whole tree (src/main/java, stubs/java, the
# generated R) but the files that pom.xml's compiler <excludes> name, against the build's
# classpath, and prints javac's errors, only for files whose path contains the optional filter
# (for example britenex/buddha/music/). With -c it prints a count of errors per package instead.
# Run from the project root after `mvn -q generate-sources` has run once.
# Usage: bash build/allerrors.sh [-c] [filter]
set -uo pipefail
count=; [ "${1:-}" = "-c" ] && { count=1; shift; }
base=$(pwd); t=$base/target; filter=${1:-}
mvn -q -o dependency:build-classpath -Dmdep.outputFile="$t/cp.txt" >/dev/null || exit 1
out=$(mktemp -d); list=$(mktemp)
python3 - "$list" <<'PY'
import os, re, sys
pom = open('pom.xml').read()
pats = re.findall(r'<exclude>([^<]+)</exclude>', pom.split('<excludes>', 1)[-1])
def rx(p):
    p = re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
    return re.compile(p + '$')
rxs = [rx(p) for p in pats]
files = []
for root in ('src/main/java', 'stubs/java', 'target/generated-sources/r'):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java'):
                rel = os.path.relpath(os.path.join(d, f), root)
                if not any(r.match(rel) for r in rxs):
                    files.append(os.path.join(d, f))
open(sys.argv[1], 'w').write('\n'.join(files) + '\n')
PY
javac -d "$out" -proc:none -nowarn -Xlint:none -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 \
    -cp "$(cat "$t/cp.txt"):$t/classes" @"$list" 2>&1 | grep -v '^warning\|^Note:\|^[0-9]* warning' |
    awk -v f="$filter" '/^[^ ].*\.java:[0-9]+: error:/ { show = (index($0, f) > 0) } show { print }' |
    if [ -n "$count" ]; then grep -o 'britenex/buddha/[a-zA-Z]*/\?[^:]*\.java:[0-9]*: error' |
        sed -E 's#britenex/buddha/([a-zA-Z]+)/.*#\1#; s#britenex/buddha/[^/]*\.java.*#(root)#' | sort | uniq -c | sort -rn
    else cat; fi
rm -rf "$out" "$list"
