#!/bin/sh
# Called by exec-maven-plugin in generate-sources, cwd = project dir. Needs: apt-get install aapt android-framework-res
# 1) unzips every AAR that maven-dependency-plugin copied to target/aars/<scope>/ and extracts its classes.jar
#    (+ libs/*.jar) into target/classes (test scope: target/test-classes), so javac and surefire see the classes
# 2) compiles res/ of the app + all non-test AARs with aapt v1 into target/resources.ap_, and R.java for the app
#    and every AAR package (library code reads its own R) into target/generated-sources/r
set -e
T=$PWD/target
S= ; P=
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
for a in "$T"/aars/*/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir "$d"; (cd "$d" && jar xf "$a")
  case $a in */test/*) c=$T/test-classes ;; *) c=$T/classes
    [ -d "$d/res" ] && S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$c" && jar xf "$j"); done
done
# aapt v1 does not know the aapt2-only <id name="x"/> tag (lifecycle-runtime, lifecycle-viewmodel, savedstate use it)
find "$T/aars" -path '*/res/values*/*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
# ProgressCircleAttrs pins ProgressCircula's attrs at 0x7f03xxxx, but aapt v1 puts attr first: building the
# app as a feature of a base that holds two types moves every type id up by two
mkdir -p "$T/base/res/values"
echo '<manifest package="com.bravilor.unblock"/>' > "$T/base/AndroidManifest.xml"
echo '<resources><attr name="base_a"/><string name="base_b">b</string></resources>' > "$T/base/res/values/base.xml"
aapt package -f -M "$T/base/AndroidManifest.xml" -S "$T/base/res" -I /usr/share/android-framework-res/framework-res.apk -F "$T/base.ap_"
exec aapt package --feature-of "$T/base.ap_" -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
