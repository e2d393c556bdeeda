#!/bin/sh
# 建立拓扑库: 启动MariaDB(若未运行)，建库建用户(见 jdbc.properties)，载入表结构。可重复执行。
set -e
cd "$(dirname "$0")"
mysqladmin ping >/dev/null 2>&1 || service mariadb start
mysql -e "create database if not exists topo;
create user if not exists 'topo'@'localhost' identified by 'topo';
grant all on topo.* to 'topo'@'localhost';"
mysql topo < schema.sql
