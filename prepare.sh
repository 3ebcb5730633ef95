#!/usr/bin/env bash
# Build step run by Maven (generate-sources), from the project's folder:
#  1. unpacks each AAR that Maven copied to target/aars: its classes go to target/classes, its res/ to aapt
#     (the test-only AARs in target/test-aars: their classes to target/test-classes);
#  2. aapt makes R.java for the app, the in-house libraries and each AAR's own package, and the resource
#     package (target/resources.ap_) that Robolectric reads;
#  3. copies src/main/java, less the files that build-excludes.txt names, to target/src-main for the compilers.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar" "$T/generated-sources/r" "$T/src-main"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes"

packages=com.rl01.lib.base:com.cyravan.apkupdate
resdirs=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d "$T/classes"
  for jar in "$d"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    # aapt does not know the <id name="x"/> tag of newer AARs, nor a format given again to a framework attr
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    # nor an @id/x that a layout uses before its @+id/x: declare the AAR's ids up front
    mkdir -p "$d/res/values"
    { echo '<resources>'; { grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" || true; } | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$d/res/values/zz_ids.xml"
    resdirs+=(-S "$d/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done

# Robolectric's own AARs: their classes for the tests
mkdir -p "$T/test-classes"
for aar in "$T"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > "$T/test-aar.jar" && unzip -q -o "$T/test-aar.jar" -x 'META-INF/*' -d "$T/test-classes"
done
rm -f "$T/test-aar.jar"

own=()
[ -d src/main/res ] && own=(-S src/main/res)
[ -d src/main/assets ] && own+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${own[@]}" "${resdirs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/resources.ap_"

cp -r src/main/java "$T/src-main"
grep -v -e '^#' -e '^[[:space:]]*$' build-excludes.txt | while read -r f; do rm -rf "$T/src-main/$f"; done
