#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (it puts none on a class path) and runs Debian's aapt once:
# classes go to target/classes (test-only AARs to target/test-classes), R.java for the app and for
# every library package to target/generated-sources/r, the resource table to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars="$target/aars"
rm -rf "$aars" && mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

compile_list=$(tr ':' '\n' < "$target/aars-compile.txt")
all_list=$(tr ':' '\n' < "$target/aars-all.txt")
res_args=()
packages=()
n=0
for aar in $all_list; do
  n=$((n + 1))
  dir="$aars/$n"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if grep -qxF "$aar" <<< "$compile_list"; then out="$target/classes"; else out="$target/test-classes"; fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  if [ -d "$dir/libs" ]; then
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'; done
  fi
  if grep -qxF "$aar" <<< "$compile_list"; then
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# Assets: the app's own, plus the chart script from the npm registry's echarts package (not committed).
assets="$target/assets"
rm -rf "$assets" && mkdir -p "$assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$assets/"
if [ -f src/main/assets/echarts.html ]; then
  if [ ! -f "$target/echarts/package/dist/echarts.min.js" ]; then
    mkdir -p "$target/echarts"
    (cd "$target/echarts" && tar xzf "$(npm pack echarts@4.9.0 --silent)" package/dist/echarts.min.js)
  fi
  cp "$target/echarts/package/dist/echarts.min.js" "$assets/"
fi
asset_args=(-A "$assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
