#!/usr/bin/env python3
"""Build step (generate-sources): puts the AARs' classes on the class path and makes R.

Unzips each AAR's classes.jar (from target/aar, copied there by maven-dependency-plugin) into
target/classes, compiles src/main/res and the support 28.0.0 AARs' res/ with aapt2, and links them
into target/resources.ap_ (package id 0x2a) and target/generated-sources/r. The ids come from
src/main/java/com/cyrotec/app/mass/supply/R.java through aapt2's --stable-ids (those of package
0x2a; the others, of another package, get new ones).
"""
import io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
PKG = "com.cyrotec.app.mass.supply"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("%s\n%s%s" % (" ".join(cmd), r.stdout, r.stderr))


def main():
    aar_dir, work = os.path.join(T, "aar"), os.path.join(T, "aapt")
    classes = os.path.join(T, "classes")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    os.makedirs(classes, exist_ok=True)
    zips, packages = [], []
    for name in sorted(os.listdir(aar_dir)):
        aar = zipfile.ZipFile(os.path.join(aar_dir, name))
        entries = aar.namelist()
        if "classes.jar" in entries:
            jar = zipfile.ZipFile(io.BytesIO(aar.read("classes.jar")))
            for e in jar.namelist():
                if not e.startswith("META-INF") and not e.endswith("/"):
                    jar.extract(e, classes)
        manifest = aar.read("AndroidManifest.xml").decode()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = [e for e in entries if e.startswith("res/") and not e.endswith("/")]
        if res and "-28.0.0" in name:
            out = os.path.join(work, name)
            for e in res:
                aar.extract(e, out)
            z = out + ".zip"
            run("aapt2", "compile", "--dir", os.path.join(out, "res"), "-o", z)
            zips.append(z)
    app = os.path.join(work, "app.zip")
    run("aapt2", "compile", "--dir", os.path.join(ROOT, "src/main/res"), "-o", app)
    stable = os.path.join(work, "stable-ids.txt")
    kind = None
    with open(stable, "w") as out, open(os.path.join(ROOT, "src/main/java", PKG.replace(".", "/"), "R.java")) as r:
        for line in r:
            m = re.match(r"\s*public (?:final )?static (?:final )?class (\w+)", line)
            if m:
                kind = m.group(1)
            m = re.match(r"\s*public static final int (\w+)\s*=\s*(\w+);", line)
            if m and int(m.group(2), 0) >> 24 == 0x2a:
                out.write("%s:%s/%s = 0x%08x\n" % (PKG, kind, m.group(1), int(m.group(2), 0)))
    gen = os.path.join(T, "generated-sources/r")
    r_java = os.path.join(gen, PKG.replace(".", "/"), "R.java")
    old_r = open(r_java).read() if os.path.exists(r_java) else None
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt2", "link", "-o", os.path.join(T, "resources.ap_"), "-I", FRAMEWORK,
           "--manifest", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "--java", gen,
           "--package-id", "0x2a", "--allow-reserved-package-id", "--stable-ids", stable,
           "--auto-add-overlay"]
    cmd += zips
    cmd += ["-R", app, "--extra-packages", ":".join(p for p in packages if p != PKG)]
    run(*cmd)
    # The compiler sees changes to the listed files only, and javac inlines R's ids: when anything
    # else changed since the last build, the project's classes are built anew.
    stamp = os.path.join(T, "sources.stamp")
    newest = max(os.path.getmtime(os.path.join(d, f)) for top in ("src", "stubs", "scripts")
                 for d, _, fs in os.walk(os.path.join(ROOT, top)) for f in fs)
    if old_r != open(r_java).read() or not os.path.exists(stamp) or os.path.getmtime(stamp) < newest:
        for out in ("classes", "test-classes"):
            shutil.rmtree(os.path.join(T, out, "com/cyrotec"), ignore_errors=True)
    open(stamp, "w").close()


if __name__ == "__main__":
    main()
