#!/usr/bin/env bash
# Builds R for the app and every library, and the binary resource package that Robolectric reads,
# with Debian's aapt; puts the classes of each unpacked AAR on the class path (target/classes,
# test-only ones in target/test-classes) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$(realpath -m "${1:-target}")
args=()
pkgs=()
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for a in "$t"/aar/*.aar "$t"/aar/*.apklib; do
  d=${a%.*}
  [ "$a" -nt "$d" ] && rm -rf "$d" && unzip -qo "$a" -d "$d"
done
# ViewPagerIndicator's apklib is built from source: its private hasDividerBeforeChildAt clashes
# with the protected method that later LinearLayouts have, so it is widened to override it.
sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
  "$t"/aar/library-2.4.1/src/com/viewpagerindicator/IcsLinearLayout.java
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$([ -f "$d/AndroidManifest.xml" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  out="$t/classes"
  case "$d" in */monitor-*|*/espresso-*) out="$t/test-classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
done
[ -d "$t/jar-res/assets" ] && args+=(-A "$t/jar-res/assets")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/app.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.garteria.ddstore
EOT
