#!/usr/bin/env bash
# Runs Debian's aapt (v1) over the app's res/ and the res/ of every AAR in AAR_DIR, making
#  - R.java for the app package and, as thin subclasses of it, for EXTRA_PACKAGES and for the
#    package of every AAR that has resources (AAR classes read their own R class), in GEN_DIR;
#  - a resource apk (resources.arsc, compiled manifest and xml, assets) for Robolectric;
#  - com/android/tools/test_config.properties, which tells Robolectric where both are.
# Settings come from the environment (see the exec-maven-plugin execution in pom.xml).
set -euo pipefail
: "${AAPT:=aapt}"
: "${ANDROID_FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${APP_MANIFEST:=src/main/AndroidManifest.xml}"
: "${APP_RES:=src/main/res}"
: "${APP_ASSETS:=src/main/assets}"
: "${AAR_DIR:=target/aar}"
: "${OUT_DIR:=target/aapt}"
: "${GEN_DIR:=target/generated-sources/r}"
: "${TEST_CONFIG_DIR:=target/generated-test-resources/robolectric}"
: "${EXTRA_PACKAGES:=}"

if ! command -v "$AAPT" >/dev/null || [ ! -f "$ANDROID_FRAMEWORK_RES" ]; then
  echo "aapt.sh: needs $AAPT and $ANDROID_FRAMEWORK_RES (apt-get install aapt android-framework-res)" >&2
  exit 1
fi

manifest_package() { sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$1"; }
# files under $1 whose name matches $2 and that contain the regex $3, NUL-separated
files_with() { grep -rlZE --include="$2" -e "$3" "$1" || true; }

rm -rf "$OUT_DIR" "$GEN_DIR"
mkdir -p "$OUT_DIR/aar" "$GEN_DIR"
aar_res="$OUT_DIR/aar"

# 1. Unpack res/, AndroidManifest.xml and R.txt of each AAR; note its package.
res_args=()                         # the first -S wins: the app overrides its libraries
if [ -d "$APP_RES" ]; then res_args+=(-S "$APP_RES"); fi
packages=()
shopt -s nullglob
for aar in "$AAR_DIR"/*.aar; do
  dir="$aar_res/$(basename "$aar" .aar)"
  entries=$(unzip -Z1 "$aar")
  want=(AndroidManifest.xml)
  if grep -q '^res/' <<<"$entries"; then want+=('res/*'); fi
  if grep -qx 'R.txt' <<<"$entries"; then want+=(R.txt); fi
  unzip -qq -o "$aar" "${want[@]}" -d "$dir"
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ] || [ ! -e "$dir/R.txt" ]; then   # an empty R.txt: no R class to feed
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
done

# 2. AARs are built with aapt2 for newer frameworks: rewrite what aapt v1 + API 29 reject.
find "$aar_res" -path '*/res/*' -type d -regex '.*-v3[0-9]\(-.*\)?' -prune -exec rm -rf {} +  # API 30+ only
find "$aar_res" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
  -e 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
#    the same <attr .../> listed twice in one <declare-styleable>
files_with "$aar_res" '*.xml' '<declare-styleable' | while IFS= read -r -d '' f; do
  awk '/<declare-styleable/ { inside = 1; split("", seen) }
       inside && match($0, /<attr name="[^"]*"[[:space:]]*\/>/) {
         a = substr($0, RSTART, RLENGTH); if (a in seen) next; seen[a] = 1 }
       /<\/declare-styleable>/ { inside = 0 }
       { print }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
done
#    <macro> resources (aapt2 only): put each value in place of its @macro/name
files_with "$aar_res" '*.xml' '<macro ' | xargs -0 -r cat |
  sed -n -E 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#\1\t\2#p' |
  awk -F'\t' '{ v = $2; gsub(/[\\&#]/, "\\\\&", v); printf "s#@macro/%s\\b#%s#g\n", $1, v }' > "$OUT_DIR/macros.sed"
if [ -s "$OUT_DIR/macros.sed" ]; then
  echo 's#<macro name="[^"]*">[^<]*</macro>##g' >> "$OUT_DIR/macros.sed"
  files_with "$aar_res" '*.xml' 'macro' | xargs -0 -r sed -i -f "$OUT_DIR/macros.sed"
fi
#    forward references to ids declared further down (aapt2 allows @id/ for them)
find "$aar_res" -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -print0 |
  xargs -0 -r sed -i 's#"@id/#"@+id/#g'

# 3. One aapt run makes R.java and the resource apk, so their ids agree.
app_pkg=$(manifest_package "$APP_MANIFEST")
extra=$(printf '%s\n' "${packages[@]}" ${EXTRA_PACKAGES//[:,]/ } |
        { grep -v -x -F "$app_pkg" || true; } | sort -u | paste -sd: -)
cp "$APP_MANIFEST" "$OUT_DIR/AndroidManifest.xml"   # AAR manifests add nothing Robolectric needs
asset_args=()
if [ -d "$APP_ASSETS" ]; then asset_args=(-A "$APP_ASSETS"); fi
"$AAPT" package -f -m --auto-add-overlay \
  -M "$OUT_DIR/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$ANDROID_FRAMEWORK_RES" \
  -J "$GEN_DIR" --extra-packages "$extra" \
  -F "$OUT_DIR/resources.ap_"

# The R.java of every extra package is a copy of the app's (MBs of source each): replace each
# by subclasses of the app's R classes. Fields are found through the superclass, by javac
# (still constants, fine in switch) and by the AARs' bytecode alike.
app_r="$GEN_DIR/${app_pkg//.//}/R.java"
kinds=$(sed -n 's/^ *public static final class \([a-z_]*\) {.*/\1/p' "$app_r")
sed -i 's/^\( *\)public static final class \([a-z_]*\) {/\1public static class \2 {/' "$app_r"
perl -0777 -i -pe 's{/\*.*?\*/}{}gs; s/\n\s*\n/\n/g' "$app_r"   # aapt's javadoc: 80% of the file
for pkg in ${extra//:/ }; do
  {
    echo "package $pkg;"
    echo "public final class R {"
    for k in $kinds; do echo "    public static final class $k extends $app_pkg.R.$k {}"; done
    echo "}"
  } > "$GEN_DIR/${pkg//.//}/R.java"
done

# 4. Robolectric (binary resources mode) reads this from the test class path.
mkdir -p "$TEST_CONFIG_DIR/com/android/tools"
cat > "$TEST_CONFIG_DIR/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$OUT_DIR/AndroidManifest.xml")
android_resource_apk=$(realpath "$OUT_DIR/resources.ap_")
android_custom_package=$app_pkg
PROPS
