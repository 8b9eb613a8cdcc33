#!/usr/bin/env bash
# Starts the server stand-in and the app under Robolectric (after `mvn -B test` has built it).
# Usage: bash tools/start.sh [mail of a user to sign up and start as] [port, 8089 by default]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q exec:exec -Dexec.executable=java -Dexec.classpathScope=test \
  -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -cp %classpath com.zalbera.zalbera.StartApp $*"
