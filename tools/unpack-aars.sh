#!/usr/bin/env bash
# Explode every AAR that maven-dependency-plugin:copy-dependencies put in $1
# into $2/<groupId.artifactId>/ (res/, R.txt, AndroidManifest.xml, classes.jar, libs/)
# and merge all classes.jar + libs/*.jar contents into $3 (a classes directory).
set -euo pipefail
src=$1; out=$2; classes=$3
rm -rf "$out" "$classes"          # the module has no sources of its own: rebuild both from scratch (~3 s)
mkdir -p "$out" "$classes"
shopt -s nullglob
for aar in "$src"/*.aar; do
  name=$(basename "$aar" .aar)
  d="$out/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -q -o "$j" -d "$classes"
  done
done
rm -f "$classes/META-INF/MANIFEST.MF"
echo "unpack-aars: $(ls "$src"/*.aar | wc -l) AARs -> $out, classes -> $classes"
