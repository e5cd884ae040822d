#!/bin/bash
# Links src/main/res and the unpacked AARs' res with Debian's aapt (v1) into the R classes of the
# app and of every library package (same ids) and into the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
# Each AAR (copied to target/aar by the pom) is unpacked beside it; its classes join target/classes.
unpack() { # aar, dir, classes-dir
  rm -rf "$2" && mkdir -p "$2" "$3"
  (cd "$2" && jar xf "$1")
  # Only the Kotlin module files of META-INF are kept: Kotlin finds top-level and extension
  # functions (viewModelScope, isVisible) through them.
  [ -f "$2/classes.jar" ] && (cd "$3" && jar xf "$2/classes.jar" && { [ ! -d META-INF ] || find META-INF -type f ! -name "*.kotlin_module" -delete; })
  return 0
}
for a in "$PWD/$T"/aar/*.aar; do
  unpack "$a" "${a%.aar}" "$PWD/$T/classes"
done
unpack "$PWD/$T"/test-aar/monitor-*.aar "$PWD/$T/test-aar/monitor" "$PWD/$T/test-classes"
rm -rf "$T/aar-res" && mkdir -p "$T/aar-res"
args=(-S src/main/res)
pkgs=(com.renberia.moduletest)
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"
  # aapt v1 rejects <id name="x"/> in values: write each as <item type="id" name="x"/>.
  find "$T/aar-res/$n" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
  args+=(-S "$T/aar-res/$n")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -J "$T/staged-src" --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  "${args[@]}" "${assets[@]}" --extra-packages "$extra" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.renberia.app
PROPS
