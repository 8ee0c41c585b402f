#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AAR dependencies, whose classes Maven leaves
# off the class path, and makes R and the resource apk with Debian's aapt.
# $1: the compile AARs, $2: the test AARs (space separated paths).
set -euo pipefail
out=target
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

# Unzips an AAR into target/aar/<name>/ and its jars into the given class folder.
unpack() {
    local dir="$out/aar/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    AAR_DIR=$dir
}

res=() packages=()
for aar in $1; do
    unpack "$aar" "$out/classes"
    [ -d "$AAR_DIR/res" ] && res+=(-S "$AAR_DIR/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$AAR_DIR/AndroidManifest.xml" | head -n 1)")
done
for aar in $2; do
    unpack "$aar" "$out/test-classes"
done

aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

# Robolectric finds the app's resources and manifest through this file on the test class path.
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
PROPS
