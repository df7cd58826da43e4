#!/bin/bash
# Makes R.java for the app and for every package whose R the code imports, from the app's res
# and the AARs' res (the app's first, so it wins), and the resource package Robolectric reads.
set -euo pipefail
b="$1"; t="$2"; extra="$3"
args=(); pkgs="$extra"
for d in "$t"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # androidx res repeats the support library's under other formats: its R takes the same ids
    case "$(basename "$d")" in androidx.*) ;; *) args+=(-S "$d/res");; esac
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
[ -d "$b/src/main/assets" ] && args+=(-A "$b/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$b/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$b/src/main/res" "${args[@]}" \
  -J "$t/generated-sources/r" \
  --extra-packages "$pkgs" \
  -F "$t/resources.ap_"
