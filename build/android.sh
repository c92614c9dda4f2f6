#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/<scope>/, puts their classes on the
# class path (target/classes, or target/test-aar-classes for test-scope AARs: surefire adds that folder), runs Debian's aapt once over the
# app's and the AARs' resources to make R and the resource APK, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"

res_args=()
packages=()
for scope_dir in "$target"/aar/*/; do
  scope=$(basename "$scope_dir")
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-aar-classes
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out=$target/aar-unpacked/$name
    if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
      rm -rf "$out" && mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
    fi
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      # exit 11: the jar holds nothing outside META-INF (support-v4 is only a bundle of other AARs)
      [ -e "$jar" ] || continue
      unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    done
    if [ "$scope" != test ] && [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
      res_args+=(-S "$out/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/aapt" -F "$target/cdbao-resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/cdbao-resources.ap_
android_custom_package=com.telbenix.chengdu.cdbao
EOF
