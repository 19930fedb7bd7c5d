#!/bin/bash
# Links src/main/res with every AAR's res into R (app and library packages) and target/resources.ap_ (with the assets).
set -e
cd "$(dirname "$0")"
T=target; rm -rf $T/aar-x; mkdir -p $T/aar-x $T/classes $T/generated-sources/r
RES=(); PKGS=()
for a in $T/aars/*.aar; do n=$(basename $a .aar); d=$T/aar-x/$n; mkdir -p $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then RES+=(-S $d/res); PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$EXTRA"
