#!/bin/bash
# The start command: builds, then starts the server stand-in and the app under Robolectric the way
# Android starts it (the manifest's Application, then the launcher activity), prints what each
# screen shows and saves a PNG of it under target/start/ (BUILD_DIR=folder builds elsewhere). Actions, in order:
#   click:TEXT   clicks the element showing TEXT      longclick:TEXT   long-presses it
#   toggle:TEXT  flips the switch in the row showing TEXT
#   input:FIELD=VALUE   types VALUE into FIELD
#   back         presses Back
#   grant        turns on, as the user would in the system settings, each setting the setup checklist lists
#   ring         the earliest alarm set in AlarmManager comes due (the system delivers it; later actions act on the screen it opens)
# MILEVIK_MICROPHONE=FILE: the sound the microphone stand-in records.
# usage: tools/start.sh [ACTION...]     e.g. tools/start.sh click:Статистика click:Будильники
set -euo pipefail
cd "$(dirname "$0")/.."
B=${BUILD_DIR:-$PWD/target}
mvn -B -q test-compile -Dbuild.dir="$B"
mvn -B -q dependency:build-classpath -Dbuild.dir="$B" -Dmdep.includeScope=test -Dmdep.outputFile="$B/start-classpath.txt"
CP="$B/test-classes:$B/classes:$(cat "$B/start-classpath.txt")"
exec java -Drobolectric.usePreinstrumentedJars=false ${MILEVIK_MICROPHONE:+-Dmilevik.microphone="$MILEVIK_MICROPHONE"} -Dstart.out="$B/start" -cp "$CP" start.StartAppKt "$@"
