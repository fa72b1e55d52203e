#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes into target/classes, links the app's resources with theirs through
# Debian's aapt (R classes and target/resources.ap_), and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qq -o "$aar" -d "$d"; fi
    if [ -f "$d/classes.jar" ]; then unzip -qq -o "$d/classes.jar" -d "$t/classes" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${assets[@]}" -I "$framework" --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.kk.user
PROPS
