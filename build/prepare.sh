#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs onto the class paths, builds the resources and
# the R classes with Debian's aapt, writes Robolectric's test config, and copies the app's sources,
# less those listed in build/excluded.txt, to target/app-src.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
fwk=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/generated-sources/r"

unpack() { # $1 = aar, $2 = classes dir
  local name; name=$(basename "$1" .aar); local d="$t/aar/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    if [ -f "$d/res/values/values.xml" ]; then
      sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml"
    fi
    touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" ; done
  true
}
res_args=(); pkgs=()
for a in "$t"/aars/main/*.aar; do
  [ -e "$a" ] || continue
  unpack "$a" "$t/classes"
  d="$t/aar/$(basename "$a" .aar)"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
for a in "$t"/aars/test/*.aar; do
  [ -e "$a" ] || continue
  [ -e "$t/aars/main/$(basename "$a")" ] && continue
  unpack "$a" "$t/test-classes"
done

# Resources and R classes: the app's and every library's, one set of ids.
mkdir -p "$root/src/main/assets"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" -I "$fwk" \
  --extra-packages "$extra" -F "$t/res.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/res.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.pelranex.watchmoney
PROPS

# The app's sources, less the files left out of the build for now.
rm -rf "$t/app-src"; mkdir -p "$t/app-src"
(cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(grep -v '^#' "$root/build/excluded.txt" | sed 's/[[:space:]]*#.*//' | grep -v '^$') \
  | while read -r f; do mkdir -p "$t/app-src/$(dirname "$f")"; cp "$root/src/main/java/$f" "$t/app-src/$f"; done
