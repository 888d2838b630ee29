#!/usr/bin/env bash
# Usage: aar-classes.sh AAR_DIR OUT_DIR
# Puts the classes of every AAR in AAR_DIR (its classes.jar and libs/*.jar) into the classes
# directory OUT_DIR, so that Maven sees them as the output of the module that runs this.
set -euo pipefail
aar_dir=$1
out=$2
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
mkdir -p "$out"
shopt -s nullglob
for aar in "$aar_dir"/*.aar; do
  jars=$(unzip -Z1 "$aar" | grep -E '^(classes|libs/[^/]+)\.jar$' || true)
  [ -n "$jars" ] || continue
  dir="$tmp/$(basename "$aar" .aar)"
  unzip -qq -o "$aar" $jars -d "$dir"
  for jar in $jars; do
    unzip -qq -o "$dir/$jar" -d "$out"
  done
done
rm -f "$out/META-INF/MANIFEST.MF" "$out/module-info.class"
