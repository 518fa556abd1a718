#!/bin/bash
# Mirrors $1 (src/main/java) into $3 as links, leaving out the files that $2 (build/excludes.txt) names:
# one path or glob a line, relative to src/main/java; '#' starts a comment.
set -euo pipefail
src=$(cd "$1" && pwd) list=$2 out=$3
rm -rf "$out"; mkdir -p "$out"
declare -A exact=(); globs=()
while IFS= read -r line; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
  [[ -z $line ]] && continue
  if [[ $line == *[*?]* ]]; then globs+=("$line"); else exact[$line]=1; fi
done < "$list"
cd "$src"
find . -type f \( -name '*.kt' -o -name '*.java' \) -printf '%P\n' | while IFS= read -r f; do
  [[ -n ${exact[$f]:-} ]] && continue
  skip=
  for g in "${globs[@]}"; do [[ $f == $g ]] && { skip=1; break; }; done
  [[ -n $skip ]] && continue
  mkdir -p "$out/$(dirname "$f")"
  ln -s "$src/$f" "$out/$f"
done
