#!/bin/sh
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to $T/aar.
# Unpacks them, puts their classes in target/classes, and runs aapt1 to make R.java for the
# app and each library package, and the resource apk that Robolectric loads.
set -e
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
res=""; pkgs=""; assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
rm -rf "$T/aar-x"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for a in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d" && rm "$a"    # copy-dependencies copies it again next build
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$T/classes" || [ $? -eq 1 ]; }  # 1: empty jar (Bugly)
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 knows neither <id name=".."/> nor a format on a framework attr (android:x)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res $res $assets -I "$FW" -J "$T/generated-sources/r" \
  --extra-packages "com.fennenex.preview:com.umeng.cconfig:com.xinlan.imageeditlibrary$pkgs" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
EOF
