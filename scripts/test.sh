#!/usr/bin/env bash
# Builds the WAR and runs the tests on MariaDB and Redis, installing and starting them when missing.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
mvn -B package
