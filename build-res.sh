#!/bin/sh
# Run by Maven after copy-dependencies: unpacks each AAR in target/aar, puts its classes.jar on the
# class path (target/classes, or target/test-classes for test-only ones) and has Debian's aapt make
# R.java and the resource apk from the app's resources and the AARs' own, so that ids agree.
set -e
t=$PWD/target
res="-S src/main/res" packages=""
for aar in "$t"/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    case $aar in */monitor-*|*/espresso-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    unzip -qo "$d/classes.jar" -d "$out"
    if [ -d "$d/res" ]; then
        # Debian's aapt takes no <id> tag in values.xml, only <item type="id">.
        [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/' "$d/res/values/values.xml"
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"
# Robolectric reads the app's manifest and resources from here.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.welsabex.icecreamrecipes
END
