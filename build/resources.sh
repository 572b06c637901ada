#!/usr/bin/env bash
# Android resource step of the Maven build (called by maven-antrun-plugin in generate-sources):
# takes each AAR's classes into target/classes (test-only AARs into target/test-classes),
# compiles the AARs' and the app's resources with aapt2, links them into the resource apk
# that Robolectric reads, and writes R.java for the app, the AARs and the library R
# packages that the code names.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
rm -rf $t/aar-x $t/aapt $t/generated-sources/r
mkdir -p $t/aar-x $t/aapt $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
overlays=()
packages=(unnamed org.videolan com.iptv.media.ViviTV com.tordarel.wenzhoutv cn.tordarel.adsplayer
    cn.tordarel.searchsupport cn.tordarel.twowayviewlib cn.tordarel.updatelib com.tordarel.alipaylib
    com.google.android.material com.pierfrancescosoffritti.androidyoutubeplayer tv.danmaku.ijk.media.player)
take() { # $1 aar, $2 classes folder
    local name x
    name=$(basename "$1" .aar)
    x=$t/aar-x/$name
    unzip -q -o "$1" -d "$x"
    if [ -f "$x/classes.jar" ]; then
        unzip -q -o "$x/classes.jar" -d "$2"
    fi
}
for aar in $t/aars/*.aar; do
    take "$aar" $t/classes
    name=$(basename "$aar" .aar)
    x=$t/aar-x/$name
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        aapt2 compile --dir "$x/res" -o $t/aapt/$name.zip
        overlays+=(-R $t/aapt/$name.zip)
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in $t/test-aars/*.aar; do
    [ -e "$aar" ] && take "$aar" $t/test-classes
done
aapt2 compile --dir src/main/res -o $t/aapt/app.zip
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${overlays[@]}" -R $t/aapt/app.zip --stable-ids src/main/stable-ids.txt -A src/main/assets \
    --java $t/generated-sources/r --extra-packages "$extra" -o $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$t/resources.apk
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=android.media.ViviTV
PROPS
