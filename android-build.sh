#!/bin/sh
# Run by Maven: unpacks each AAR's classes into target/classes and links the app's and the AARs'
# resources with one aapt call, so R and target/app.apk share their ids.
set -e
cd target && rm -rf x r && mkdir -p x r classes
res="-S ../src/main/res" pkgs=""
for a in aar/*.aar; do
    d=x/$(basename "$a" .aar)
    unzip -q "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d classes
    [ -d "$d/res" ] && res="$res -S $d/res" pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt p -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M ../src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk
javac -nowarn -d classes $(find r -name R.java)
