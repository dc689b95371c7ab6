#!/usr/bin/env bash
# `bash build/run.sh test`: builds the app and runs its tests on Robolectric.
# `bash build/run.sh start`: builds it and starts it there, printing what its first screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
case "${1:-test}" in
    test) mvn -B clean test ;;
    start) mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false ;;
    *) echo "usage: bash build/run.sh [test|start]" >&2; exit 2 ;;
esac
