#!/usr/bin/env bash
# Unzips each AAR copied to TARGET/aars into TARGET/aar/NAME/, and its classes.jar and libs/*.jar
# into TARGET/classes, so that this module's jar carries the libraries' classes.
set -euo pipefail
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' >/dev/null 2>&1
    fi
  done
done
# aapt v1 knows <item type="id" name="..."/> but not the shorter <id name="..."/> of newer AARs
find "$target/aar" -path '*/res/values*' -name '*.xml' \
  -exec sed -i 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' {} +
# SmartRefreshLayout's AARs name support-library classes; point them at androidx (see Jetify.java)
java -cp "$target/tools/*" "$(dirname "$0")/Jetify.java" "$target/classes" com/scwang
