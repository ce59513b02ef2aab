#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ beside them) and compiles the
# app's resources with theirs through Debian's aapt into one .ap_ and the R sources.
# Run by Maven in generate-sources; $1 is the framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=$1
rm -rf $T/aars $T/generated-sources/r && mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r

resdirs=() packages=()
unpack() { # $1 = list file, $2 = where the classes go
  { tr ":" "\n" < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ ! -d $T/aars/$name ]; then
      unzip -qo "$aar" -d $T/aars/$name
      for jar in $T/aars/$name/classes.jar $T/aars/$name/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
      done
    fi
    echo "$name"
  done
}
runtime=$(unpack $T/aar-runtime.txt $T/classes)
testonly=$(unpack $T/aar-test.txt $T/test-classes)

for name in $runtime; do
  dir=$T/aars/$name
  if [ -d $dir/res ]; then
    # aapt v1 does not know the <id name="x"/> shorthand
    find $dir/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    resdirs+=(-S $dir/res)
  fi
  if [ -s $dir/R.txt ]; then
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' $dir/AndroidManifest.xml | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dorronor.lovetest
PROPS
