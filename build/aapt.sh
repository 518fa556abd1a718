#!/bin/bash
# Compiles the app's resources with those of the AARs into the resource apk that Robolectric reads,
# and generates R.java for the app, for the other R packages of its code and for each library.
#   $1 src/main (AndroidManifest.xml, res/)  $2 AARs' res (android-libs/target/aar-res)  $3 target
set -euo pipefail
main=$1 aars=$2 target=$3
own=com.dorlalor.device:com.orange.ob1:com.orange.essentials.appsplus:com.orange.essentials.otb
gen=$target/generated-sources/r
apk=$target/resources.ap_
framework=/usr/share/android-framework-res/framework-res.apk
newest=$(find "$main/AndroidManifest.xml" "$main/res" "$aars" "$0" -newer "$apk" -print -quit 2>/dev/null || true)
if [[ ! -f $apk || -n $newest || ! -d $gen ]]; then
  args=(-S "$main/res") pkgs=$own
  for d in "$aars"/*/; do
    [[ -d $d/res ]] && args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # an R only for the libraries whose classes read theirs
    if grep -rqaF "${p//.//}/R\$" "$aars/../classes"; then pkgs+=":$p"; fi
  done
  rm -rf "$gen"; mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" -I "$framework" \
    "${args[@]}" --extra-packages "$pkgs" -J "$gen" -F "$apk"
fi
# where Robolectric finds the manifest and the resources
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOP
android_merged_manifest=$(cd "$main" && pwd)/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.orange.radio.horizon
EOP
