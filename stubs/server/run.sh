#!/bin/bash
# Starts the data-server stand-in: this folder served by python3's http.server on
# 127.0.0.1:${1:-8642} in the background; waits until it answers, then prints its pid.
# Stop it with: kill <pid>
DIR=$(cd "$(dirname "$0")" && pwd)
PORT=${1:-8642}
python3 -m http.server "$PORT" --bind 127.0.0.1 --directory "$DIR" >/dev/null 2>&1 &
PID=$!
for i in $(seq 1 50); do
    if python3 -c "import urllib.request; urllib.request.urlopen('http://127.0.0.1:$PORT/Res/USMLE1Res/ServerVerifyFile.html', timeout=1)" 2>/dev/null; then
        echo "$PID"
        exit 0
    fi
    kill -0 "$PID" 2>/dev/null || break
    sleep 0.2
done
echo "data-server stand-in did not start on port $PORT" >&2
kill "$PID" 2>/dev/null
exit 1
