#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin at generate-sources).
#   - unpacks classes.jar (and libs/*.jar) of every AAR in target/aars/main into target/classes,
#     of every AAR in target/aars/test into target/test-classes
#   - compiles the AARs' res/ and src/main/res with aapt2, links them against the API 29
#     framework-res.apk into target/resources.ap_ (the resources apk Robolectric reads)
#   - writes R.java for the app package and every library package (final ids)
#   - writes com/android/tools/test_config.properties for Robolectric
# Needs: apt-get install -y aapt android-framework-res   (gives /usr/bin/aapt2 and framework-res.apk)
set -euo pipefail
BASE=$(cd "$1" && pwd)
T=$(mkdir -p "$2" && cd "$2" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-28}
# library packages whose R class is checked in (src/main/java/androidx/cardview/R.java)
NO_R_PACKAGES=" androidx.cardview "

command -v "$AAPT2" >/dev/null || { echo "aapt2 missing: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

W=$T/android            # scratch
GEN=$T/generated-sources/r
rm -rf "$W" "$GEN"
mkdir -p "$W/aar" "$W/flat" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

unpack_classes() { # aar dest
  local d=$W/aar/$(basename "$1" .aar)
  mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

EXTRA=()
OVERLAYS=()
# Resource priority: aapt2 applies -R overlays in order, later wins; app comes last.
for aar in "$T"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" "$T/classes"
  d=$W/aar/$name
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$W/flat/$name.zip"
    OVERLAYS+=(-R "$W/flat/$name.zip")
  fi
  # an R class for every library whose R.txt is not empty (its classes use <package>.R)
  if [ -s "$d/R.txt" ]; then
    p=$(pkg_of "$d/AndroidManifest.xml")
    [ -n "$p" ] || { echo "no package in $aar's AndroidManifest.xml" >&2; exit 1; }
    case "$NO_R_PACKAGES" in *" $p "*) ;; *) EXTRA+=("$p");; esac
  fi
done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$aar" ] && unpack_classes "$aar" "$T/test-classes"
done

# the stand-ins' own resources (stubs/android/res), before the app's
if [ -d "$BASE/stubs/android/res" ]; then
  "$AAPT2" compile --dir "$BASE/stubs/android/res" -o "$W/flat/stubs.zip"
  OVERLAYS+=(-R "$W/flat/stubs.zip")
fi
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$W/flat/app.zip"
OVERLAYS+=(-R "$W/flat/app.zip")

# "merged" manifest: the app's own, with <uses-sdk> added when it has none (Gradle would add it)
MAN=$W/AndroidManifest.xml
if grep -q '<uses-sdk' "$BASE/src/main/AndroidManifest.xml"; then
  cp "$BASE/src/main/AndroidManifest.xml" "$MAN"
else
  sed "0,/<application/s##<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" />\n    <application#" \
    "$BASE/src/main/AndroidManifest.xml" > "$MAN"
fi
APP_PKG=$(pkg_of "$MAN")

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

# Library R classes that are checked in keep their fixed ids: pin those ids in the apk
# (aapt2 --stable-ids), else the library reads wrong attributes (CardView: "Can't convert value ... to dimension").
STABLE=$W/stable-ids.txt
: > "$STABLE"
for p in $NO_R_PACKAGES; do
  f=$BASE/src/main/java/${p//.//}/R.java
  [ -f "$f" ] || continue
  awk -v P="$APP_PKG" '
    match($0, /class [A-Za-z_]+/) { t = substr($0, RSTART + 6, RLENGTH - 6); next }
    t != "" && t != "R" && t != "styleable" && match($0, /int [A-Za-z0-9_]+ *= *0x[0-9a-fA-F]+/) {
      split(substr($0, RSTART + 4, RLENGTH - 4), kv, / *= */)
      n = kv[1]; if (t == "style") gsub(/_/, ".", n)
      print P ":" t "/" n " = " kv[2]
    }' "$f" >> "$STABLE"
done

EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
"$AAPT2" link -o "$T/resources.ap_" -I "$FW" --manifest "$MAN" \
  --auto-add-overlay --stable-ids "$STABLE" \
  --java "$GEN" --extra-packages "$EXTRA_PKGS" \
  "${ASSETS[@]}" "${OVERLAYS[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MAN
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res: $(ls "$T"/aars/main | wc -l) AARs, R for $APP_PKG + $(echo "$EXTRA_PKGS" | tr ':' '\n' | wc -l) library packages"
