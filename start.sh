#!/usr/bin/env bash
# Starts the program in its host here (Robolectric) from the manifest's launcher, with the stand-in server:
# each screen that comes up is saved to target/start/NN-<Screen>.png and its visible text printed.
# Usage: bash start.sh [Maven arguments]; PORT=n sets the server's port (8089; the next free one when it is busy).
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8089}
busy() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
while busy "$port"; do port=$((port + 1)); done
mkdir -p target/server
java stubs/server/AppServer.java "$port" > target/server/server.log 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null || true' EXIT
for _ in $(seq 100); do
  busy "$port" && break
  kill -0 "$server" 2>/dev/null || { cat target/server/server.log; exit 1; }
  sleep 0.2
done
busy "$port" || { echo "the stand-in server did not answer on port $port"; exit 1; }
url="http://127.0.0.1:$port"
echo "stand-in server: $url"
rm -rf target/start
mvn -q -B -Dstyle.color=never test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Danguo.server="$url" -Dapplog.server="$url" "$@"
echo "screens: $(cd target/start && ls *.png | tr "\n" " ")"
