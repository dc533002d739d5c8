#!/usr/bin/env bash
# Unpacks the AAR dependencies and runs Debian's aapt over the app's res and theirs:
# a final com.briletec.R, the support libraries' R classes, and the resource apk Robolectric reads.
# Usage: tools/aapt.sh TARGET_DIR GEN_DIR
set -euo pipefail
target=$1 gen=$2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$target/aar/x"

unpack() { # aar-folder classes-folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/x/$(basename "$aar" .aar)"
        [ -d "$dir" ] && continue
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

res=(-S src/main/res) packages=()
for aar in "$target"/aar/main/*.aar; do
    dir="$target/aar/x/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
common=(-I "$framework" -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay -A src/main/assets)
aapt package -f -m -J "$gen" "${common[@]}" -F "$target/resources.ap_"
libs=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$gen" "${common[@]}" --non-constant-id --custom-package "${packages[0]}" \
    --extra-packages "$libs"
