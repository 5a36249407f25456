#!/usr/bin/env bash
# Runs the app in Robolectric from the launcher, applies the steps given as arguments, prints each screen.
#   ./start.sh item:select_dialog_listview:0 tap:button1 tap:dreams type:searchText=loud key:searchText back
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt >/dev/null
# The recitation server stand-in on 127.0.0.1 serves target/recitations/<folder>/<NNN>.mp3: the sample reciters' surahs.
awk -F"'" '/^\(.en/ {n = split($12, s, ","); for (i = 1; i <= n; i++) if (s[i] != "") printf "%s/%03d.mp3\n", $10, s[i]}' src/main/sql/reciters.sql |
  while read -r f; do mkdir -p "target/recitations/${f%/*}"; head -c 4000 /dev/zero > "target/recitations/$f"; done
java -cp target/classes server.RecitationServer target/recitations 0 > target/recitation-server.log &
server=$!
trap 'kill $server' EXIT
until grep -q Serving target/recitation-server.log; do kill -0 $server; sleep 0.2; done
base=$(sed -n 's|^Serving \(http://[^/]*\)/.*|\1|p' target/recitation-server.log)
java -Drecitation.server="$base" -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" host.Start "$@"
