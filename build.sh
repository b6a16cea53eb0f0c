#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (pom.xml): unpacks the AndroidX AARs that
# maven-dependency-plugin copied to target/aars, makes the R classes and target/resources.ap_ with
# Debian's aapt, and builds the native audio stand-in (stubs/native). $1 is the JDK home (jni.h).
set -euo pipefail
t=target
libs=$t/aar-libs
rm -rf "$libs"
mkdir -p "$libs" $t/classes $t/generated-sources/aapt $t/native
res=()
pkgs=()
for aar in $t/aars/*.aar; do
    d=$libs/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d $t/classes -x 'META-INF/*'; fi
    done
    if [ -d "$d/res" ]; then
        # Debian's aapt (v1) reads neither form in a library's values.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/aapt -F $t/resources.ap_ -A src/main/assets \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
gcc -shared -fPIC -O2 -I"$1/include" -I"$1/include/linux" \
    -o $t/native/libnative-lib.so stubs/native/native-lib.c
