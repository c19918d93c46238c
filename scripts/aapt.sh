#!/usr/bin/env bash
# Packs the manifest, res and assets with aapt, and fails when an id that aapt assigns differs from R.java's.
# usage: scripts/aapt.sh OUT_DIR FRAMEWORK_RES_APK
set -eu
out=$1
framework=$2
R=src/main/java/com/zaldara/R.java
java scripts/ResourceIds.java pin src/main/res "$R"
rm -rf "$out/gen"
mkdir -p "$out/gen"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${assets[@]}" -I "$framework" \
    -F "$out/resources.ap_" -J "$out/gen"
java scripts/ResourceIds.java check "$R" "$out/gen/com/zaldara/R.java"
