#!/usr/bin/env bash
# Puts the classes of the AARs that Robolectric brings (androidx.test) on the test class path.
set -e
cd "$(dirname "$0")/.."
for aar in target/test-aar/*.aar; do
  [ -f "$aar" ] || continue
  d=target/test-aar-x/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" classes.jar -d "$d" || true
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d target/test-classes || [ $? = 11 ]; }
done
true
