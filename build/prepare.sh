#!/usr/bin/env bash
# Lays out what the compilers and Robolectric read (run by pom.xml in generate-sources):
#  - target/src: src/main/java less the files in excluded-sources.txt, and stubs/;
#  - the classes of each AAR in target/aars (copied there by maven-dependency-plugin) in target/classes;
#  - R.java for the app and each AAR with resources, and target/resources.ap_ (with target/assets: the AARs'
#    assets and the app's), made by Debian's aapt;
#  - com/android/tools/test_config.properties, which tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Sources.
# target/classes is laid anew each build, so that no class of a file now kept out stays behind.
rm -rf "$T/src" "$T/r" "$T/classes"
mkdir -p "$T/src" "$T/r" "$T/classes" "$T/aar" "$T/aar-classes"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./|src/main/java/|' | sort) \
  | grep -vxF -f <(grep -v '^#' excluded-sources.txt | grep .) | sed 's|^src/main/java/||' > "$T/included.txt" || true
tar -C src/main/java -cf - -T "$T/included.txt" | tar -C "$T/src" -xf -
if [ -d stubs ]; then cp -r stubs/. "$T/src/"; find "$T/src" -name '*.md' -delete; fi

# AARs: classes into target/classes, resources beside them. When the set of AARs changes, all are unpacked anew.
ls "$T/aars" > "$T/aars.list"
if ! cmp -s "$T/aars.list" "$T/aar/aars.list"; then rm -rf "$T/aar" "$T/aar-classes"; mkdir -p "$T/aar" "$T/aar-classes"; fi
res_dirs=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # unzip says 11 when nothing is left after -x. META-INF stays: Kotlin finds top-level functions through it.
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/aar-classes" -x 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    # aapt 1 reads no <id name="x"/> short form in values files, no format on an android: attribute,
    # and Debian's framework-res has no android:lStar (API 31).
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
      # nor a layout's reference to an id that a later line declares.
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

cp "$T/aars.list" "$T/aar/aars.list"
cp -r "$T/aar-classes/." "$T/classes/"

# Resources: the app's first, so that they win over the libraries'. aapt writes the app's R; each
# library's R extends its classes (a static field resolves through the superclass), which keeps the
# build from compiling one whole R a library.
# Assets: the AARs' merged with src/main/assets (the app's win a clash, as Gradle merges them) into
# target/assets, which goes into resources.ap_ (Robolectric reads assets from there).
rm -rf "$T/assets"; mkdir -p "$T/assets"
for dir in "$T"/aar/*/assets src/main/assets; do
  if [ -d "$dir" ]; then cp -r "$dir/." "$T/assets/"; fi
done
# prime/R.java writes its string, id, style and drawable ids as literals: a first pass lists the resources,
# then each of those names that exists is pinned to its literal (public.xml in target/pins, an overlay).
aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -I "$FRAMEWORK" -F "$T/names.ap_"
rm -rf "$T/pins"; mkdir -p "$T/pins/values"
aapt dump resources "$T/names.ap_" > "$T/names.txt"
python3 - "$T/names.txt" src/main/java/com/weldetra/android/prime/R.java > "$T/pins/values/public.xml" <<'PY'
import re, sys
names = {}
for m in re.finditer(r"spec resource 0x[0-9a-f]+ com\.weldetra\.android:(\w+)/(\S+):", open(sys.argv[1]).read()):
    names[(m.group(1), m.group(2).replace(".", "_"))] = m.group(2)
pins, ids = [], []
for c in re.finditer(r"public static final class (\w+) extends [\w.]+ \{(.*?)\n  \}", open(sys.argv[2]).read(), re.S):
    for f in re.finditer(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", c.group(2)):
        name = names.get((c.group(1), f.group(1)))
        if name:
            pins.append('  <public type="%s" name="%s" id="0x%08x"/>' % (c.group(1), name, int(f.group(2), 0)))
            if c.group(1) == "id": ids.append('  <item type="id" name="%s"/>' % name)
print("<resources>\n%s\n</resources>" % "\n".join(pins + ids))
PY
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -S "$T/pins" -A "$T/assets" \
  -I "$FRAMEWORK" -J "$T/r" -F "$T/resources.ap_"
APP_R=$T/r/com/weldetra/android/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, which aapt could not make (the attribute
# was dropped above): put android:lStar (API 31, 0x01010647 in android-all) back into that styleable, in id
# order, and shift the later indices.
python3 - "$APP_R" <<'PY'
import re, sys
path = sys.argv[1]; src = open(path).read()
for styleable, name, ident in [("ColorStateListItem", "android_lStar", 0x01010647)]:
    m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % styleable, src)
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
    pos = sum(1 for i in ids if i < ident); ids.insert(pos, ident)
    src = src[:m.start(2)] + " " + ", ".join("0x%08x" % i for i in ids) + " " + src[m.end(2):]
    def shift(f):
        n = int(f.group(2)); return f.group(1) + str(n + 1 if n >= pos else n) + ";"
    src = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable, shift, src)
    src = src.replace("public static final int %s_alpha" % styleable,
                      "public static final int %s_%s = %d;\n        public static final int %s_alpha" % (styleable, name, pos, styleable), 1)
open(path, "w").write(src)
PY
types=$(sed -n 's/^ *public static class \([a-z_]*\) {/\1/p' "$APP_R")
# The app's own modules that had an R of their own (prime keeps the one in its sources).
modules="ads prima trion swerve ratchet freeway"
# and the stand-ins' (stubs/) libraries whose R the code names.
stand_ins="com.facebook.react"
for pkg in $( (printf '%s\n' "${packages[@]}" $stand_ins; printf 'com.weldetra.android.%s\n' $modules) | sort -u | grep -vx 'com.weldetra.android'); do
  dir=$T/r/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.weldetra.android.R.$t {}"; done
    echo "}"
  } > "$dir/R.java"
done
cp -r "$T/r/." "$T/src/"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.weldetra.android
EOF
