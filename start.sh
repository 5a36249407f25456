#!/usr/bin/env bash
# Runs the app in Robolectric from the launcher, applies the steps given as arguments, prints each screen.
#   ./start.sh tap:themes tap:menu item:grid:0 type:search=water back
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt >/dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" host.Start "$@"
