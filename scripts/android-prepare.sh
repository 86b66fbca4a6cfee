#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and turns the app's
# and the AARs' resources into R.java files and the resource apk that Robolectric reads.
# It also links the sources that are built into <target dir>/src, leaving out the excluded ones.
# Usage: android-prepare.sh <target dir> <app package> <extra app packages, colon separated>
#        [excluded source path prefixes, relative to the project folder]
set -euo pipefail
target=$1
pkg=$2
extra=${3:-}
excluded=${4:-}
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# The stand-ins of stubs/ are built with the app, except the server replacement (stubs/server),
# which the tests and the start command run beside it.
rm -rf "$target/src"
mkdir -p "$target/src"
for root in src/main/java stubs; do
    [ -d "$base/$root" ] || continue
    (cd "$base/$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) -not -path './server/*' | sed 's|^\./||') |
    while read -r f; do
        for e in $excluded; do
            case "$root/$f" in "$e"*) continue 2 ;; esac
        done
        mkdir -p "$target/src/$(dirname "$f")"
        ln -s "$base/$root/$f" "$target/src/$f"
    done
done

unpack() { # <aar dir> <exploded dir> <classes dir>
    mkdir -p "$2" "$3"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir="$2/$name"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -qq -o "$aar" -d "$dir"
        fi
        [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$3"
        for jar in "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qq -o "$jar" -d "$3"
        done
    done
    return 0
}
unpack "$target/aar/main" "$target/aar/exploded" "$target/classes"
unpack "$target/aar/test" "$target/aar/exploded-test" "$target/test-classes"

# Resource directories: the app's first, then each AAR's in name order.
res_args=(-S "$base/src/main/res")
libs=()
for dir in $(ls -d "$target"/aar/exploded/*/ | sort); do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && libs+=("$p")
    fi
done
packages=$(printf '%s\n' ${extra//:/ } "${libs[@]}" | grep -v "^$pkg\$" | sort -u | paste -sd: -)

mkdir -p "$target/generated-sources/r" "$target/android"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" \
    -F "$target/android/resources.ap_"

conf="$target/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_resource_apk=$target/android/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
