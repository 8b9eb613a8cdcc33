#!/usr/bin/env bash
# Build step run by Maven (generate-sources): the AARs' classes, and the Android resources
# (R.java for the app and each library, and the resource apk that Robolectric loads), built
# with Debian's aapt.
set -euo pipefail
T=${1:-target}

# Each AAR unpacked, and its classes on the class path through target/classes.
mkdir -p "$T/classes"
if [ ! -f "$T/aar/.unzipped" ]; then
  for a in "$T"/aars/*.aar; do mkdir -p "$T/aar/$(basename "$a" .aar)"; unzip -qo "$a" -d "$T/aar/$(basename "$a" .aar)"; done
  for d in "$T"/aar/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
    done
  done
  touch "$T/aar/.unzipped"
fi

# Resources: each AAR's res, copied and rewritten where aapt v1 rejects its syntax.
R="$T/aar-res"; rm -rf "$R"; mkdir -p "$R"
args=(); pkgs=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] || continue
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  cp -r "$d/res" "$R/$n"
  # framework-res.apk is API 29: resources for later APIs are left out.
  find "$R/$n" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$R/$n" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name=("[^"]*")( */)?>#<item type="id" name=\1/>#g' \
    -e 's#<dimen name=("[^"]*")>([0-9.]+%)</dimen>#<item type="dimen" name=\1>\2</item>#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar_api31" format="float"/>#g'
  find "$R/$n" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
  find "$R/$n" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  args+=(-S "$R/$n")
  # src/main/java holds these two R classes itself.
  case "$pkg" in androidx.cardview|androidx.lifecycle.process|"") ;; *) pkgs+=("$pkg") ;; esac
done
# material's <macro name="x">v</macro>: inline the value where the macro is used.
python3 - "$R" <<'PY'
import re, sys, pathlib
root = pathlib.Path(sys.argv[1]); macros = {}
for f in root.rglob('*.xml'):
    t = f.read_text()
    for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t): macros[n] = v
for f in root.rglob('*.xml'):
    t = f.read_text(); u = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    u = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), u)
    if u != t: f.write_text(u)
PY

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# android:lStar (API 31) stands under a name of its own, which no resource sets: as on API 29.
grep -rl 'android_lStar_api31' "$T/generated-sources/r" | xargs -r sed -i 's/android_lStar_api31/android_lStar/g'
