#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that the dependency plugin listed
# (main ones into target/classes, test-only ones into target/test-classes), then makes R for the
# app and each library, and the resource apk that Robolectric reads, with Debian's aapt.
set -euo pipefail
out=$1
mkdir -p target/classes target/test-classes "$out/r"
IFS=: read -ra main < "$out/main-aars.txt" || true
IFS=: read -ra all < "$out/test-aars.txt" || true
res=() packages=()
for aar in "${all[@]}"; do
  # two AARs share a file name (runtime-1.1.1.aar), so the folder names the group too
  dir=$out/aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  dest=target/test-classes
  if [[ " ${main[*]} " == *" $aar "* ]]; then
    dest=target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" -F "$out/resources.ap_" \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")"
