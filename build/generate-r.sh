#!/usr/bin/env bash
# generate-sources step (run by the pom): puts the classes of every AAR in target/aar-files into target/classes
# and makes R for the app and its libraries with Debian's aapt (packages aapt, android-framework-res, unzip).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD T=$PWD/target PKG=mvg.dragonmoney.app
X=$T/aar R=$T/generated-sources/r C=$T/classes L=$T/aar-classes.txt
FW=/usr/share/android-framework-res/framework-res.apk

# Files extracted by the previous run go first: stale library classes after a version change confuse the compilers.
[ -f "$L" ] && (cd "$C" && xargs -r -d '\n' rm -f -- < "$L")
rm -rf "$X" "$R" "$T/ids-res" "$L"
mkdir -p "$X" "$R" "$C" "$T/ids-res/values"

S=()
for aar in "$T"/aar-files/*.aar; do
    d=$X/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -qo "$j" -d "$C" || [ $? = 1 ]  # 1: warning (an empty jar)
        unzip -Z1 "$j" | grep -v '/$' >> "$L" || true
    done
    [ -d "$d/res" ] || continue
    # aapt v1 takes neither <id name=".."/> nor a format on a re-declared android: attr.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    S+=(-S "$d/res")
done

# aapt v1 resolves no forward reference to an id: declare every id used anywhere.
ress=("$base/src/main/res" "$X")
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    { grep -rhoE --include='*.xml' '@\+?id/[A-Za-z0-9_]+' "${ress[@]}" 2>/dev/null | sed -E 's#.*/##'
      cat "$X"/*/R.txt 2>/dev/null | awk '$2 == "id" {print $3}'; } | sort -u | sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > "$T/ids-res/values/ids.xml"

app=()
[ -d "$base/src/main/res" ] && app=(-S "$base/src/main/res")
ign='!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~'
for v in 30 31 32 33 34 35 36 37; do ign="$ign:!<dir>*-v$v"; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    "${app[@]}" "${S[@]}" -S "$T/ids-res" -I "$FW" --min-sdk-version 21 --target-sdk-version 29 \
    --ignore-assets "$ign" -J "$R" --output-text-symbols "$T" -F "$T/resources.ap_"

# Library R classes extend the app's, so library code finds its resources through the superclass.
appR=$R/${PKG//.//}/R.java
sed -i 's/public static final class/public static class/' "$appR"
kinds=$(grep -oE 'public static class [a-z_]+' "$appR" | awk '{print $4}')
for m in "$X"/*/AndroidManifest.xml; do
    [ -s "$(dirname "$m")/R.txt" ] || continue
    p=$(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$PKG" ] || continue
    f=$R/${p//.//}/R.java
    mkdir -p "$(dirname "$f")"
    { echo "package $p;"; echo "public final class R {"
      for k in $kinds; do echo "    public static class $k extends $PKG.R.$k {}"; done; echo "}"; } > "$f"
done

# Robolectric reads this from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
