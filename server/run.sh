#!/usr/bin/env bash
# The real Parse Server (npm parse-server) on a throwaway PostgreSQL cluster, both on 127.0.0.1.
# "start" makes a fresh database, starts the server and seeds the sample data; "stop" stops both.
set -euo pipefail
cd "$(dirname "$0")"
RUN=$PWD/run PG=/tmp/talbetro-pg PGPORT=55432 PORT=1337
APP_ID=talbetro MASTER_KEY=talbetroMasterKey
URL=http://127.0.0.1:$PORT/parse
ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1 || apt-get install -y -qq postgresql >/dev/null
BIN=$(dirname "$(ls /usr/lib/postgresql/*/bin/initdb | tail -n 1)")

stop() {
  [ ! -f "$RUN/parse.pid" ] || kill "$(cat "$RUN/parse.pid")" 2>/dev/null || true
  [ ! -f $PG/postmaster.pid ] || runuser -u postgres -- "$BIN/pg_ctl" -D $PG -m fast stop >/dev/null
  rm -f "$RUN/parse.pid"
}

post() {
  curl -sf -X POST -H "X-Parse-Application-Id: $APP_ID" -H "X-Parse-Master-Key: $MASTER_KEY" \
    -H 'Content-Type: application/json' -d "$2" "$URL/classes/$1" >/dev/null
}

case "${1:-}" in
stop) stop ;;
start)
  stop
  rm -rf $PG "$RUN" && mkdir -p $PG "$RUN" && chown postgres $PG
  runuser -u postgres -- "$BIN/initdb" -D $PG -U postgres -A trust >/dev/null
  runuser -u postgres -- "$BIN/pg_ctl" -D $PG -w -l $PG/log \
    -o "-c listen_addresses=127.0.0.1 -p $PGPORT -k $PG" start >/dev/null
  "$BIN/createdb" -h 127.0.0.1 -p $PGPORT -U postgres parse
  [ -d node_modules ] || npm ci --no-audit --no-fund
  if (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null; then echo "port $PORT is taken" >&2; exit 1; fi
  PARSE_SERVER_APPLICATION_ID=$APP_ID PARSE_SERVER_MASTER_KEY=$MASTER_KEY PARSE_SERVER_URL=$URL \
    PARSE_SERVER_DATABASE_URI=postgres://postgres@127.0.0.1:$PGPORT/parse PARSE_SERVER_HOST=127.0.0.1 \
    PORT=$PORT PARSE_SERVER_LOGS_FOLDER="$RUN" \
    nohup node node_modules/parse-server/bin/parse-server >"$RUN/parse.log" 2>&1 &
  echo $! >"$RUN/parse.pid"
  for _ in $(seq 60); do curl -sf "$URL/health" >/dev/null && break; sleep 1; done
  curl -sf "$URL/health" >/dev/null || { cat "$RUN/parse.log" >&2; exit 1; }

  yt=https://www.youtube.com/watch?v= store=https://play.google.com/store/apps/details?id=
  for app in Heartline:hl01:4.5 CoffeeMatch:cm02:3.8 SparkChat:sc03:; do
    IFS=: read -r name video rating <<<"$app"
    post Apps "{\"AppName\":\"$name\",\"IconImage\":\"https://img.invalid/$video.png\",
      \"Description\":\"$name helps you meet people who share your interests.\",
      \"VideoURL\":\"$yt$video\",\"Link\":\"${store}com.$video\"${rating:+,\"Rating\":$rating}}"
  done
  post Settings '{"SplashAd":true,"AdLimit":5}'
  post FlirtTipsEn "{\"title\":\"Start with a question\",\"link\":\"${yt}en01\"}"
  post FlirtTipsEn "{\"title\":\"Smile in your photos\",\"link\":\"${yt}en02\"}"
  post FlirtTipsEn "{\"title\":\"Suggest a coffee date\",\"link\":\"${yt}en03\"}"
  post FlirtTipsEs "{\"title\":\"Empieza con una pregunta\",\"link\":\"${yt}es01\"}"
  post FlirtTipsEs "{\"title\":\"Sonrie en tus fotos\",\"link\":\"${yt}es02\"}"
  echo "Parse Server on $URL"
  ;;
*) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
