#!/usr/bin/env bash
# Android resources for a plain Maven build (no SDK, no Gradle); run by exec-maven-plugin in
# generate-sources. Needs bash, unzip, awk, sed, sqlite3 and Debian's aapt + android-framework-res.
#  0. databases: src/main/sql/<name>.sql -> target/assets/databases/<name>.db (plain SQLite)
#  1. unpack every AAR listed by dependency:build-classpath (Maven resolution order)
#  2. classes.jar (+ libs/*.jar) of compile-scope AARs -> target/classes, of test-only AARs
#     -> target/test-classes: that is how javac, kotlinc and surefire see them
#  3. make AAR res/ digestible for aapt v1 + API-29 framework-res (see comments below)
#  4. aapt once: app R.java + resources apk (with assets) for Robolectric; then derive
#     <library package>.R for each library with resources from the app R and its R.txt
# Args: <project.build.directory> <src/main dir>
set -euo pipefail
TARGET="$1"; MAIN="$2"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAR_DIR="$TARGET/aar"; GEN="$TARGET/generated-sources/r"
for t in aapt unzip sqlite3; do command -v $t >/dev/null || { echo "missing $t: apt-get install -y aapt android-framework-res unzip sqlite3" >&2; exit 1; }; done
# 0. assets: src/main/assets + the databases built from their SQL text
ASSETS="$TARGET/assets"; rm -rf "$ASSETS"; mkdir -p "$ASSETS/databases"
[ -d "$MAIN/assets" ] && cp -a "$MAIN/assets/." "$ASSETS/"
for sql in "$MAIN"/sql/*.sql; do
  [ -f "$sql" ] && sqlite3 "$ASSETS/databases/$(basename "$sql" .sql).db" < "$sql"
done

[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

# AAR set changed since last run -> drop everything unpacked before (no stale classes)
if ! cmp -s "$AAR_DIR/test-order.txt" "$AAR_DIR/.last-order"; then
  find "$AAR_DIR" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
  rm -rf "$TARGET/classes" "$TARGET/test-classes"
  cp "$AAR_DIR/test-order.txt" "$AAR_DIR/.last-order"
fi

unpack() {  # <aar> <classes dir>; prints the unpack dir
  local aar="$1" classes="$2" d="$AAR_DIR/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d" "$classes"; unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
      # ...but its ServiceLoader registrations (ACRA's collectors and mail sender) belong to the classes
      [ -f "$jar" ] && unzip -l "$jar" 'META-INF/services/*' >/dev/null 2>&1 && unzip -q -o "$jar" 'META-INF/services/*' -d "$classes"
    done
    if [ -d "$d/res" ]; then
      # framework-res.apk is API 29: res dirs for API 30+ (values-v31, color-v31...) point at
      # framework resources aapt v1 cannot resolve -> drop them (base variants are used instead)
      for rd in "$d"/res/*-v*; do
        v=$(basename "$rd" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
        if [ -n "$v" ] && [ "$v" -gt 29 ]; then echo "note: dropped ${rd#$AAR_DIR/}" >&2; rm -rf "$rd"; fi
      done
      # aapt2-only syntax -> aapt v1:
      #   <id name="x"/>                          -> <item type="id" name="x"/>
      #   <attr format="float" name="android:y"/> -> <attr name="android:y"/>
      #   <dimen name="z">30%</dimen>              -> <item type="dimen" format="fraction" ...>
      #   android:lStar (API 31, core >= 1.7)     -> removed (R alias added below)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' \
        -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
      # aapt v1 rejects a forward @id/x (x declared later by @+id/x); and android:lStar
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E \
        -e 's#"@id/#"@+id/#g' -e 's# android:lStar="[^"]*"##g' {} +
    fi
    touch "$d/.done"
  fi
  echo "$d"
}

res_args=(-S "$MAIN/res")   # first -S wins; the rest are overlays, in order
libs=()                     # "<package>=<R.txt>" of every library with resources
main_aars=$(tr ':' ' ' < "$AAR_DIR/order.txt")
for aar in $main_aars; do
  d=$(unpack "$aar" "$TARGET/classes")
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  fi
done
for aar in $(tr ':' ' ' < "$AAR_DIR/test-order.txt"); do
  case " $main_aars " in *" $aar "*) ;; *) unpack "$aar" "$TARGET/test-classes" >/dev/null ;; esac
done

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M "$MAIN/AndroidManifest.xml" "${res_args[@]}" \
  -A "$ASSETS" -I "$FRAMEWORK" -J "$GEN" -F "$TARGET/resources.ap_"

# <library>.R = app R cut down to the names in the library's R.txt (same IDs; aapt's own
# --extra-packages copies the whole R into every package: ~25x the code, +10 s of javac)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAIN/AndroidManifest.xml" | head -1)
app_r="$GEN/${app_pkg//.//}/R.java"
for entry in "${libs[@]}"; do
  pkg="${entry%%=*}"; rtxt="${entry#*=}"
  [ "$pkg" = "$app_pkg" ] && continue
  out="$GEN/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FILENAME == ARGV[1] { keep[$2 "." $3] = 1; next }     # R.txt: <int|int[]> <type> <name> <value>
    /public static final class / { cls = $5 }
    FILENAME == ARGV[2] && FNR == 1 { pass++ }              # app R is read twice
    pass == 1 { if ($0 ~ /public static final int/) { n = $0; sub(/[ \t]*=.*/, "", n); sub(/.*[ \t]/, "", n); have[cls "." n] = 1 }; next }
    incomment { if ($0 ~ /\*\//) incomment = 0; next }
    /^[ \t]*\/\*/ { if ($0 !~ /\*\//) incomment = 1; next }
    /^[ \t]*@Deprecated/ { next }
    /^package / { print "package " pkg ";"; next }
    /public static final class / { print; next }
    /public static final int/ {
      name = $0; sub(/[ \t]*=.*/, "", name); sub(/.*[ \t]/, "", name)
      k = ((cls "." name) in keep)
      if ($0 !~ /;[ \t]*$/) { inarr = 1; arrkeep = k }    # int[] initializer spans lines
      if (k) { print; found[cls "." name] = 1 }
      # X_android_Y stripped above (framework attr > API 29) but read by library code:
      # alias it to the index of its app-namespace twin X_Y (e.g. ColorStateListItem_lStar)
      if (cls == "styleable" && !inarr && match(name, /_[A-Za-z0-9]+$/)) {
        alias = substr(name, 1, RSTART - 1) "_android" substr(name, RSTART)
        if ((cls "." alias) in keep && !((cls "." alias) in have)) {
          line = $0; sub(name, alias, line); print line; found[cls "." alias] = 1
        }
      }
      next
    }
    inarr { if (arrkeep) print; if ($0 ~ /;[ \t]*$/) inarr = 0; next }
    { print }
    END { for (n in keep) if (!(n in found)) m++
          if (m) print "note: " pkg ".R lacks " m " names of its R.txt (not in the merged resources)" > "/dev/stderr" }
  ' "$rtxt" "$app_r" "$app_r" > "$out"
done
echo "build-res: R for $app_pkg + ${#libs[@]} libraries, $TARGET/resources.ap_"
