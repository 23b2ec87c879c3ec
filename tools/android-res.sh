#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources. maven-dependency-plugin (initialize) has written
# target/aars-main.txt (compile+runtime scope) and target/aars-test.txt (test scope): the paths of
# every resolved AAR, ':'-separated. This script
#  1. unzips each AAR and puts the classes of its classes.jar (and libs/*.jar) into target/classes
#     (test AARs: target/test-classes), where javac and surefire find them;
#  2. runs aapt (v1, Debian package aapt) over the app's res/ and every main AAR's res/, making the
#     app's R.java, R.txt and the resource apk (target/resources.ap_) that Robolectric loads;
#  3. writes R.java for each library package (androidx.appcompat.R, ...), holding the symbols that
#     library's R.txt lists, with the values of the app's R.txt (as the Android Gradle plugin does).
# Usage: android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1
target=$2
here=$(cd "$(dirname "$0")" && pwd)
fwk=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$fwk" ] || { echo "$fwk not found: apt-get install android-framework-res" >&2; exit 1; }

gen=$target/generated-sources/r
work=$target/aar-unpacked
rm -rf "$gen" "$work"
mkdir -p "$gen" "$work" "$target/classes" "$target/test-classes"
: > "$work/symbols.tsv"

res_args=()
n=0
for scope in main test; do
  if [ "$scope" = main ]; then out=$target/classes; else out=$target/test-classes; fi
  list=$target/aars-$scope.txt
  [ -s "$list" ] || continue
  IFS=: read -r -a aars < "$list" || true
  for aar in "${aars[@]}"; do
    [ -f "$aar" ] || continue
    n=$((n + 1))
    dir=$work/$scope/$(printf '%03d' "$n")-$(basename "$aar" .aar)   # numbered: names may repeat across groups
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
    [ "$scope" = main ] || continue
    has_res=no
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      has_res=yes
      # Rewrite what aapt2 accepts and aapt v1 rejects:
      #  <id name="x"/>                       -> <item type="id" name="x"/>
      #  <attr format=".." name="android:x"/> -> <attr name="android:x"/>  (v1: "already defined")
      #  "@id/x" (forward reference)          -> "@+id/x"                    (v1: "No resource found")
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id[[:space:]]+name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr[[:space:]]+name="(android:[^"]+)"[[:space:]]+format="[^"]*"#<attr name="\1"#g' \
        -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -z "$pkg" ]; then continue; fi
    if [ -f "$dir/R.txt" ]; then
      printf '%s\t%s\n' "$pkg" "$dir/R.txt" >> "$work/symbols.tsv"
    elif [ "$has_res" = yes ]; then
      printf '%s\t%s\n' "$pkg" "$work/R.txt" >> "$work/symbols.tsv"   # old AAR without R.txt: full R
    fi
  done
done

app_res=()
if [ -d "$base/src/main/res" ]; then app_res=(-S "$base/src/main/res"); fi
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi

# No --non-constant-id: final ids, as an app module gets them (the code switches on R.id values).
# -S order = priority: the app's res first, then the libraries'.
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$fwk" \
  -J "$gen" \
  -F "$target/resources.ap_" \
  --output-text-symbols "$work"

pkgs=$(cut -f1 "$work/symbols.tsv" | sort -u)
for pkg in $pkgs; do
  mapfile -t txts < <(awk -F'\t' -v p="$pkg" '$1 == p { print $2 }' "$work/symbols.tsv")
  out=$gen/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -f "$here/r-from-symbols.awk" "$work/R.txt" "${txts[@]}" > "$out"
done
echo "android-res: $n AARs unpacked, $((${#res_args[@]} / 2)) res/ folders, R.java for the app and $(echo "$pkgs" | grep -c .) library packages"
