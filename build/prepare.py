#!/usr/bin/env python3
"""The Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar/: its classes into
   target/classes (target/test-classes for the test AARs), its res/ into target/aar-res/.
2. Links the app's and the AARs' resources with Debian's aapt2: R.java for every R package
   (the app's and each AAR's), and target/resources.ap_ with the manifest for Robolectric.
3. Copies the sources (src/main/java and stubs/java) less the files named in
   build/bring-up.txt, with the R classes, to target/src, which Kotlin and javac compile.
4. Writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

# Framework attrs that AAR styleables use and Debian's framework (API 29) lacks: their ids
# on the SDK that Robolectric runs (android.R.attr).
NEWER_FRAMEWORK_ATTRS = {"lStar": 0x01010647}
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
APP_ASSETS = os.path.join(ROOT, "src/main/assets")
SOURCE_ROOTS = ["src/main/java", "stubs/java"]
BRING_UP = os.path.join(ROOT, "build/bring-up.txt")
# R packages that the program's code imports beside the manifest's own.
APP_R_PACKAGES = ["app", "com.brinelin.image", "com.brisafen.albumhelper", "com.brisafen.common",
                  "com.brisafen.gallery", "com.brisafen.home", "com.brisafen.lock",
                  "com.brisafen.secret", "com.callevex.collage", "com.morgoo.moviedroid"]


def unpack_aars(kind, classes_dir):
    """Unpacks every AAR of target/aar/<kind>; returns [(package, res dir or None)]."""
    found = []
    folder = os.path.join(TARGET, "aar", kind)
    if not os.path.isdir(folder):
        return found
    for name in sorted(os.listdir(folder)):
        if not name.endswith(".aar"):
            continue
        stem = name[:-4]
        out = os.path.join(TARGET, "aar-res", stem)
        stamp = os.path.join(out, ".unpacked")
        with zipfile.ZipFile(os.path.join(folder, name)) as aar:
            package = re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml")).group(1).decode()
            if not os.path.exists(stamp) or not os.path.isdir(classes_dir):
                if os.path.isdir(out):
                    shutil.rmtree(out)
                os.makedirs(out)
                for entry in aar.namelist():
                    if entry.startswith("res/") and not entry.endswith("/"):
                        aar.extract(entry, out)
                    elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        jar_path = os.path.join(out, os.path.basename(entry))
                        with open(jar_path, "wb") as f:
                            f.write(aar.read(entry))
                        with zipfile.ZipFile(jar_path) as jar:
                            for inner in jar.namelist():
                                if inner.endswith("/") or inner.startswith("META-INF/MANIFEST") \
                                        or inner.startswith("META-INF/versions/"):
                                    continue
                                jar.extract(inner, classes_dir)
                        os.remove(jar_path)
                fix_resources(os.path.join(out, "res"))
                open(stamp, "w").close()
        res = os.path.join(out, "res")
        found.append((package, res if os.path.isdir(res) else None))
    return found


def fix_resources(res):
    """Makes an AAR's res/ readable to Debian's aapt2 and framework (API 29)."""
    if not os.path.isdir(res):
        return
    # Folders for API 30 and later refer to framework resources that API 29 lacks.
    for folder in os.listdir(res):
        level = re.search(r"-v(\d+)", folder)
        if level and int(level.group(1)) > 29:
            shutil.rmtree(os.path.join(res, folder))
    values = os.path.join(res, "values", "values.xml")
    if not os.path.exists(values):
        return
    text = open(values, encoding="utf-8").read()
    # This aapt2 knows no <macro> (material): each @macro/name gets its value.
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if macros:
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for folder, _dirs, files in os.walk(res):
            for f in files:
                path = os.path.join(folder, f)
                body = text if path == values else open(path, encoding="utf-8").read()
                while "@macro/" in body:
                    body = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], body)
                if path == values:
                    text = body
                else:
                    open(path, "w", encoding="utf-8").write(body)
    # Newer framework attrs leave the styleables; restore_newer_attrs puts them back into R.
    for name in NEWER_FRAMEWORK_ATTRS:
        text = text.replace('<attr name="android:%s"/>' % name, "")
    open(values, "w", encoding="utf-8").write(text)


def restore_newer_attrs(r_java):
    """Puts the newer framework attrs back into the styleables of R.java, where the AAR had them."""
    text = open(r_java, encoding="utf-8").read()
    for styleable in ("ColorStateListItem",):
        for attr, ident in NEWER_FRAMEWORK_ATTRS.items():
            array = re.search(r"public static final int\[\] %s\s*=\s*\{([^}]*)\};" % styleable, text)
            if not array:
                continue
            ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", array.group(1))]
            named = {int(index): name for name, index in
                     re.findall(r"public static final int %s_(\w+)\s*=\s*(\d+);" % styleable, text)}
            pairs = sorted([(ids[i], named[i]) for i in range(len(ids))] + [(ident, "android_" + attr)])
            text = re.sub(r"\n\s*public static final int %s_\w+\s*=\s*\d+;" % styleable, "", text)
            body = "public static final int[] %s = {%s};" % (
                styleable, ", ".join("0x%08x" % ident for ident, _ in pairs))
            body += "".join("\n    public static final int %s_%s = %d;" % (styleable, name, i)
                            for i, (_, name) in enumerate(pairs))
            text = text.replace(array.group(0), body)
    open(r_java, "w", encoding="utf-8").write(text)


def same_package_r_users():
    """Packages whose files use R.<type>.<name> with no R import: they read their own package's R."""
    found = set()
    for root in SOURCE_ROOTS:
        for folder, _dirs, files in os.walk(os.path.join(ROOT, root)):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                text = open(os.path.join(folder, f), encoding="utf-8", errors="replace").read()
                package = re.search(r"^package\s+([\w.]+)", text, re.M)
                if package and re.search(r"(?<![\w.])R\.[a-z]+\.\w", text) \
                        and not re.search(r"^import\s+[\w.]+\.R;?\s*$", text, re.M):
                    found.add(package.group(1))
    return sorted(found)


