#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB and Redis from Debian's packages on localhost,
# creates the shops database and user, loads the schema and seeds the operator's Redis settings.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q
    apt-get install -y -q mariadb-server redis-server
fi

if ! redis-cli ping >/dev/null 2>&1; then
    # No snapshots and a working folder outside the checkout, so Redis writes nothing into the project.
    redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --save "" --dir /tmp
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mariadbd-safe --bind-address=127.0.0.1 >/dev/null 2>&1 &)
fi
for _ in $(seq 60); do
    mariadb-admin ping >/dev/null 2>&1 && redis-cli ping >/dev/null 2>&1 && break
    sleep 1
done

mariadb -e "CREATE DATABASE IF NOT EXISTS shops DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'shops'@'localhost' IDENTIFIED BY 'shops';
GRANT ALL ON shops.* TO 'shops'@'localhost';"
mariadb shops < shops-service/src/main/resources/schema.sql

# Operator settings: free chances in all, held at sign-up, granted by sharing, and the cap of a free rebate (fen).
redis-cli set MINIPROGRAM:FREE:TIMES 3 NX >/dev/null
redis-cli set MINIPROGRAM:INIT:FREE:TIMES 1 NX >/dev/null
redis-cli set MINIPROGRAM:SHARE:FREE:TIMES 1 NX >/dev/null
redis-cli set MINIPROGRAM:FREE:MAX:AMOUNT 1000 NX >/dev/null
echo "MariaDB and Redis are running"
