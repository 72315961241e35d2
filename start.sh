#!/usr/bin/env bash
# Starts the stub API server and the app's launcher activity under Robolectric, and prints the
# texts that the first screen shows.
cd "$(dirname "$0")" && mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
