#!/usr/bin/env bash
# Developer aid, not part of the build: compiles the whole tree (src/main/java, stubs/java, the
# generated R) against the build's classpath and prints javac's errors, only for files whose path
# contains the optional filter (for example britenex/buddha/music/). Run from the project root after
# `mvn -q generate-sources` has run once. Usage: bash build/allerrors.sh [filter]
set -uo pipefail
base=$(pwd); t=$base/target; filter=${1:-}
mvn -q -o dependency:build-classpath -Dmdep.outputFile="$t/cp.txt" >/dev/null || exit 1
out=$(mktemp -d); list=$(mktemp)
find src/main/java stubs/java "$t/generated-sources/r" -name '*.java' 2>/dev/null > "$list"
javac -d "$out" -proc:none -nowarn -Xlint:none -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 \
    -cp "$(cat "$t/cp.txt"):$t/classes" @"$list" 2>&1 | grep -v '^warning\|^Note:\|^[0-9]* warning' |
    awk -v f="$filter" '/^[^ ].*\.java:[0-9]+: error:/ { show = (index($0, f) > 0) } show { print }'
rm -rf "$out" "$list"
