#!/bin/bash
# Unpacks every AAR that copy-dependencies fetched: its res stays in target/aar/<name>/,
# its classes go onto the class path (target/classes, or target/test-classes for test AARs).
set -euo pipefail
t="$1"
explode() {  # $1 = aar-files subdir, $2 = class output dir
  mkdir -p "$t/$2"
  for f in "$t"/aar-files/"$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    rm -rf "$t/aar/$n"; mkdir -p "$t/aar/$n"
    unzip -qo "$f" -d "$t/aar/$n"
    for j in "$t/aar/$n"/classes.jar "$t/aar/$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$t/$2"; fi
    done
  done
}
explode main classes
explode test test-classes
rm -f "$t"/classes/META-INF/MANIFEST.MF "$t"/test-classes/META-INF/MANIFEST.MF
