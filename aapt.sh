#!/bin/sh
# Unpacks the aars that Maven copied to target/aar into target/classes and makes R and
# target/resources.ap_ from the app's resources and theirs with Debian's aapt.
set -e
cd target
rm -rf aar-x && mkdir -p aar-x classes generated-sources/r
res="" packages=""
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d classes
    done
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    packages="$packages${packages:+:}$package"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -A ../src/main/assets --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
