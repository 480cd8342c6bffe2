#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs copied to target/aar (classes into target/classes,
# resources and packages handed to aapt), builds R and target/resources.ap_ with aapt, and takes the
# classes of androidx.test:monitor out for the tests.
set -euo pipefail
cd "$(dirname "$0")/target"
res=()
packages=()
mkdir -p classes generated-sources/r
for aar in aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
    if [ -f "$dir/classes.jar" ]; then
        (cd classes && jar xf "../$dir/classes.jar" && rm -rf META-INF)
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" ${extra:+--extra-packages "$extra"} \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
(cd test-aar && jar xf monitor.aar classes.jar)
