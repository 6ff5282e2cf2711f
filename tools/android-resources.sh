#!/usr/bin/env bash
# Maven's generate-sources step: Debian's aapt compiles the app's resources with those of the
# AARs into R.java (app and library packages) and target/resources.ap_; each AAR's classes are
# put on the class path (target/classes, or target/test-classes for the test-only ones);
# Robolectric is told where the resources are; and kotlinc gets a copy of android-all without
# the newer Kotlin module files that it cannot read.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/r
rm -rf "$out"
mkdir -p "$out" target/classes/com/android/tools target/test-classes
res=()
packages=()
for file in target/aar/*.aar target/aar-test/*.aar; do
    classes=target/classes
    if [[ $file == target/aar-test/* ]]; then
        if [ -f target/aar/"$(basename "$file")" ]; then continue; fi
        classes=target/test-classes
    fi
    aar=${file%.aar}/
    rm -rf "$aar"
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module'
            if [ "$classes" = target/classes ]; then unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$classes" || true; fi
        fi
    done
    if [ "$classes" = target/classes ] && [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
        # This aapt refuses a format on an android: attribute that a library redeclares, and
        # reads ids only in their long form.
        find "$aar"res -path '*/values*/*.xml' -exec sed -i -E \
            -e 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' \
            -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$aar"res)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$out" -F target/resources.ap_
cat > target/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=link.bfast.transalliance
PROPS
if [ ! -f target/android-all.jar ]; then
    cp "$1" target/android-all.jar
    zip -q -d target/android-all.jar 'META-INF/*.kotlin_module'
fi