def link_resources(aars):
    """Links with aapt2: aapt 1 wants attr as the first type, and the code holds anim there."""
    gen = os.path.join(TARGET, "generated-sources", "r")
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    packages = []
    for package, _res in aars:
        if package not in packages:
            packages.append(package)
    for package in APP_R_PACKAGES + same_package_r_users():
        if package not in packages:
            packages.append(package)
    overlays = []
    for _package, res in aars:
        if res:
            flat = res + ".zip"
            if not os.path.exists(flat):
                aapt2(["compile", "--dir", res, "-o", flat])
            overlays += ["-R", flat]
    # The app's resources come last, so that they win over the libraries'.
    app_flat = os.path.join(TARGET, "app-res.zip")
    aapt2(["compile", "--dir", APP_RES, "-o", app_flat])
    overlays += ["-R", app_flat]
    cmd = ["link", "--auto-add-overlay", "--no-version-vectors",
           "--manifest", MANIFEST, "-I", FRAMEWORK, "--java", gen,
           "-o", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(packages)] + overlays
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    aapt2(cmd)
    for folder, _dirs, files in os.walk(gen):
        if "R.java" in files:
            restore_newer_attrs(os.path.join(folder, "R.java"))
    return gen


def aapt2(args):
    result = subprocess.run(["aapt2"] + args, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt2 " + args[0] + " failed")


def copy_sources(gen):
    left_out = set()
    if os.path.exists(BRING_UP):
        for line in open(BRING_UP, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                left_out.add(line)
    out = os.path.join(TARGET, "src")
    if os.path.isdir(out):
        shutil.rmtree(out)
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for folder, _dirs, files in os.walk(base):
            for f in files:
                path = os.path.join(folder, f)
                rel = os.path.relpath(path, ROOT)
                if rel in left_out or not f.endswith((".java", ".kt")):
                    continue
                dest = os.path.join(out, os.path.relpath(path, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(path, dest)
    shutil.copytree(gen, out, dirs_exist_ok=True)


def write_test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    assets = APP_ASSETS if os.path.isdir(APP_ASSETS) else os.path.join(TARGET, "no-assets")
    os.makedirs(assets, exist_ok=True)
    package = re.search(r'package="([^"]+)"', open(MANIFEST, encoding="utf-8").read()).group(1)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % package)


def main():
    aars = unpack_aars("main", os.path.join(TARGET, "classes"))
    unpack_aars("test", os.path.join(TARGET, "test-classes"))
    gen = link_resources(aars)
    copy_sources(gen)
    write_test_config()


if __name__ == "__main__":
    main()
