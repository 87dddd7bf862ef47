#!/usr/bin/env bash
# Compile + link the app's res/ together with the res/ of every AAR, with Debian's aapt2.
# Produces:
#   <app>/target/resources.ap_                 binary resource APK (resources.arsc + compiled XML) for Robolectric
#   <app>/target/generated-sources/aapt/**/R.java   R for the app package, each extra app package and every library package
#   <app>/target/aapt/R.txt                    all symbols with their final ids
# usage: android-res.sh <app module dir> <exploded AARs dir> <framework: an APK (e.g. Debian's framework-res.apk), or a dir with resources.arsc + AndroidManifest.xml> <framework API level> <extra app packages a:b:c> [<dir with AndroidManifest.xml, res/, assets/>]
set -euo pipefail
app=$1; aars=$2; fw=$3; fwapi=$4; extra=${5:-}; main=${6:-$1/src/main}
out=$app/target/aapt
final_gen=$app/target/generated-sources/aapt
gen=${final_gen}_new_$$   # written aside, then swapped in, so a compile running meanwhile keeps a whole R
rm -rf "$out" "$gen"; mkdir -p "$out/flat" "$out/res-libs" "$gen"
shopt -s nullglob

# 1. The android package to link against (-I). aapt2 reads an APK: use it as is, or zip a framework's resources.arsc + manifest.
if [ -f "$fw" ]; then
  fwapk=$fw
else
  fwapk=$out/android-framework.apk
  ( cd "$fw" && jar --create --no-manifest --no-compress --file "$fwapk" AndroidManifest.xml resources.arsc )
fi

# 2. Each AAR: note its package (R class to generate) and compile its res/ (after expanding <macro>s,
#    which Debian's aapt2 (Android 10) does not know; material >= 1.8 uses them).
libr=()
flats=()
for d in "$aars"/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && libr+=("$pkg=$d/R.txt")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$out/res-libs/$name"
    perl "$(dirname "$0")/expand-macros.pl" "$out/res-libs/$name"
    # drop qualifier dirs newer than the framework we link against (e.g. material's values-v34 with API 34 colours)
    for q in "$out/res-libs/$name"/*-v[0-9]*; do
      v=$(basename "$q" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
      if [ -n "$v" ] && [ "$v" -gt "$fwapi" ]; then echo "android-res: dropping $name/res/$(basename "$q") (API $v > $fwapi)"; rm -rf "$q"; fi
    done
    aapt2 compile --dir "$out/res-libs/$name" -o "$out/flat/$name.zip"
    flats+=(-R "$out/flat/$name.zip")
  fi
done

# 3. The app's own res/ (last -R wins over the libraries on a conflict).
aapt2 compile --dir "$main/res" -o "$out/flat/app.zip"
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")

aapt2 link -o "$app/target/resources.ap_" \
  -I "$fwapk" \
  --manifest "$main/AndroidManifest.xml" \
  --min-sdk-version 21 --target-sdk-version 34 \
  "${flats[@]}" -R "$out/flat/app.zip" --auto-add-overlay \
  "${assets[@]}" \
  --java "$gen" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$out/R.txt" \
  2> >(grep -v -e '^warn: removing resource .* without required default value' -e "Unknown chunk type '200'" >&2)
# 4. R classes for the libraries (their classes.jar reference e.g. androidx.appcompat.R$styleable at run time)
perl "$(dirname "$0")/gen-lib-r.pl" "$out/R.txt" "$gen" "${libr[@]}"
rm -rf "${final_gen}_old"; [ -d "$final_gen" ] && mv "$final_gen" "${final_gen}_old"; mv "$gen" "$final_gen"; rm -rf "${final_gen}_old"
gen=$final_gen
echo "android-res: linked $(( ${#flats[@]} / 2 )) library res dirs + app res; R.java for $(find "$gen" -name R.java | wc -l) packages"
