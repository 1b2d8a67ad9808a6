#!/usr/bin/env bash
# React Native 0.59.10 is not on Maven Central: its npm tarball carries the Maven layout
# (android/com/facebook/react/react-native/0.59.10/*.aar + .pom). This lays that layout into
# .rn-maven/ (git-ignored), which pom.xml declares as a file:// repository. Only the tarball is
# fetched (npm pack), none of its npm dependencies.
set -euo pipefail
cd "$(dirname "$0")/../.."
repo=.rn-maven
ver=0.59.10
[ -f "$repo/com/facebook/react/react-native/$ver/react-native-$ver.aar" ] && exit 0
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
(cd "$tmp" && npm pack --silent "react-native@$ver" >/dev/null)
tar xzf "$tmp/react-native-$ver.tgz" -C "$tmp" package/android
mkdir -p "$repo"
cp -r "$tmp/package/android/." "$repo/"
echo "react-native $ver laid into $repo"
