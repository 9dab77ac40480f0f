#!/usr/bin/env python3
"""The Android build steps Maven has no plugin for (run by the pom in generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to <out>/aars onto the class path (<out>/classes),
merges their manifests into the app's, links all resources with Debian's aapt2 against API 29's
framework-res, writes R for the app and for each library package, and tells Robolectric where it all is.
Usage: android.py <build dir> <class path of the manifest merger>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

OUT, MERGER_CP = sys.argv[1], sys.argv[2]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(ROOT, "src", "main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.evnodex.android"
AAR, FLAT, GEN = os.path.join(OUT, "aar"), os.path.join(OUT, "aapt"), os.path.join(OUT, "generated-sources", "r")
CLASSES = os.path.join(OUT, "classes")


def run(*cmd):
    subprocess.run(cmd, check=True)


def unpack(aar):
    """Unzips one AAR (once) and puts its classes onto the class path."""
    dest = os.path.join(AAR, os.path.basename(aar)[:-4])
    if os.path.isdir(dest):
        return dest
    zipfile.ZipFile(aar).extractall(dest)
    for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(CLASSES, [n for n in z.namelist() if not n.endswith("/") and not n.startswith("META-INF/MANIFEST")])
    fix_resources(os.path.join(dest, "res"))
    return dest


def fix_resources(res):
    """Rewrites the forms of newer AAPT that Debian's aapt2 rejects, in the unpacked copy."""
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)


def read_symbols(path):
    """R.txt lines as {(class, name): (java type, value)}."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, app_symbols):
    """R for one library package: the names its R.txt lists, with the ids the app's table gave them."""
    classes = {}
    for key in sorted(names):
        if key in app_symbols:
            kind, value = app_symbols[key]
            if kind == "int[]":
                value = value.replace("{", "{ ").replace("}", " }")
            classes.setdefault(key[0], []).append("public static final %s %s = %s;" % (kind, key[1], value))
    body = "".join("  public static final class %s {\n    %s\n  }\n" % (c, "\n    ".join(f)) for c, f in classes.items())
    path = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def main():
    os.makedirs(FLAT, exist_ok=True)
    os.makedirs(CLASSES, exist_ok=True)
    libs = [unpack(a) for a in sorted(glob.glob(os.path.join(OUT, "aars", "*.aar")))]

    manifest = os.path.join(OUT, "AndroidManifest.xml")
    lib_manifests = [os.path.join(d, "AndroidManifest.xml") for d in libs if os.path.isfile(os.path.join(d, "AndroidManifest.xml"))]
    run("java", "-cp", MERGER_CP, "com.android.manifmerger.Merger", "--main", os.path.join(MAIN, "AndroidManifest.xml"),
        "--libs", os.pathsep.join(lib_manifests), "--placeholder", "applicationId=" + PACKAGE,
        "--remove-tools-declarations", "--out", manifest)
    # aapt2 2.19 knows neither <property> nor the newer service types; Robolectric reads the real merged manifest.
    link_manifest = os.path.join(FLAT, "AndroidManifest.xml")
    text = re.sub(r"<property\b[^>]*/>", "", open(manifest, encoding="utf-8").read())
    text = re.sub(r'android:foregroundServiceType="[^"]*"', "", text)
    open(link_manifest, "w", encoding="utf-8").write(text)

    overlays = []
    for d in libs:
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            flat = os.path.join(FLAT, os.path.basename(d) + ".zip")
            if not os.path.isfile(flat):
                run("aapt2", "compile", "--dir", res, "-o", flat)
            overlays.append(flat)
    app_flat = os.path.join(FLAT, "app.zip")
    run("aapt2", "compile", "--dir", os.path.join(MAIN, "res"), "-o", app_flat)
    overlays.append(app_flat)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    r_txt = os.path.join(OUT, "R.txt")
    link = ["aapt2", "link", "-o", os.path.join(OUT, "app.ap_"), "-I", FRAMEWORK, "--manifest", link_manifest,
            "--auto-add-overlay", "--java", GEN, "--output-text-symbols", r_txt]
    if os.path.isdir(os.path.join(MAIN, "assets")):
        link += ["-A", os.path.join(MAIN, "assets")]
    for flat in overlays:
        link += ["-R", flat]
    run(*link)

    app_symbols = read_symbols(r_txt)
    packages = {}
    for d in libs:
        if os.path.isfile(os.path.join(d, "R.txt")):
            packages.setdefault(package_of(os.path.join(d, "AndroidManifest.xml")), set()).update(read_symbols(os.path.join(d, "R.txt")))
    for package, names in packages.items():
        # A package whose R stands in the sources keeps its own (fixed) numbers.
        if package != PACKAGE and not os.path.isfile(os.path.join(MAIN, "java", *package.split("."), "R.java")):
            write_r(package, names, app_symbols)

    config = os.path.join(CLASSES, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, "w", encoding="utf-8").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (manifest, os.path.join(OUT, "app.ap_"), PACKAGE))


main()
