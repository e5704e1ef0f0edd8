#!/usr/bin/env python3
"""Build step that Maven runs at generate-sources (see pom.xml).

1. Stages src/main/java into target/sources, less the paths of build/outside.txt
   (argument "true": everything, for ../shared/gaps).
2. Unpacks each AAR that copy-dependencies put in target/aar: its classes into target/classes
   (test-only AARs into target/test-classes), its res/ rewritten into the syntax Debian's aapt reads.
3. Links src/main/res with every AAR's res into target/resources.ap_ and writes R.java for the app
   and every AAR package into target/generated-sources/r.
4. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.notepad.color.note.keepnotes.onenote'
TEST_ONLY_AARS = {'monitor'}


def outside_list():
    paths = []
    for line in open(os.path.join(ROOT, 'build', 'outside.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            paths.append(line.rstrip('/'))
    return paths


def stage_sources(whole):
    src = os.path.join(ROOT, 'src', 'main', 'java')
    dst = os.path.join(T, 'sources')
    shutil.rmtree(dst, ignore_errors=True)
    skip = [] if whole else outside_list()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if any(rel == p or rel.startswith(p + '/') for p in skip):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(dst, rel))
    os.makedirs(dst, exist_ok=True)


def rewrite_res(res):
    """Old aapt reads neither resources for API 30+, macros, <id>, lStar nor % dimens."""
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2)
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', t)
        t = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r'\1', t)
        t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        t = re.sub(r'\s*android:lStar="[^"]*"', '', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                   r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
        if os.path.basename(os.path.dirname(f)).startswith('layout'):
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)


def unpack_aars():
    """Returns [(package, res folder)] of the main AARs that carry resources."""
    found = []
    for aar in sorted(glob.glob(os.path.join(T, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar-x', name)
        stamp = os.path.join(out, '.done')
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            classes = os.path.join(T, 'test-classes' if name in TEST_ONLY_AARS else 'classes')
            entries = []
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        # META-INF/*.kotlin_module lists a library's Kotlin top-level functions
                        # (bundleOf, lifecycleScope, ...): without it Kotlin cannot see them.
                        names = [n for n in z.namelist() if not n.startswith('META-INF/')
                                 or n.startswith('META-INF/services/') or n.endswith('.kotlin_module')]
                        z.extractall(classes, names)
                        entries += names
            open(os.path.join(out, '.entries'), 'w').write('\n'.join(entries))
            if os.path.isdir(os.path.join(out, 'res')):
                rewrite_res(os.path.join(out, 'res'))
            open(stamp, 'w').close()
        res = os.path.join(out, 'res')
        if name in TEST_ONLY_AARS or not os.path.isdir(res) or not os.listdir(res):
            continue
        m = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read())
        found.append((m.group(1), res))
    return found


def clean_classes():
    """Leaves only the AARs' classes in target/classes, so that nothing compiled from a file that has
    since gone outside the build can stand in for it."""
    keep = set()
    for f in glob.glob(os.path.join(T, 'aar-x', '*', '.entries')):
        if os.path.basename(os.path.dirname(f)) not in TEST_ONLY_AARS:
            keep.update(open(f).read().split('\n'))
    classes = os.path.join(T, 'classes')
    for d, _, files in os.walk(classes):
        for f in files:
            path = os.path.join(d, f)
            if os.path.relpath(path, classes).replace(os.sep, '/') not in keep:
                os.remove(path)


def link_resources(aars):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for _, res in aars:
        cmd += ['-S', res]
    packages = sorted({p for p, _ in aars} - {APP_PACKAGE})
    cmd += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(packages),
            '-F', os.path.join(T, 'resources.ap_')]
    res = subprocess.run(cmd, capture_output=True, text=True)
    if res.returncode:
        sys.exit('aapt failed:\n' + res.stdout + res.stderr)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), os.path.join(T, 'resources.ap_'),
            APP_PACKAGE))


if __name__ == '__main__':
    stage_sources(len(sys.argv) > 1 and sys.argv[1] == 'true')
    aars = unpack_aars()
    clean_classes()
    link_resources(aars)
    test_config()
