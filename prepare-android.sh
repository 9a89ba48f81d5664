#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that copy-dependencies
# put in target/aar (compile scope) and target/aar-test (test scope), puts their classes on the
# class path, and runs Debian's aapt over the app's res/ and every AAR's res/ to make the R
# classes and the resource apk that Robolectric reads (see src/test/resources/.../test_config.properties).
set -euo pipefail
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-x"
res_args=()
packages="com.aliyun.iot.demo:com.example.tool:com.beizi.ad:com.beizi.fusion"
unpack() { # $1 aar, $2 classes dir
    local name dir
    name=$(basename "$1" .aar)
    dir="$target/aar-x/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
        # aapt v1 does not know attributes newer than Debian's framework-res
        if [ -d "$dir/res" ]; then
            grep -rlE 'android:lStar' "$dir/res" 2>/dev/null \
                | xargs -r sed -i -E '/<(attr|item) name="android:lStar"/d' || true
            # nor the <id> tag of newer values files
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
        fi
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
    if [ "$2" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        case "$name" in support-*) ;; *) res_args+=(-S "$dir/res")
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)";;
        esac
    fi
    return 0
}
for a in "$target"/aar/*.aar; do unpack "$a" "$target/classes"; done
for a in "$target"/aar-test/*.aar; do
    [ -f "$target/aar/$(basename "$a")" ] || unpack "$a" "$target/test-classes"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# ...and puts android:lStar (16844359 on the SDK that runs the app) back into the styleable
python3 - "$target/generated-sources/r" <<'PY'
import os, re, sys
for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        path = os.path.join(root, name)
        text = open(path).read()
        m = re.search(r"public static final int\[\] ColorStateListItem = \{([^}]*)\};", text)
        if not m or "ColorStateListItem_android_lStar" in text:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        old = {int(i): n for n, i in re.findall(r"public static final int (ColorStateListItem_\w+) = (\d+);", text)}
        named = {n: ids[i] for i, n in old.items()}
        named["ColorStateListItem_android_lStar"] = 16844359
        ids = sorted(named.values())
        text = text.replace(m.group(0), "public static final int[] ColorStateListItem = {%s};" % ", ".join("0x%08x" % v for v in ids))
        text = re.sub(r"public static final int ColorStateListItem_\w+ = \d+;\n", "", text)
        consts = "".join("        public static final int %s = %d;\n" % (n, ids.index(v)) for n, v in sorted(named.items()))
        text = text.replace("public static final int[] ColorStateListItem = {", consts + "        public static final int[] ColorStateListItem = {", 1)
        open(path, "w").write(text)
PY
