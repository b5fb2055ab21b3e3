#!/usr/bin/env bash
# Packages src/main/res into target/res.apk with Debian's aapt, each id pinned to R.java's value,
# adding the icon fonts and back icons of two npm packages; then points Robolectric at it.
set -euo pipefail
m2=$1 r=target/res
rm -rf $r && mkdir -p target/npm target/test-classes/com/android/tools && cp -r src/main/res $r
awk -F'[ =;]+' 'BEGIN { print "<resources>" } /class/ { t = $6 }
  / int / { n = $5; if (t == "style") gsub("_", ".", n); print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>" }
  END { print "</resources>" }' src/main/java/com/fenroren/b2bgoagents/R.java > $r/values/public.xml
cd target/npm
[ -d expo ] || { npm pack -q @expo/vector-icons@14.1.0 @react-navigation/elements@2.9.46 >/dev/null &&
  mkdir expo nav && tar xzf expo-*.tgz -C expo && tar xzf react-navigation-*.tgz -C nav; }
cd ../..
for f in target/npm/expo/package/build/vendor/react-native-vector-icons/Fonts/*.ttf; do
  n=$(basename $f .ttf) && cp $f $r/raw/node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_${n,,}.ttf
done
for n in back-icon back-icon-mask; do
  cp target/npm/nav/package/src/assets/$n.png $r/drawable/node_modules_reactnavigation_elements_src_assets_${n//-/}.png
done
aapt package -f -M src/main/AndroidManifest.xml -S $r -I $m2/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar -F target/res.apk
unzip -oq $m2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar -d target
printf '%s\n' android_resource_apk=target/res.apk android_merged_manifest=src/main/AndroidManifest.xml \
  android_custom_package=com.fenroren.b2bgoagents > target/test-classes/com/android/tools/test_config.properties
