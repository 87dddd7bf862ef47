#!/usr/bin/env bash
# Copy the sources that are compiled into one tree: src/main/java minus the files named in the exclusion
# list, plus stubs/ (stand-ins, see README). kotlinc and javac both compile only this copy.
# usage: included-src.sh <project root> <out dir>
set -euo pipefail
root=$1; out=$2
rm -rf "$out"; mkdir -p "$out"
cp -r "$root/src/main/java/." "$out/"
[ -d "$root/stubs" ] && (cd "$root/stubs" && find . \( -name '*.java' -o -name '*.kt' \) -exec cp --parents {} "$out/" \;)
n=0
shopt -s globstar nullglob
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  for f in "$out"/$line; do rm -rf "$f"; n=$((n+1)); done
done < "$root/excluded-sources.txt"
echo "included-src: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) source files ($n excluded)"
