#!/usr/bin/env bash
# Starts the app: MariaDB and Redis (installed when missing, schema and seed loaded), the
# wallpaper archive stand-in on 127.0.0.1:8090 and the admin server stand-in on 127.0.0.1:8091,
# then Jetty on http://127.0.0.1:8080/.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh

mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
wallpapers=/tmp/turbo/wallpapers
mkdir -p "$wallpapers"
find 001_com/src/main/webapp/files -name '*.jpg' -exec cp {} "$wallpapers" \; 2>/dev/null || true
if ! (exec 3<>/dev/tcp/127.0.0.1/8090) 2>/dev/null; then
  (java -cp "target/classes:$(cat target/classpath.txt)" com.bm.common.crawler.stub.BingArchiveStub \
    8090 "$wallpapers" > /tmp/turbo/bing-stub.log 2>&1 &)
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/8091) 2>/dev/null; then
  (java -cp "target/classes:$(cat target/classpath.txt)" com.renvolio.platina.services.security.stub.SecurityServerStub \
    8091 > /tmp/turbo/admin-stub.log 2>&1 &)
fi

exec mvn -B jetty:run
