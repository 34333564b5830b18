#!/usr/bin/env bash
# Unpacks each AAR that the pom's copy-aars step put at aars/NAME/classes.jar (the AAR file itself),
# links src/main/res with the res/ of the unpacked AARs against Debian's framework-res.apk (aapt),
# and writes one R.java per package that the sources import, plus the .ap_ that Robolectric loads.
set -euo pipefail
out=$1
aars=$2
gen=$out/generated-sources/r
# the app's R packages; com.ex.umeng, com.ex.sdk.android.kv and com.ex.sdk.android.sqkbnetworktimeapi keep their own R
pkgs=(com.lanrito.sqkb.component.core com.rentalor com.ex.sdk.android com.ex.sdk.android.vangogh
      com.ex.sdk.android.expermissions com.ex.sdk.android.debug.tool com.zaaach.citypicker)
res=(-S src/main/res)
for d in "$aars"/*/; do
  if [ ! -f "$d/.unpacked" ]; then
    mv "$d/classes.jar" "$d/lib.aar"
    (cd "$d" && jar xf lib.aar && rm lib.aar)
    [ -f "$d/classes.jar" ] || (cd "$d" && jar cf classes.jar AndroidManifest.xml)
    touch "$d/.unpacked"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p "$gen" src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$gen" -F "$out/resources.ap_"
