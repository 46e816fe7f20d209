#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar-files, puts their classes on the
# class path (by extracting them into target/classes), and runs Debian's aapt
# to build a resource apk for Robolectric and R.java for the app, module_base
# and every AAR package that has resources.
set -euo pipefail
BASEDIR=$1                       # ${project.basedir}
OUT=$2                           # ${project.build.directory}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.business.college
FULL_R_PKGS=(com.evdatia.module_base)       # source modules: get the app's full R
RES_DIRS=("$BASEDIR/src/main/res")   # the app and module_base share one res folder

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# unzip is ~15x faster than one JVM per archive; the JDK's jar is the fallback
if command -v unzip >/dev/null; then unz() { unzip -q -o "$1" -d "$2"; }
else unz() { mkdir -p "$2"; (cd "$2" && jar xf "$1"); }; fi

R_DIR="$OUT/generated-sources/r"
rm -rf "$OUT/aar" "$R_DIR"
mkdir -p "$OUT/aar" "$OUT/classes" "$R_DIR" "$OUT/test-classes/com/android/tools"

LIBS=()   # "package<TAB>path to R.txt" of AARs with resources
for aar in "$OUT"/aar-files/*.aar; do
  d="$OUT/aar/$(basename "$aar" .aar)"
  unz "$aar" "$d"
  # classes.jar and libs/*.jar -> target/classes (javac and surefire both see that dir)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$OUT/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt (v1) rejects:
    #  <id name="x"/>  -> <item type="id" name="x"/>
    #  format="..." on android: attrs inside declare-styleable ("already defined")
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    RES_DIRS+=("$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    LIBS+=("$pkg	$d/R.txt")
  fi
done

S_ARGS=()
for r in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${S_ARGS[@]}" \
  -J "$R_DIR" --output-text-symbols "$OUT" \
  -F "$OUT/app-res.apk"

# Source modules: the app's R with another package name.
APP_R="$R_DIR/${APP_PKG//.//}/R.java"
for pkg in "${FULL_R_PKGS[@]}"; do
  mkdir -p "$R_DIR/${pkg//.//}"
  sed "s/^package $APP_PKG;/package $pkg;/" "$APP_R" > "$R_DIR/${pkg//.//}/R.java"
done
# AARs: only the symbols in the library's own R.txt, with the app's final values
# (what the Android Gradle plugin does).
for lib in "${LIBS[@]}"; do
  pkg=${lib%%	*}; rtxt=${lib#*	}
  [ "$pkg" = "$APP_PKG" ] && continue
  mkdir -p "$R_DIR/${pkg//.//}"
  missing=$(awk 'NR == FNR { k[$2 " " $3] = 1; next } !(($2 " " $3) in k)' "$OUT/R.txt" "$rtxt" | wc -l)
  [ "$missing" -gt 0 ] && echo "note: $pkg.R lacks $missing symbols of its R.txt (resources of libraries not on this class path)" >&2
  awk -v pkg="$pkg" '
    NR == FNR { keep[$2 " " $3] = 1; next }
    ($2 " " $3) in keep {
      t = $2
      if (!(t in body)) order[++n] = t
      if ($1 == "int[]") { v = $0; sub(/^[^{]*\{/, "", v); sub(/\}.*$/, "", v)
                           line = "public static final int[] " $3 " = {" v "};" }
      else                 line = "public static final int " $3 " = " $4 ";"
      body[t] = body[t] "    " line "\n"
    }
    END { print "package " pkg ";\npublic final class R {"
          for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
          print "}" }' "$rtxt" "$OUT/R.txt" > "$R_DIR/${pkg//.//}/R.java"
done

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT/app-res.apk
android_custom_package=$APP_PKG
PROPS
