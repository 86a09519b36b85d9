#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of each AAR on the class path, builds the SQLite
# assets from the committed SQL and has Debian's
# aapt write R.java for the app and its libraries and the resources apk that Robolectric loads.
set -euo pipefail
FRAMEWORK=$1
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r $T/generated-assets
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/generated-assets
res=(-S src/main/res); assets=(); pkgs=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
for aar in $T/aars/main/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')")
  fi
done
for aar in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] && continue
  d=$T/aar/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/test-classes -x 'META-INF/*' >/dev/null 2>&1
done
# src/main/sql/<asset path>/*.sql, read in name order, make the SQLite asset <asset path>
if [ -d src/main/sql ]; then
  (cd src/main/sql && find . -name '*.sql' -printf '%h\n' | sort -u) | while read -r a; do
    out=$T/generated-assets/$a
    mkdir -p "$(dirname "$out")"
    cat $(ls src/main/sql/$a/*.sql | sort) | sqlite3 -bail "$out"
  done
  assets+=(-A $T/generated-assets)
fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res[@]}" "${assets[@]}" --extra-packages "$extra" \
  -m -J $T/generated-sources/r -F $T/app-resources.ap_
