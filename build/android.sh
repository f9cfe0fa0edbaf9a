#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (called by pom.xml):
#   resources ANDROID_JAR    unpack the AARs, make R with Debian's aapt, write Robolectric's config
#   kotlin main|test CP PCP  compile Kotlin (with Android Extensions) and Java sources with kotlinc
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=uz.bringo.app
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

resources() {
    local android_jar=$1 aar name dir res=() pkgs=()
    mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/x
    for aar in $T/aar/all/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$T/aar/x/$name
        if [ ! -d "$dir" ]; then
            unzip -qo "$aar" -d "$dir"
            # kotlinc 1.7 rejects newer metadata modules; aapt v1 rejects `format` on android: attrs
            if [ -f "$T/aar/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qqo "$jar" -d $out -x 'META-INF/MANIFEST.MF'
                [ $out = $T/test-classes ] && rm -f $out/META-INF/*.kotlin_module
            done
            [ -d "$dir/res/values" ] && sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$dir"/res/values*/*.xml
        fi
        if [ -f "$T/aar/main/$name.aar" ]; then
            [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
        -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
        --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
    mkdir -p $T/test-classes/com/android/tools
    cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
EOF
    if [ ! -f $T/android-kotlinc.jar ]; then
        cp "$android_jar" $T/android-kotlinc.jar
        zip -qd $T/android-kotlinc.jar 'META-INF/*.kotlin_module' || true
    fi
}

kotlin() {
    local kind=$1 cp=$2 pcp=$3 out sources friend=() ext
    echo "$cp" > $T/cp-$kind.txt; echo "$pcp" > $T/cp-plugin.txt
    ext=$(echo "$pcp" | tr ':' '\n' | grep '/kotlin-android-extensions-[0-9]')
    # the Android jar without its Kotlin modules, and the AAR classes unpacked into target/classes;
    # language 1.6: the code has `when` statements over sealed classes that 1.7 wants exhaustive
    cp=$(echo "$cp" | tr ':' '\n' | grep -v '/android-all-' | grep -v '\.aar$' | paste -sd:)
    cp="$PWD/$T/android-kotlinc.jar:$cp:$PWD/$T/classes"
    if [ "$kind" = main ]; then
        out=$T/kotlin-classes; sources=(src/main/java stubs/java $T/generated-sources/r)
    else
        out=$T/kotlin-test-classes; sources=(src/test/java stubs/server)
        friend=(-Xfriend-paths=$PWD/$T/classes)
        cp="$cp:$PWD/$T/test-classes"
    fi
    local existing=()
    for s in "${sources[@]}"; do [ -d "$s" ] && existing+=("$s"); done
    [ ${#existing[@]} -gt 0 ] || return 0
    [ -n "$(find "${existing[@]}" -name '*.kt' | head -1)" ] || return 0
    out=${KOUT:-$out}
    rm -rf $out
    java -Xmx2g -cp "$pcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
        -d $out -classpath "$cp" -jvm-target 1.8 -language-version 1.6 -api-version 1.6 -no-stdlib -no-reflect -nowarn \
        -Xnullability-annotations=@android.annotation:warn "${friend[@]}" \
        -Xplugin="$ext" \
        -P "plugin:org.jetbrains.kotlin.android:package=$PKG,plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res,plugin:org.jetbrains.kotlin.android:experimental=true,plugin:org.jetbrains.kotlin.android:defaultCacheImplementation=hashMap" \
        "${existing[@]}"
    [ -n "${KOUT:-}" ] && return 0
    if [ "$kind" = main ]; then cp -r $out/. $T/classes/; else cp -r $out/. $T/test-classes/; fi
}

"$@"
