#!/usr/bin/env python3
"""Build step that runs before Maven (build/run.sh calls it).

1. Fetches every AAR named in build/aars.txt, and installs its classes.jar into the local
   Maven repository as a jar under the same coordinates, so that pom.xml can name it.
2. Unpacks the AARs' res/ folders and runs Debian's aapt over the app's and the libraries'
   resources: it writes R.java for the app and every library package (same ids) and the
   resource package that Robolectric reads (build/gen/resources.ap_).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "build", "gen")
PREP = os.path.join(TARGET, "prep")
M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MVN = ["mvn", "-q", "-B"]
DEP = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
EXCL = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"


def coords():
    with open(os.path.join(ROOT, "build", "aars.txt")) as f:
        return [tuple(l.strip().split(":")) for l in f if l.strip()]


def path(g, a, v, ext):
    return os.path.join(M2, g.replace(".", "/"), a, v, "%s-%s.%s" % (a, v, ext))


def pom(name, body):
    os.makedirs(PREP, exist_ok=True)
    p = os.path.join(PREP, name)
    with open(p, "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                "<groupId>local.prep</groupId><artifactId>%s</artifactId><version>1</version>%s</project>"
                % (name.split(".")[0], body))
    return p


def mvn(*args):
    r = subprocess.run(MVN + list(args), cwd=PREP)
    if r.returncode:
        sys.exit("prepare: maven failed: %s" % " ".join(args))


def fetch_and_install(libs):
    missing = [c for c in libs if not os.path.exists(path(*c, "aar"))]
    if missing:
        deps = "".join("<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>"
                       "<type>aar</type>%s</dependency>" % (g, a, v, EXCL) for g, a, v in missing)
        mvn("-f", pom("fetch.xml", "<dependencies>%s</dependencies>" % deps), DEP + ":resolve")
    todo = [c for c in libs if not os.path.exists(path(*c, "jar"))]
    if not todo:
        return
    execs = []
    for i, (g, a, v) in enumerate(todo):
        jar = os.path.join(PREP, "jars", "%s-%s-%s.jar" % (g, a, v))
        os.makedirs(os.path.dirname(jar), exist_ok=True)
        with zipfile.ZipFile(path(g, a, v, "aar")) as z:
            if "classes.jar" in z.namelist():
                with z.open("classes.jar") as src, open(jar, "wb") as dst:
                    shutil.copyfileobj(src, dst)
            else:
                zipfile.ZipFile(jar, "w").close()
        execs.append("<execution><id>i%d</id><phase>validate</phase><goals><goal>install-file</goal></goals>"
                     "<configuration><file>%s</file><groupId>%s</groupId><artifactId>%s</artifactId>"
                     "<version>%s</version><packaging>jar</packaging><generatePom>false</generatePom>"
                     "</configuration></execution>" % (i, jar, g, a, v))
    plugin = ("<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId>"
              "<artifactId>maven-install-plugin</artifactId><version>3.1.2</version><executions>%s"
              "</executions></plugin></plugins></build>" % "".join(execs))
    mvn("-f", pom("install.xml", plugin), "validate")


def unpack_res(libs):
    """Unpacks each AAR's res/ and returns (res dirs, library packages)."""
    dirs, packages = [], []
    for g, a, v in libs:
        out = os.path.join(PREP, "res", "%s-%s" % (g, a))
        with zipfile.ZipFile(path(g, a, v, "aar")) as z:
            names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if not names:
                continue
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if not os.path.isdir(out):
                for n in names:
                    folder = n.split("/")[1]
                    # aapt 10 doesn't know the attributes that glance's v31+ folders use.
                    m = re.search(r"-v(\d+)", folder)
                    if a.startswith("glance") and m and int(m.group(1)) >= 31:
                        continue
                    data = z.read(n)
                    if n.endswith(".xml") and folder.startswith("values"):
                        data = fix_values(data.decode("utf-8")).encode("utf-8")
                    dest = os.path.join(out, n[4:])
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, "wb") as f:
                        f.write(data)
        dirs.append(out)
    return dirs, packages


def fix_values(text):
    # aapt 10 reads ids only in the <item type="id"> form, and API 29's framework has no lStar.
    text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    return re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)


def patch_lstar(gen):
    """Puts android:lStar (0x01010647 on SDK 35) back into the ColorStateListItem styleables."""
    for dirpath, _, files in os.walk(gen):
        for fn in files:
            p = os.path.join(dirpath, fn)
            with open(p) as f:
                text = f.read()
            m = re.search(r"(ColorStateListItem\s*=\s*\{)([^}]*)\}", text)
            if not m or "0x01010647" in m.group(2):
                continue
            ids = [x.strip() for x in m.group(2).split(",") if x.strip()]
            pos = sum(1 for x in ids if int(x, 16) < 0x01010647)
            ids.insert(pos, "0x01010647")
            text = text[:m.start()] + m.group(1) + " " + ", ".join(ids) + " }" + text[m.end():]

            def shift(mm):
                i = int(mm.group(2))
                return "%s%d;" % (mm.group(1), i + 1 if i >= pos else i)
            text = re.sub(r"(int ColorStateListItem_\w+\s*=\s*)(\d+);", shift, text)
            decl = re.search(r"(\n\s*public static (?:final )?int ColorStateListItem_android_alpha\s*=\s*\d+;)", text)
            text = text.replace(decl.group(1), decl.group(1) + decl.group(1).replace(
                "android_alpha", "android_lStar").rsplit("=", 1)[0] + "=" + str(pos) + ";", 1)
            with open(p, "w") as f:
                f.write(text)


def aapt(dirs, packages):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
            "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
            "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in dirs:
        args += ["-S", d]
    args += ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(sorted(set(packages))),
             "-F", os.path.join(TARGET, "resources.ap_")]
    r = subprocess.run(args)
    if r.returncode:
        sys.exit("prepare: aapt failed")
    patch_lstar(gen)


def main():
    libs = coords()
    fetch_and_install(libs)
    dirs, packages = unpack_res(libs)
    aapt(dirs, packages)


if __name__ == "__main__":
    main()
