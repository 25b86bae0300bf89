#!/usr/bin/env bash
# Unpacks the AARs that Maven copied; links the app's, the SDK stand-in's and the AARs' resources with
# Debian's aapt into R (constant ids, for the app and each library) and the resource apk that
# Robolectric loads, with its test config; puts each AAR's classes on the class path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res -S stubs/res)
packages=com.desasdk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for file in "$T"/aar/*.aar; do
    aar=${file%.aar}
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$T/classes"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # Debian's aapt takes <id name="x"/> only as <item type="id" name="x"/>.
        find "$aar/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$aar/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${res[@]}" -I "$FRAMEWORK" --extra-packages "$packages" -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.drasazo.audiovideomixer
PROPS
