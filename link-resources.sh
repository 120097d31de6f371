#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that Maven copied to
# target/aars, puts their classes on the class path, links src/main/res with their resources
# through Debian's aapt into R and target/resources.ap_, and tells Robolectric where those are.
set -e
t=$PWD/target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for aar in $t/aars/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res) && pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
manifest=$PWD/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M $manifest -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}") \
  -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=com.lanvalor.wucheHBHXTX_shipper
END
