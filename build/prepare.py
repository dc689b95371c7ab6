#!/usr/bin/env python3
"""Build prep for the Android app under Maven (run by exec-maven-plugin in generate-sources).

1. Unzips each AAR's classes.jar and libs/*.jar (copied by maven-dependency-plugin) into
   target/classes (runtime AARs) or target/test-classes (test AARs).
2. Copies the AARs' res/ with the small fixes Debian's aapt 1 needs.
3. Has aapt make the app R, the libraries' R classes and the resource apk, keeping the ids of
   src/main/java/androidx/cardview/R.java valid with public.xml pins.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
LIB_RES = os.path.join(TARGET, "aar-res")
PINS = os.path.join(TARGET, "res-pins")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
CARDVIEW_R = os.path.join(ROOT, "src", "main", "java", "androidx", "cardview", "R.java")
APP_PACKAGE = "com.image.pdf.converter.viewer.compressor.tools"


def extract_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                tmp = os.path.join(TARGET, "tmp.jar")
                with open(tmp, "wb") as out:
                    out.write(z.read(name))
                with zipfile.ZipFile(tmp) as jar:
                    for entry in jar.namelist():
                        if entry.endswith(".class"):
                            jar.extract(entry, dest)
                os.remove(tmp)


def fix_res(res_dir):
    for folder, _, files in os.walk(res_dir):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(folder, f)
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", fixed)
            fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", fixed)
            if os.path.basename(folder).startswith("layout"):
                fixed = fixed.replace('"@id/', '"@+id/')
            if fixed != text:
                with open(path, "w", encoding="utf-8") as fh:
                    fh.write(fixed)


def unpack_aars():
    """Returns the res dirs and R packages of the runtime AARs."""
    res_dirs, packages = [], []
    shutil.rmtree(LIB_RES, ignore_errors=True)
    for scope, dest in (("main", "classes"), ("test", "test-classes")):
        folder = os.path.join(AARS, scope)
        if not os.path.isdir(folder):
            continue
        for name in sorted(os.listdir(folder)):
            aar = os.path.join(folder, name)
            extract_classes(aar, os.path.join(TARGET, dest))
            if scope != "main":
                continue
            with zipfile.ZipFile(aar) as z:
                names = z.namelist()
                manifest = z.read("AndroidManifest.xml").decode("utf-8")
                r_txt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
                res_entries = [n for n in names if n.startswith("res/") and not n.endswith("/")]
                if res_entries:
                    out = os.path.join(LIB_RES, name[:-4])
                    for n in res_entries:
                        z.extract(n, out)
                    fix_res(os.path.join(out, "res"))
                    res_dirs.append(os.path.join(out, "res"))
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            if r_txt.strip() and package != "androidx.cardview":
                packages.append(package)
    return res_dirs, packages


def aapt(res_dirs, packages, pins_dir=None):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", GEN, "-F", APK]
    for d in ([pins_dir] if pins_dir else []) + [APP_RES] + res_dirs:
        cmd += ["-S", d]
    cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)


def write_pins(res_dirs, packages):
    """public.xml: the cardview ids as that file gives them, and one pin for every other type."""
    with open(CARDVIEW_R, encoding="utf-8") as fh:
        cardview = fh.read()
    pins = []
    for kind, body in re.findall(r"class (\w+) \{(.*?)\n    \}", cardview, re.S):
        if kind == "styleable":
            continue
        for name, value in re.findall(r"int (\w+) = (\d+);", body):
            pins.append((kind, name, int(value)))
    fixed = {kind: (value >> 16) & 0xFF for kind, _, value in pins}
    # A first pass without pins lists the resource types there are.
    aapt(res_dirs, packages)
    with open(os.path.join(GEN, *APP_PACKAGE.split("."), "R.java"), encoding="utf-8") as fh:
        app_r = fh.read()
    types = re.findall(r"public static final class (\w+) \{.*?public static final int (\w+)=", app_r, re.S)
    used = set(fixed.values()) | {0x01, 0x08}
    free = (i for i in range(0x02, 0x40) if i not in used)
    lines = []
    for kind, first in types:
        if kind in fixed:
            continue
        type_id = 0x08 if kind == "drawable" else next(free)
        lines.append('<public type="%s" name="%s" id="0x7f%02x0000"/>' % (kind, first, type_id))
    for kind, name, value in pins:
        res_name = name.replace("_", ".") if kind == "style" else name
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, res_name, value))
    values = os.path.join(PINS, "values")
    shutil.rmtree(PINS, ignore_errors=True)
    os.makedirs(values)
    with open(os.path.join(values, "public.xml"), "w", encoding="utf-8") as fh:
        fh.write("<resources>\n%s\n</resources>\n" % "\n".join(lines))


def main():
    res_dirs, packages = unpack_aars()
    write_pins(res_dirs, packages)
    aapt(res_dirs, packages, PINS)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                 % (MANIFEST, APK, APP_PACKAGE))


if __name__ == "__main__":
    main()
