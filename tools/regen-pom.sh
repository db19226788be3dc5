#!/bin/bash
# Rebuild pom.xml: tools/resolver/flat.txt (the resolved closure of tools/resolver/roots.txt) -> dependencies.
#   python3 tools/resolver/resolve.py tools/resolver/roots.txt > tools/resolver/flat.txt
set -e; cd "$(dirname "$0")"
{ cat pom.head.xml; python3 resolver/gen-deps.py resolver/flat.txt; cat pom.tail.xml; } > ../pom.xml
