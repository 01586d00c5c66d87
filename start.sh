#!/bin/bash
# Starts the program under Robolectric: ./start.sh [activity class] [key=value ...]
set -e
cd "$(dirname "$0")"
[ -d node_modules/cordova-android ] || npm ci --ignore-scripts
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/classpath.txt)" \
  app.loader.StartRunner "$@"
