#!/usr/bin/env bash
# Build step (see ../shared/BUILD.md): unpacks the aars, puts their classes in target/classes, and runs
# Debian's aapt over the app's, the stand-ins' and the aars' resources. The committed R.java stays the
# app's R: its ids are pinned, and aapt's own copy of it is removed. The test-only aars' classes go to
# target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/pins $T/generated-sources/r
mkdir -p $T/aar $T/pins/res/values $T/generated-sources/r $T/classes $T/test-classes
res=()
pkgs=com.hyphenate.easeui
for aar in $T/aars/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qqo "$dir/classes.jar" -d $T/classes; fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
for aar in $T/test-aars/*.aar; do
    unzip -p "$aar" classes.jar > $T/aar/test.jar
    unzip -qqo $T/aar/test.jar -d $T/test-classes
done
java build/Pins.java src/main/java/com/belvanor/ccgszjd/R.java $T/pins/res/values/public.xml src/main/res stubs/res
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res -S $T/pins/res "${res[@]}" \
    --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
    -F $T/resources.ap_ -J $T/generated-sources/r --extra-packages "$pkgs"
rm $T/generated-sources/r/com/belvanor/ccgszjd/R.java
