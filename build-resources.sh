#!/bin/bash
# Builds the Android side with Debian's aapt2, as the Maven build's generate-sources step: unpacks
# the AARs that maven-dependency-plugin copied, links their resources and the app's into
# target/resources.ap_, writes R.java for the app (target/aapt/r) and compiles the libraries' R
# classes, and writes the config that Robolectric reads the resources from.
set -e
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
mkdir -p $T/aars $T/classes $T/test-classes $T/compiled $T/assets $T/tmp $T/aapt/r

# AAR classes go beside the project's own; each AAR is unpacked once.
unpack() {
  for aar in $1/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aars/$(basename $aar .aar)
    [ -d $d ] && continue
    unzip -q -o $aar -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o $jar -d $2 -x 'META-INF/MANIFEST.MF'
    done
    true
  done
}
unpack $T/aar-files $T/classes
unpack $T/test-aar-files $T/test-classes

# API 29's framework lacks android:attr/lStar, which androidx.core declares: a one-attribute
# framework package supplies it.
if [ ! -f $T/android-extra.apk ]; then
  x=$T/android-extra
  mkdir -p $x/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $x/AndroidManifest.xml
  cat > $x/res/values/public.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt2 compile --dir $x/res -o $x/res.zip
  aapt2 link -x --manifest $x/AndroidManifest.xml -o $T/android-extra.apk $x/res.zip
fi

packages=com.teltarix.baselib
libs=()
for d in $T/aars/*/; do
  name=$(basename $d)
  [ -f $d/AndroidManifest.xml ] || continue
  [ -f $T/aar-files/$name.aar ] || continue
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  if [ -d $d/res ]; then
    [ -f $T/compiled/$name.zip ] || aapt2 compile --dir $d/res -o $T/compiled/$name.zip
    libs+=($T/compiled/$name.zip)
  fi
done
rm -f $T/app-res.zip
aapt2 compile --dir src/main/res -o $T/app-res.zip

rm -rf $T/aapt/all
mkdir -p $T/aapt/all
aapt2 link -I $FRAMEWORK -I $T/android-extra.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --java $T/aapt/all --extra-packages $packages \
  -o $T/resources.ap_ "${libs[@]}" -R $T/app-res.zip

# The app's R is compiled with its sources; the libraries' R classes, about 80 MB of source, are
# compiled here and only again when the ids change.
mkdir -p $T/aapt/r/com/teltarix/teltarix_ando
cp $T/aapt/all/com/teltarix/teltarix_ando/R.java $T/aapt/r/com/teltarix/teltarix_ando/R.java
sum=$(find $T/aapt/all -name R.java ! -path '*/teltarix_ando/*' | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$sum" != "$(cat $T/aapt/lib-r.md5 2>/dev/null)" ]; then
  find $T/aapt/all -name R.java ! -path '*/teltarix_ando/*' > $T/aapt/lib-r.txt
  javac -J-Xmx2g -nowarn -encoding UTF-8 --release 17 -d $T/classes @$T/aapt/lib-r.txt
  echo $sum > $T/aapt/lib-r.md5
fi

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.teltarix.teltarix_ando
PROPS
