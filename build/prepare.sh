#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and makes R with aapt.
set -euo pipefail
B="$1"; cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/test-classes" "$B/aar" "$B/generated-sources/r"
stamp="$B/aar/.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$B/aars" -newer "$stamp" -name '*.aar' | head -1)" ]; then
  for a in "$B"/aars/*.aar; do
    n=$(basename "$a" .aar); d="$B/aar/$n"; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    case "$n" in monitor-*|core-1.*-alpha*|ext-junit-*|runner-*) out="$B/test-classes" ;; *) out="$B/classes" ;; esac
    case "$n" in *test*|monitor-*) out="$B/test-classes" ;; esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$d/res" -name '*.xml' -path '*values*' -exec perl -0pi -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g; s#<attr format="[^"]*" (name="android:)#<attr $1#g' {} +
      find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
  touch "$stamp"
fi
res=(-S src/main/res); pkgs=()
for p in material lottie BaseRecyclerViewAdapterHelper x constraintlayout appcompat; do
  for d in "$B"/aar/$p-[0-9]*; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
done
for d in "$B"/aar/*/; do
  d=${d%/}; [ -d "$d/res" ] || continue
  case " ${res[*]} " in *" $d/res "*) ;; *) res+=(-S "$d/res") ;; esac
done
for d in "$B"/aar/*/; do
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  "${res[@]}" --extra-packages "$extra" -J "$B/generated-sources/r" -F "$B/app.ap_"
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/app.ap_
android_custom_package=com.dl.topw.small
P
