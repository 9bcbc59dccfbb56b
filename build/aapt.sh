#!/usr/bin/env bash
# generate-sources step of the Maven build (pom.xml runs it): unpacks the AARs that
# maven-dependency-plugin copied to target/aar/, puts their classes on the compile path
# (target/classes; test-only AARs on target/test-classes), and runs Debian's aapt over the app's
# resources and the AARs' resources. aapt writes R.java for britenex.buddha and for each AAR's
# package (--extra-packages) and the packaged resources that Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail
base=${1:-$(pwd)}
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# R's ids are inlined into every class that uses them, so compiled classes never outlive a run of
# aapt: the compiler rebuilds them all.
rm -rf "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes" "$t/surefire-reports"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/x/$name
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$t/aar/main/$name.aar" ]; then dest=$t/classes; else dest=$t/test-classes; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
    [ -f "$t/aar/main/$name.aar" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

assets=$base/src/main/assets
mkdir -p "$assets"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$assets" \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$t/generated-sources/r" \
    -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$assets
android_custom_package=britenex.buddha
EOF
