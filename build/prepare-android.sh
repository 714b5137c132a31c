#!/usr/bin/env bash
# Unpacks the library AARs that Maven copied to target/aar (and target/aar-test for the tests),
# puts their classes on the class path and makes R with Debian's aapt from the app's and the AARs' resources.
set -euo pipefail
base="$1"
target="${2:-$base/target}"
framework=/usr/share/android-framework-res/framework-res.apk
x="$target/aar-x"
rm -rf "$x" "$target/generated-sources/r"
mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar dir, classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    mkdir -p "$x/$name"
    unzip -q -o "$aar" -d "$x/$name"
    for jar in "$x/$name"/classes.jar "$x/$name"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    done
    echo "$name" >> "$x/.list-$(basename "$1")"
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

# aapt v1 reads the AARs' values only after these rewrites.
res_args=()
packages=()
for name in $(cat "$x/.list-aar" 2>/dev/null); do
  d="$x/$name"
  [ -d "$d/res" ] || continue
  find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<attr name="(android:[^"]+)" format="[^"]*"\s*\/>/<attr name="$1"\/>/g;
    s/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g;
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar"\/>/g;
    s/<item name="android:lStar">/<item name="android_lStar">/g;'
  grep -rl 'android:lStar=' "$d/res" --include='*.xml' | xargs -r perl -0pi -e '
    s/android:lStar=/app:android_lStar=/g;
    s/<(selector|color)\b/<$1 xmlns:app="http:\/\/schemas.android.com\/apk\/res-auto"/ unless /xmlns:app=/;' || true
  if grep -rq 'android_lStar' "$d/res" && ! grep -rq 'attr name="android_lStar" format' "$d/res"; then
    mkdir -p "$d/res/values"
    printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n  <attr name="android_lStar" format="float"/>\n</resources>\n' > "$d/res/values/lstar.xml"
  fi
  res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
packages+=(com.applovin.sdk)  # the R that the code reads under that package name (merged R classes)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_" > "$target/aapt.log" 2>&1 || { cat "$target/aapt.log"; exit 1; }
