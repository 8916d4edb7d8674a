#!/bin/bash
# Builds with Maven after build/prepare.py (AAR classes, aapt). Usage: bash build/run.sh test
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p build/gen
python3 build/prepare.py
exec mvn -B "$@"
