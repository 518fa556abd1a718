#!/bin/bash
# Unpacks AARs: $1 the folder of .aar files, $2 where their classes go, $3 (optional) where each
# AAR's res/ and AndroidManifest.xml go (one folder per AAR), for aapt.
set -euo pipefail
aars=$1 classes=$2 res=${3:-}
mkdir -p "$classes"
stamp="$classes/.unpacked"
[[ -f $stamp && -z $(find "$aars" -newer "$stamp" -name '*.aar') ]] && exit 0
tmp=$(mktemp -d)
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$tmp/x"; mkdir -p "$tmp/x"
  unzip -q -o "$aar" -d "$tmp/x"
  for jar in "$tmp/x/classes.jar" "$tmp"/x/libs/*.jar; do
    if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  if [[ -n $res ]]; then
    rm -rf "$res/$name"; mkdir -p "$res/$name"
    cp "$tmp/x/AndroidManifest.xml" "$res/$name/"
    if [[ -d $tmp/x/res ]]; then
      cp -r "$tmp/x/res" "$res/$name/res"
      # aapt1 rejects a format on a redeclared android: attribute inside a declare-styleable,
      # and reads ids only as <item type="id">
      find "$res/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's/<id name=/<item type="id" name=/g' {} +
      # and wants @+id where a layout names an id before declaring it
      find "$res/$name/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
done
rm -rf "$tmp"
touch "$stamp"
