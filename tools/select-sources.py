#!/usr/bin/env python3
"""Lays out the sources that the build compiles: every .java and .kt file of src/main/java and
stubs/ except those under a path named in held-out.txt (one path a line, '#' starts a comment).
Usage: select-sources.py BASEDIR OUTDIR"""
import os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
held = []
with open(os.path.join(base, "held-out.txt")) as f:
    for line in f:
        line = line.split("#", 1)[0].strip().rstrip("/")
        if line:
            held.append(line)
shutil.rmtree(out, ignore_errors=True)
for root in ("src/main/java", "stubs"):
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for name in files:
            if not name.endswith((".java", ".kt")):
                continue
            path = os.path.relpath(os.path.join(d, name), base)
            if any(path == h or path.startswith(h + "/") for h in held):
                continue
            dest = os.path.join(out, os.path.relpath(path, root))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(base, path), dest)
