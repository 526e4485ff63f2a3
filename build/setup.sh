#!/bin/sh
# Installs what the build needs beside Maven: Debian's aapt2 (in package aapt) and the framework resources.
if ! command -v aapt2 >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
