#!/bin/bash
# Run by Maven: unpacks the AARs that Maven listed (the app's classes into target/classes, the
# tests' into target/test-classes), then aapt makes R, the resources and Robolectric's config.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes test-classes/com/android/tools
res= pkgs=
for f in $(tr : ' ' < runtime-aars.txt) - $(tr : ' ' < test-aars.txt); do
  if [ $f = - ]; then out=test-classes; continue; fi
  d=aar/$(basename $f .aar)
  [ -d $d ] && continue
  unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d ${out:-classes}
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  if [ -d $d/res ]; then
    # aapt takes an id only as an item
    sed -i 's/<id name=/<item type="id" name=/g' $d/res/values*/*.xml 2>/dev/null || true
    res="$res -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_ \
  -S ../src/main/res $res --extra-packages ${pkgs#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=gr.lansania.testSEKAM2\n' \
  "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
