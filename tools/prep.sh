#!/usr/bin/env bash
# Build step run by Maven in `initialize` (pom.xml, maven-antrun-plugin), from the project root:
#  1. stages src/main/java into target/staged-java, less the files listed in tools/not-yet-built.txt;
#  2. unpacks each AAR dependency and puts its classes on the class path (target/classes, or
#     target/test-classes for test-only AARs);
#  3. links the app's resources and the AARs' with aapt2, pinning every id that
#     src/main/java/com/belrarex/wxmap/R.java holds (--stable-ids); fails where a linked id differs;
#  4. writes the library R classes (and com.selvoto.base.R) and Robolectric's test_config.properties.
set -euo pipefail
B=${BUILD_DIR:?}
FRAMEWORK_APK=${FRAMEWORK_APK:-/usr/share/android-framework-res/framework-res.apk}
R_JAVA=src/main/java/com/belrarex/wxmap/R.java
A=$B/aapt
mkdir -p "$B/classes" "$B/test-classes" "$B/aar" "$A/lib"

# 1. sources
rm -rf "$B/staged-java"
cp -r src/main/java "$B/staged-java"
{ grep -v '^\s*\(#\|$\)' tools/not-yet-built.txt || true; } | while read -r f; do
  rm -f "$B/staged-java/$f"
done

# 2. AAR classes
unpack() { # $1 aar, $2 classes dir
  local aar=$1 name dir
  name=$(basename "$aar" .aar)
  dir=$B/aar/$name
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    touch "$dir/.stamp"
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
  echo "$dir"
}
tr ':' '\n' < "$B/aar-main.txt" | grep . > "$A/main-aars.txt" || true
tr ':' '\n' < "$B/aar-all.txt" | grep . > "$A/all-aars.txt" || true
: > "$A/main-dirs.txt"
while read -r aar; do unpack "$aar" "$B/classes" >> "$A/main-dirs.txt"; done < "$A/main-aars.txt"
grep -vxFf "$A/main-aars.txt" "$A/all-aars.txt" | while read -r aar; do unpack "$aar" "$B/test-classes" > /dev/null; done || true

# 3. resources
libzips=() pkgs=(com.selvoto.base)
while read -r dir; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    z=$A/lib/$(basename "$dir").zip
    [ -f "$z" ] && [ "$z" -nt "$dir/.stamp" ] || aapt2 compile --dir "$dir/res" -o "$z"
    libzips=(-R "$z" "${libzips[@]}") # a library overlays its own dependencies (Maven lists it first)
  fi
done < "$A/main-dirs.txt"
rm -f "$A/app.zip"
[ -d src/main/res ] && aapt2 compile --dir src/main/res -o "$A/app.zip"

# stable ids from R.java; a style keeps the dotted name its XML gives it
grep -rhoE '<style name="[^"]+"' src/main/res 2>/dev/null | sed 's/<style name="//;s/"$//' > "$A/style-names.txt" || true
awk -v styles="$A/style-names.txt" '
  BEGIN { while ((getline s < styles) > 0) { k = s; gsub(/\./, "_", k); xml[k] = s } }
  /public static final class/ { type = $5 }
  /public static int [A-Za-z0-9_]+ = / && type != "styleable" {
    name = $4; v = $6; sub(/;/, "", v)
    if (type == "style" && (name in xml)) name = xml[name]
    printf "com.belrarex.wxmap:%s/%s = 0x%08x\n", type, name, v
  }' "$R_JAVA" > "$A/stable-ids.txt"

# aapt2 2.19 rejects <queries> and android:dataExtractionRules; Robolectric reads the full manifest
sed -e '/<queries>/,/<\/queries>/d' -e 's/android:dataExtractionRules="[^"]*"//' \
  src/main/AndroidManifest.xml > "$A/AndroidManifest.xml"
rm -rf "$A/gen" && mkdir -p "$A/gen"
overlay=()
[ -f "$A/app.zip" ] && overlay=(-R "$A/app.zip")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o "$A/resources.ap_" -I "$FRAMEWORK_APK" --manifest "$A/AndroidManifest.xml" \
  --auto-add-overlay --stable-ids "$A/stable-ids.txt" --java "$A/gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --output-text-symbols "$A/R.txt" \
  "${assets[@]}" "${libzips[@]}" "${overlay[@]}"

# the hand-written R.java stays the app's R: each of its ints that the table holds must match
awk '
  function num(s,  i, n) {
    if (s !~ /^0x/) return s + 0
    for (i = 3; i <= length(s); i++) n = n * 16 + index("0123456789abcdef", tolower(substr(s, i, 1))) - 1
    return n
  }
  FNR == NR { if ($1 == "int") id[$2 "/" $3] = num($4); next }
  /public static final class/ { type = $5 }
  /public static int [A-Za-z0-9_]+ = / {
    name = $4; v = $6; sub(/;/, "", v); k = type "/" name; n++
    if (k in id) linked++
    if ((k in id) && id[k] != v + 0) { bad++; printf "R.java %s = %s, aapt2 0x%08x\n", k, v, id[k] }
  }
  END { printf "R check: %d constants, %d linked, %d differ\n", n, linked, bad; exit bad > 0 }' "$A/R.txt" "$R_JAVA"

rm -rf "$B/generated-sources/aapt"
mkdir -p "$B/generated-sources"
rm -f "$A/gen/com/belrarex/wxmap/R.java"
cp -r "$A/gen" "$B/generated-sources/aapt"

mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=com.belrarex.wxmap
EOP
