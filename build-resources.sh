#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR dependency on the class path
# (main ones into target/classes, test ones into target/test-classes) and links the app's and the
# libraries' resources with Debian's aapt2 into target/resources.apk and R.java.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
work=$target/aar-work
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
packages=()
flats=()
for kind in main test; do
    out=$target/classes
    [ "$kind" = test ] && out=$target/test-classes
    for aar in "$target/aars/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ "$kind" = test ] && [ -e "$target/aars/main/$name.aar" ] && continue
        dir=$work/$name
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        [ "$kind" = main ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages+=("$pkg")
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$work/$name.flat.zip"
            flats+=(-R "$work/$name.flat.zip")
        fi
    done
done
aapt2 compile --dir "$base/src/main/res" -o "$work/app.flat.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$target/resources.apk" -I "$framework" \
    --manifest "$base/src/main/AndroidManifest.xml" \
    --java "$target/generated-sources/r" --extra-packages "$extra" --auto-add-overlay \
    "${flats[@]}" -R "$work/app.flat.zip"
