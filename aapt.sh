#!/bin/sh
# Compiles the app's resources with those of its AAR libraries and writes R for each package.
# $1: the build directory (default target).
set -e
t=$(cd "${1:-target}" && pwd); res=""; pkgs=""
for f in $t/aar/*.aar; do d=$t/aar/$(basename $f .aar); rm -rf $d; mkdir -p $d; (cd $d && unzip -qo $f)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs${pkgs:+:}$p"
  [ -f "$d/classes.jar" ] && (mkdir -p $t/classes && cd $t/classes && unzip -qo "$d/classes.jar" -x 'META-INF/*')
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
