#!/bin/bash
# Builds R.java and target/resources.ap_ with Debian's aapt (v1) from src/main/res and the
# resources of every AAR dependency; also unpacks the AARs' classes into target/classes.
# Argument: the android-all jar (for the framework names API 29's framework-res lacks).
set -e
cd "$(dirname "$0")"
ALL=$1
T=target; U=$T/aar-unpacked; X=$T/framework-extra; R=$T/generated-sources/r
if [ -f $T/resources.ap_ ] && [ -z "$(find pom.xml build-res.sh fixres.py src/main/AndroidManifest.xml src/main/res src/main/assets $T/aar -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf $U $X $R
mkdir -p $U $X $R $T/classes
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar)
  mkdir -p $U/$n
  unzip -qo "$a" -d $U/$n
  for j in $U/$n/classes.jar $U/$n/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
done
python3 fixres.py $U "$ALL" $X
aapt package -f -x -M $X/AndroidManifest.xml -S $X/res -F $X/framework-extra.apk > $T/aapt-extra.log 2>&1
RES=""
PKGS=""
for d in $U/*/; do
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $U/_ids/res $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk -I $X/framework-extra.apk \
  --extra-packages "${PKGS#:}" -J $R -F $T/resources.ap_ > $T/aapt.log 2>&1; then
  grep -v 'ResourceType\|Package not found for resource' $T/aapt.log | tail -40
  rm -f $T/resources.ap_
  exit 1
fi
