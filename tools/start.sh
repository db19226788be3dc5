#!/bin/bash
# The start command: builds, then starts the server stand-in and the app under Robolectric the way
# Android starts it (the manifest's Application, then the launcher activity), prints what each
# screen shows and saves a PNG of it under target/start/ (BUILD_DIR=folder builds elsewhere). Actions, in order:
#   click:TEXT   clicks the element showing TEXT      longclick:TEXT   long-presses it
#   toggle:TEXT  flips the switch in the row showing TEXT
#   input:FIELD=VALUE   types VALUE into FIELD
#   swipe:TEXT=DIR      draws a finger up, down, left or right over the element showing TEXT
#   press:TEXT[=X][@MS] presses and lifts a finger on the element showing TEXT, at X % of its width (centre without X), MS ms from now
#   wait:MS      MS ms of the device's time pass (frame by frame; coroutines' delay() counts that time)
#   pace:MS      from the next action on, MS ms of the device's time pass after each action before its screen is shown (2000 until set)
#   -            reads the next actions from standard input, one a line, each after the last screen is printed
#   allow        answers "Allow" on the system's dialog for the permissions the app asked for
#   pick:FILE    answers the system's file picker the app opened with FILE (a path on this machine)
#   back         presses Back
#   grant        turns on, as the user would in the system settings, each setting the setup checklist lists
#   ring         the earliest alarm set in AlarmManager comes due (the system delivers it; later actions act on the screen it opens)
#   reopen       the user leaves the app and opens it again (it stops and starts)
#   tap:TITLE    taps the app's notification titled TITLE (the activity it opens gets its intent)
#   mailing:TO=TITLE|TEXT[|BUTTON|TYPE[|LINK]]   the server's operator sends a mailing to the e-mail TO (or `all`),
#                with its button: TYPE url, home, email, subscription or dismiss (LINK for url)
#   release:CODE=NAME[=FILE]   the server's operator publishes release NAME (version code CODE), its archive FILE or an unsigned one
# Between actions the phone's job scheduler runs the app's due jobs (WorkManager's) whose constraints hold; the
# notifications the app posts and the activities it starts (the phone's Settings, browser, mail app answer) are printed.
# MILEVIK_MICROPHONE=FILE: the sound the microphone stand-in records.
# MILEVIK_CAMERA=FILE: the image the camera stand-in sees (without it the device has no camera).
# MILEVIK_CAMERA_VIDEO=FILE: a video the video camera stand-in records instead of that image.
# MILEVIK_MANUFACTURER=NAME: the phone's maker (e.g. xiaomi), whose autostart screen it has.
# usage: tools/start.sh [ACTION...]     e.g. tools/start.sh click:Статистика click:Будильники
set -euo pipefail
cd "$(dirname "$0")/.."
B=${BUILD_DIR:-$PWD/target}
mvn -B -q test-compile -Dbuild.dir="$B"
mvn -B -q dependency:build-classpath -Dbuild.dir="$B" -Dmdep.includeScope=test -Dmdep.outputFile="$B/start-classpath.txt"
CP="$B/test-classes:$B/classes:$(cat "$B/start-classpath.txt")"
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED ${MILEVIK_CAMERA_VIDEO:+-Dmilevik.camera.video="$MILEVIK_CAMERA_VIDEO"} ${MILEVIK_MICROPHONE:+-Dmilevik.microphone="$MILEVIK_MICROPHONE"} ${MILEVIK_CAMERA:+-Dmilevik.camera="$MILEVIK_CAMERA"} ${MILEVIK_MANUFACTURER:+-Dmilevik.manufacturer="$MILEVIK_MANUFACTURER"} -Dstart.out="$B/start" -cp "$CP" start.StartAppKt "$@"
