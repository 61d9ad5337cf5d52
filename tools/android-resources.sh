#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts the classes of the AAR dependencies on the
# class paths, makes their resources readable for Debian's aapt (v1, API 29 framework), and makes
# R.java and target/resources.ap_ (the binary resources Robolectric loads).
set -euo pipefail
base=$1
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

fix_res() { # $1: an unpacked AAR's res folder
  local res=$1
  find "$res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  local values
  values=$(find "$res" -path '*/values*/*.xml')
  [ -n "$values" ] || return 0
  # <macro name="m">value</macro>: aapt v1 knows no macros; put each value in place of @macro/m.
  perl -ne 'print "$1\t$2\n" if /<macro name="([^"]+)">([^<]*)<\/macro>/' $values > "$res/../macros.tsv"
  if [ -s "$res/../macros.tsv" ]; then
    find "$res" -name '*.xml' -exec perl -i -pe 'BEGIN { open M, "<", "'"$res/../macros.tsv"'"; while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } } s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : $&/ge; $_ = "" if /<macro name=/' {} +
  fi
  perl -i -pe 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
               s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
               s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
               $_ = "" if /<attr name="android:lStar"\s*\/>/;
               s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" name="$1">$2<\/item>/g' $values
  find "$res" -path '*/layout*/*.xml' -exec perl -i -pe 's/"\@id\//"\@+id\//g' {} +
}

for kind in main test; do
  out=$t/classes
  [ $kind = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in "$t"/aar/$kind/*.aar; do
    [ -f "$aar" ] || continue
    d=$aar.d
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      [ -d "$d/res" ] && fix_res "$d/res"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
  done
done

src=$t/generated-sources/r
rm -rf "$src"
mkdir -p "$src"
args=(-S "$base/src/main/res")
for d in "$t"/aar/main/*.aar.d; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${args[@]}" -J "$src" -F "$t/resources.ap_"

# The app's R holds every library resource too: its nested classes are opened up, and each
# library's R extends them, so library code finds its ids under its own package.
r=$src/com/en45/android/R.java
perl -i -pe 's/public static final class (\w+)/public static class $1/;
             print "        public static final int ColorStateListItem_android_lStar=$1;\n" if /public static final int ColorStateListItem_lStar\s*=\s*(\w+);/' "$r"
types=$(perl -ne 'print "$1\n" if /^    public static class (\w+)/' "$r")
for d in "$t"/aar/main/*.aar.d; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
  [ -n "$pkg" ] && [ "$pkg" != com.en45.android ] || continue
  dir=$src/${pkg//.//}
  [ -f "$dir/R.java" ] && continue
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for ty in $types; do echo "    public static final class $ty extends com.en45.android.R.$ty {}"; done
    echo "}"
  } > "$dir/R.java"
done
