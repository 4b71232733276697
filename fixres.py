#!/usr/bin/env python3
"""Makes the unpacked AARs' resources readable by Debian's aapt v1 and writes a supplement
package of the framework names that API 29's framework-res lacks.
Usage: fixres.py <unpacked aar dir> <android-all jar> <supplement dir>"""
import glob, os, re, subprocess, sys

U, ALL, X = sys.argv[1:4]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

def files(ext=".xml"):
    return [f for f in glob.glob(os.path.join(U, "*", "res", "**", "*" + ext), recursive=True)]

texts = {f: open(f, encoding="utf-8").read() for f in files()}

# (2) <macro name="x">value</macro>: drop them and inline every @macro/x
macros = {}
for f, t in texts.items():
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[m.group(1)] = m.group(2).strip()
declared_ids, used_ids = set(), set()
for f, t in texts.items():
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    # (1) <id name="x"/> -> <item type="id" name="x"/>
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    # (3) fraction dimens
    t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
    # (4) a framework attr redefined with a format inside a styleable
    t = re.sub(r'<attr name="(android:\w+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:\w+)"\s*/>', r'<attr name="\1"/>', t)
    texts[f] = t
    open(f, "w", encoding="utf-8").write(t)
    declared_ids.update(re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"', t))
    declared_ids.update(re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="id"', t))
    used_ids.update(re.findall(r'@\+?id/([\w.]+)', t))
# (5) every id the AARs name, declared once
os.makedirs(os.path.join(U, "_ids", "res", "values"), exist_ok=True)
with open(os.path.join(U, "_ids", "res", "values", "ids.xml"), "w") as fh:
    fh.write("<resources>\n")
    for i in sorted(used_ids - declared_ids):
        fh.write(f'  <item type="id" name="{i}"/>\n')
    fh.write("</resources>\n")

# (6) supplement: framework names of android-all missing from API 29's framework-res
dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
have = set(re.findall(r'android:(\w+)/([\w.]+):', dump))
kinds = ["attr", "color", "dimen", "bool", "integer", "string", "id", "drawable"]
values = {"attr": '<attr name="{n}"/>', "color": '<color name="{n}">#00000000</color>',
          "dimen": '<dimen name="{n}">0dp</dimen>', "bool": '<bool name="{n}">false</bool>',
          "integer": '<integer name="{n}">0</integer>', "string": '<string name="{n}">x</string>',
          "id": '<item type="id" name="{n}"/>', "drawable": '<drawable name="{n}">#00000000</drawable>'}
lines = []
for k in kinds:
    out = subprocess.run(["javap", "-constants", "-cp", ALL, f"android.R${k}"], capture_output=True, text=True).stdout
    for n, v in re.findall(r'public static final int (\w+) = (-?\d+);', out):
        if (k, n) in have:
            continue
        lines.append(values[k].format(n=n))
        lines.append(f'<public type="{k}" name="{n}" id="0x{int(v) & 0xffffffff:08x}"/>')
os.makedirs(os.path.join(X, "res", "values"), exist_ok=True)
with open(os.path.join(X, "res", "values", "public.xml"), "w") as fh:
    fh.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
with open(os.path.join(X, "AndroidManifest.xml"), "w") as fh:
    fh.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
