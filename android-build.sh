#!/usr/bin/env bash
# Run by the pom (generate-sources): unzips the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the class path (test-scope ones on the test class path),
# has Debian's aapt make R for the app and the libraries and the resources apk with the assets,
# and points Robolectric at them.
set -eu
cd "$(dirname "$0")"
t=target; res=(); pkgs=""
for f in $t/aars/*/*.aar; do
  scope=$(basename "$(dirname "$f")"); d=$t/aar/$scope/$(basename "$f" .aar)
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  out=$t/classes; [ "$scope" = test ] && out=$t/test-classes
  mkdir -p "$out"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*'; fi
  done
  if [ "$scope" = compile ]; then
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "${pkgs#:}" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.evmevo.proverbs\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
