#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB and Redis on 127.0.0.1, creates the `turbo`
# database and user, and loads the schema and seed. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mysqld_safe >/dev/null || ! command -v redis-server >/dev/null; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q
  apt-get install -y -q mariadb-server redis-server
fi

if ! mysqladmin -uroot ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mysqld_safe --user=mysql --bind-address=127.0.0.1 >/dev/null 2>&1 &)
  for _ in $(seq 1 60); do mysqladmin -uroot ping >/dev/null 2>&1 && break; sleep 1; done
fi

if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
  redis-server --bind 127.0.0.1 --port 6379 --dir /tmp --daemonize yes >/dev/null
  for _ in $(seq 1 30); do redis-cli -h 127.0.0.1 ping >/dev/null 2>&1 && break; sleep 1; done
fi

mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS turbo DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'turbo'@'127.0.0.1' IDENTIFIED BY 'turbo';
CREATE USER IF NOT EXISTS 'turbo'@'localhost' IDENTIFIED BY 'turbo';
GRANT ALL PRIVILEGES ON turbo.* TO 'turbo'@'127.0.0.1';
GRANT ALL PRIVILEGES ON turbo.* TO 'turbo'@'localhost';
FLUSH PRIVILEGES;
SQL
mysql -uroot --default-character-set=utf8mb4 turbo < 001_com/src/main/resources/db/schema.sql
echo "MariaDB and Redis are up on 127.0.0.1; schema and seed loaded."
