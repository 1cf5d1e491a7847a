#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar into target/classes, then runs aapt over the app's
# resources and theirs: R for every package the code imports, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools $t/aar-x
res=() pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d $t/classes || [ $? = 11 ]; }
  # androidx AARs only give ImmersionBar its classes; their res would clash with the support library's
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ $(basename "$aar") != androidx.* ]]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# every package whose R the code imports
own=com.example.module.common:com.example.module.main:com.example.module.home:com.example.module.courses:com.example.module.me:com.example.module.exam:com.example.module_article:com.example.module_news:com.example.module_ebook:com.example.module_signup:com.example.module_video:com.example.module_examdetail:com.example.module_bracelet:com.example.trainclass
extra=$(IFS=:; echo "${pkgs[*]}"):$own
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.jyzx.nnwan\n' "$(pwd)/$t/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
