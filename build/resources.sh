#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs (classes into target/classes,
# resources for aapt), builds the database asset from its SQL text, runs aapt for R and the
# resource apk, builds the SQLCipher stand-in's empty native library, and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/assets $T/generated-sources/aapt
mkdir -p $T/aar-x $T/classes $T/assets $T/generated-sources/aapt $T/native $T/test-classes/com/android/tools

pkgs=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-x/$name
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 rejects three forms that newer AAR resources use.
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr )format="[^"]*" (name="android:[^"]*")#\1\2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# The database asset, built from its SQL text.
for sql in src/main/sql/*.sql; do
  [ -e "$sql" ] || continue
  db=$T/assets/$(basename "$sql" .sql).sqlite
  rm -f "$db"
  sqlite3 "$db" < "$sql"
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -A $T/assets \
  -S src/main/res "${resdirs[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/aapt -F $T/resources.ap_

# The SQLCipher stand-in's native library: an empty shared object.
gcc -shared -fPIC -o $T/native/libsqlcipher.so stubs/native/sqlcipher.c

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/$T/assets
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.zaltedex.hindigrammar
PROPS
