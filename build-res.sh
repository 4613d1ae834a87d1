#!/usr/bin/env bash
# Unpacks the AAR libraries (classes onto the class path, res/ merged for aapt), runs aapt (R for the
# app's two packages and the libraries' packages), and copies the stand-ins of stubs/ (but the
# backend, which is test code) into one generated source folder.
set -euo pipefail; shopt -s nullglob
t=target; rm -rf $t/aar-res $t/generated-sources/stubs; mkdir -p $t/classes $t/aar-test-classes $t/aar-res/res $t/generated-sources/r $t/generated-sources/stubs
pk=(com.fenlenix.agriculturaltechnologycloud)
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar); x=$t/aar-res/$n
  case "$n" in *.monitor-*|*.espresso-*) dest=$t/aar-test-classes;; *) dest=$t/classes;; esac
  unzip -qo "$a" -d $x
  { unzip -qo $x/classes.jar -d $dest -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }
  [ -d $x/res ] && [ -n "$(ls $x/res)" ] || continue
  for d in $x/res/*/; do
    dn=$(basename $d); mkdir -p $t/aar-res/res/$dn
    for f in $d*; do
      case $dn in values*) cp $f $t/aar-res/res/$dn/$n-$(basename $f);; *) cp $f $t/aar-res/res/$dn/;; esac
    done
  done
  pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml | head -1)")
done
# Several libraries repeat the same value; keep its first definition only.
python3 - $t/aar-res/res <<'PY'
import glob, sys, xml.etree.ElementTree as ET
seen = set()
for f in sorted(glob.glob(sys.argv[1] + "/values*/*.xml")):
    tree = ET.parse(f); root = tree.getroot(); q = f.split("/")[-2]
    for e in list(root):
        k = (q, e.tag, e.get("name"))
        if e.tag != "declare-styleable" and k in seen: root.remove(e)
        seen.add(k)
    tree.write(f, encoding="utf-8")
PY
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $t/aar-res/res \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $t/resources.ap_
for d in stubs/*/; do [ "$(basename $d)" = backend ] || cp -r $d. $t/generated-sources/stubs/; done
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.mellerex.njb > $t/test-classes/com/android/tools/test_config.properties
