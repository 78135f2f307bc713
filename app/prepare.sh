#!/usr/bin/env bash
# Runs before compiling: copies src/main/java, less the files on excluded-sources.txt, to
# TARGET/src-main; compiles the app's res with every AAR's res through aapt (R classes into
# TARGET/generated-sources/r, the resource table into TARGET/app.ap_); and writes Robolectric's
# test_config.properties.
set -euo pipefail
root=$(cd "$1" && pwd) target=$2 aars=$3
mkdir -p "$target"
src=$target/src-main gen=$target/generated-sources/r
rm -rf "$src" "$gen"
mkdir -p "$src" "$gen"

# the first commit's files that do not compile yet: one path a line, under src/main/java
grep -v '^#' "$root/app/excluded-sources.txt" | sed '/^$/d' > "$target/excluded.lst" || true
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' \
  | grep -vxF -f "$target/excluded.lst" || true) > "$target/included.lst"
tar -C "$root/src/main/java" -cf - -T "$target/included.lst" | tar -C "$src" -xf -

res=(-S "$root/src/main/res")
# com.renvito.http: the HTTP client's own R (ApiObserver's strings)
pkgs=(com.renvito.http)
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/app.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

# src/main/java/androidx/fragment/R$id.java is the one copy of androidx.fragment's R.id
if [ -f "$src/androidx/fragment/R\$id.java" ] && [ -f "$gen/androidx/fragment/R.java" ]; then
  perl -0pi -e 's/\n    public static final class id \{.*?\n    \}//s' "$gen/androidx/fragment/R.java"
fi

mkdir -p "$target/test-config/com/android/tools"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
PROPS
