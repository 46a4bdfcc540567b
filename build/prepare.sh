#!/usr/bin/env bash
# Prepares the Android side of the Maven build: copies the sources that are in the build (all of
# src/main/java less the patterns in build/excludes.txt) to target/build-src, unpacks the AARs that
# copy-dependencies put in target/aar, and runs aapt over the app's and the AARs' resources to make
# R (package com.norbelia.total) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/build-src && mkdir -p target/build-src
cp -a src/main/java/. target/build-src/
shopt -s globstar nullglob
while read -r pattern; do
  case "$pattern" in ''|'#'*) continue;; esac
  for f in target/build-src/$pattern; do rm -rf "$f"; done
done < build/excludes.txt
find target/build-src -type d -empty -delete

res=(); pkgs=()
for a in target/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$a")")
    if [ -d "$d/res" ]; then
      # aapt predates the <id name=".."/> shorthand of newer AARs
      find "$d/res" -path "*/values*" -name "*.xml" -exec sed -i "s|<id name=|<item type=\"id\" name=|g" {} +
    fi
  fi
  [ -f "$d/classes.jar" ] && (mkdir -p target/classes && cd target/classes && jar xf "../../$d/classes.jar" && rm -rf META-INF)
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --custom-package com.norbelia.total "${extra[@]}" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
