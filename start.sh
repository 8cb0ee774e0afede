#!/usr/bin/env bash
# The start: runs the stand-in server from stubs/ on 127.0.0.1, then the app's launcher under
# Robolectric (src/test/java/.../Start.java), which prints the screen's texts and writes
# target/launcher.png; the server stops at the end.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8321}
java stubs/server/stubserver/GroupServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
mvn -B -q test -Dtest=Start -Dserver=http://127.0.0.1:$PORT/
