#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that exists in src/main/res to the value
the first commit's R.java gives it (anim stays unpinned: aapt1 keeps type 1 for attr), and declares
every id of that R.java in values/ids.xml. Run from the project's root after adding resources."""
import glob, os, re, subprocess

# Ids that R.java lacks but the first commit's code read by number (binding literals from another build, for views that
# nothing else names): each is declared in values/ids.xml and pinned to its number.
EXTRA_IDS = {
    "textLayout1": 0x7f0a018a,  # NewOnelessonBinding: the RelativeLayout inside new_onelesson's card
    "subjecticon": 0x7f0a0125,  # ClassListAdapter: the icon ImageView of subjectlistdesign's card
    "scoreBar": 0x7f0a0204,  # OneCategoryBinding: the quiz score's bar in one_category
    "scoreView": 0x7f0a0205,  # OneCategoryBinding: the quiz score's text in one_category
}
# Other resources that R.java lacks but the first commit's code read by number, as (type, name): number.
EXTRA_PINS = {
    ("integer", "questions_per_set"): 0x7f0b0044,  # content_new QuizQuestionActivity's dot count, first read as 2131427396
}

FIRST = "f43b072:src/main/java/com/zaltedex/hindigrammar/R.java"
rjava = subprocess.run(["git", "show", FIRST], capture_output=True, text=True, check=True).stdout
values, cls = {}, None
for line in rjava.splitlines():
    m = re.search(r"class (\w+) \{", line)
    if m:
        cls = m.group(1)
    m = re.search(r"int (\w+) = (\d+);", line)
    if m and cls != "R":
        values[(cls, m.group(1))] = int(m.group(2))

res = "src/main/res"
have, orig = set(), {}
for f in glob.glob(res + "/*/*"):
    kind = os.path.basename(os.path.dirname(f)).split("-")[0]
    text = open(f, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
    if kind == "values":
        if os.path.basename(f) in ("public.xml", "ids.xml"):
            continue
        for tag, name in re.findall(r"<(string|color|dimen|integer|style|string-array|integer-array|array|bool)\s+name=\"([^\"]+)\"", text):
            key = ({"string-array": "array", "integer-array": "array"}.get(tag, tag), name.replace(".", "_"))
            have.add(key)
            orig[key] = name
        for t, name in re.findall(r"<item\s+type=\"(\w+)\"\s+name=\"([^\"]+)\"", text):
            have.add((t, name))
    else:
        have.add((kind, os.path.basename(f).split(".")[0]))
    have.update(("id", i) for i in re.findall(r"@\+id/(\w+)", text))

for n, v in EXTRA_IDS.items():
    values[("id", n)] = v
values.update(EXTRA_PINS)
ids = sorted(n for (c, n) in values if c == "id")
have.update(("id", i) for i in ids)
pins = sorted((v, c, n) for (c, n), v in values.items() if (c, n) in have and c != "anim")
with open(res + "/values/public.xml", "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/pin.py: the first commit\'s R values. -->\n<resources>\n')
    for v, c, n in pins:
        out.write(f'    <public type="{c}" name="{orig.get((c, n), n)}" id="0x{v:08x}"/>\n')
    out.write("</resources>\n")
with open(res + "/values/ids.xml", "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for n in ids:
        out.write(f'    <item type="id" name="{n}"/>\n')
    out.write("</resources>\n")
