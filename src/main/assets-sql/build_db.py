#!/usr/bin/env python3
"""Rebuilds the bundled SQLite databases in src/main/assets from the SQL beside this script.

Each folder here is named after the asset it makes (database.db, ReguBold.ttf); its *.sql files
run in name order against a fresh database. Run from the project root: python3 src/main/assets-sql/build_db.py
"""
import glob
import os
import sqlite3
import sys

here = os.path.dirname(os.path.abspath(__file__))
out_dir = os.path.join(here, "..", "assets")
os.makedirs(out_dir, exist_ok=True)
for folder in sorted(glob.glob(os.path.join(here, "*"))):
    if not os.path.isdir(folder):
        continue
    target = os.path.join(out_dir, os.path.basename(folder))
    tmp = target + ".tmp"
    if os.path.exists(tmp):
        os.remove(tmp)
    db = sqlite3.connect(tmp)
    for script in sorted(glob.glob(os.path.join(folder, "*.sql"))):
        with open(script, encoding="utf-8") as f:
            try:
                db.executescript(f.read())
            except sqlite3.Error as e:
                sys.exit("%s: %s" % (script, e))
    db.commit()
    db.close()
    os.replace(tmp, target)
