#!/bin/bash
# Run by Maven (generate-sources) after maven-dependency-plugin copied the AARs into target/aar/main
# and target/aar/test: unpacks their classes, compiles src/main/res with every main AAR's res/ into
# R.java (app and library packages) and a resources apk, writes BuildConfig for flavor $1 and the
# properties Robolectric reads to load that apk.
set -euo pipefail
shopt -s nullglob
flavor=$1 version=$2
t=target
res=() pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p $out
  for aar in $t/aar/$scope/*.aar; do
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $out; done
    [ $scope = main ] || continue
    for v in "$d"/res/values*/*.xml; do sed -i 's/<id name=/<item type="id" name=/' "$v"; done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ ! -s "$d/R.txt" ] || pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
done
gen=$t/generated-sources/r
mkdir -p $gen/com/ixderex/conferencetrackerattendees $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $gen -F $t/resources.ap_
cat > $gen/com/ixderex/conferencetrackerattendees/BuildConfig.java <<JAVA
package com.ixderex.conferencetrackerattendees;

public final class BuildConfig {
    public static final String FLAVOR = "$flavor";
    public static final String VERSION_NAME = "$version";
}
JAVA
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.ixderex.conferencetrackerattendees
PROPS
