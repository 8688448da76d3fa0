#!/usr/bin/env bash
# Unpacks the AARs that the pom copied to TARGET/aars, puts their classes into TARGET/classes and
# links the app's resources with theirs: R.java for every package, and the resource package that
# Robolectric loads (TARGET/resources.ap_).
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    # An empty classes.jar makes unzip exit 11 ("nothing to extract").
    unzip -qo "$dir/classes.jar" -d "$target/classes" || [ $? -eq 11 ]
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/')")
done
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
