#!/bin/sh
# Unpacks the AARs that dependency:copy put in target/aars (classes into the class folders, res/ for
# aapt), then has aapt make R (the app's and each library's) and the resource package Robolectric loads.
set -e
base="$1"; target="$2"; framework="$3"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=""
for a in ptr slider autofit monitor; do
  dir="$target/aars/$a"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && unzip -q -o "../$a.aar")
    out="$target/classes"; [ "$a" = monitor ] && out="$target/test-classes"
    (cd "$out" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
  fi
  [ "$a" = monitor ] || res="$res -S $dir/res"
done
aapt package -f -m --auto-add-overlay \
  --extra-packages in.srain.cube.views.ptr:com.daimajia.slider.library:me.grantland.widget \
  -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" $res -A "$base/src/main/assets" \
  -I "$framework" -F "$target/resources.ap_"
