#!/bin/bash
# Called by Maven (generate-sources) after dependency:copy* put every AAR file in target/aar
# (compile/runtime scope) and target/aar-test (test scope).
#  1. Each AAR is unzipped to target/aars/<name>/; its classes.jar (+ libs/*.jar) is unzipped
#     into target/classes (test AARs: target/test-classes), which kotlinc, javac and surefire
#     already have on their classpath.
#  2. aapt1: app res + every AAR's res -> target/resources.ap_ and R.java for the app package and
#     every library package (--extra-packages). The app's checked-in R.java, if present, wins.
set -euo pipefail
T=${1:-target}
B=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$T/aars" && mkdir -p "$GEN" "$T/aars" "$T/classes" "$T/test-classes"

unjar() { for j in "$1"/classes.jar "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; return 0; }
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -1; }

RES=(); PKGS=()
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  d=$T/aars/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  case $a in
    */aar-test/*) unjar "$d" "$T/test-classes" ;;
    *) unjar "$d" "$T/classes"
       if [ -d "$d/res" ]; then
         RES+=(-S "$d/res")
         # same meaning, spelled for aapt1: no format= on a framework attr in <declare-styleable>;
         # <id name=x/> (aapt2 shorthand) -> <item type="id" name=x/>
         sed -i -E -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
           -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' "$d"/res/values*/*.xml 2>/dev/null || true
       fi
       [ -s "$d/R.txt" ] && PKGS+=("$(pkg "$d")") ;;
  esac
done

# aapt1 needs an id declared before any @id/x use (aapt2 allows forward refs within a file), and
# before public.xml is checked: declare every @+id/x of the app and the AARs as a value resource
IDS=$T/aapt-ids/values; mkdir -p "$IDS"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$B/src/main/res" "$T"/aars/*/res 2>/dev/null | cut -d/ -f2 | sort -u |
    sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'; } > "$IDS/ids.xml"

# pin every resource that res/ holds to its number in the checked-in R.java (aapt's table must agree)
python3 - "$B/src/main/java/$(pkg "$B/src/main" | tr . /)/R.java" "$B/src/main/res" "$IDS" <<'PY'
import os, re, sys
rjava, res, out = sys.argv[1:]
have = {}
for d in os.listdir(res):
    t = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if t != 'values':
            have.setdefault(t, set()).add(f.split('.')[0])
            continue
        for typ, name in re.findall(r'<(string|color|dimen|style|array|string-array|integer-array|item type="\w+")\s+name="([^"]+)"', open(os.path.join(res, d, f)).read()):
            typ = re.sub(r'item type="(\w+)"', r'\1', typ).replace('string-array', 'array').replace('integer-array', 'array')
            have.setdefault(typ, set()).add(name.replace('.', '_'))
ids = set(re.findall(r'name="([^"]+)"', open(os.path.join(out, 'ids.xml')).read()))
have.setdefault('id', set()).update(ids)
styles = {}
for d in os.listdir(res):
    for f in os.listdir(os.path.join(res, d)) if d.startswith('values') else []:
        for n in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(res, d, f)).read()):
            styles[n.replace('.', '_')] = n
lines = ['<resources>']
for typ, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', open(rjava).read(), re.S):
    for name, val in re.findall(r'public static int (\w+) = (\d+);', body):
        if name in have.get(typ, ()):
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (typ, styles.get(name, name) if typ == 'style' else name, int(val)))
open(os.path.join(out, 'public.xml'), 'w').write('\n'.join(lines + ['</resources>\n']))
PY

# androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31), which the API 29
# framework-res.apk lacks: add a one-attr "android" package with its real id (android.R.attr.lStar)
STUB=$T/aapt-stub; mkdir -p "$STUB/res/values"
echo '<manifest package="android"/>' > "$STUB/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$STUB/res/values/attrs.xml"
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/lstar.apk"

APP_PKG=$(pkg "$B/src/main")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" -S "$T/aapt-ids" \
  -I "$FW" -I "$STUB/lstar.apk" -F "$T/resources.ap_" -J "$GEN" --output-text-symbols "$T" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" 2> >(grep -v '^ResourceType W' >&2)

# the checked-in R (ids pinned by res/values/public.xml) is the app's R class
APP_R=${APP_PKG//.//}/R.java
if [ -f "$B/src/main/java/$APP_R" ]; then rm "$GEN/$APP_R"; fi
