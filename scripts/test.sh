#!/usr/bin/env bash
# Builds the WAR and runs the tests on MariaDB and Redis, installing and starting them when missing.
set -euo pipefail
cd "$(dirname "$0")/.."
export LANG="${LANG:-C.UTF-8}"  # the print view has a non-ASCII file name
bash scripts/services.sh
mvn -B package
