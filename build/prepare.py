#!/usr/bin/env python3
"""Build steps run by Maven. `prepare.py unpack` (build/aars.xml) unpacks the AARs in target/aar;
`prepare.py` (app.xml, generate-sources) then:

1. Copies src/main/java and each folder of stubs/ into target/src, less the files named in
   build/left-out.txt (the sources that don't compile yet, each with its reason).
2. Writes target/stable-ids.txt from the code's own id classes, so that every number they hold
   keeps its value in the packaged resource table.
3. Compiles the AARs' res/ and src/main/res with aapt2, links them against Debian's framework-res
   into target/app.ap_, and writes the R classes: full ones for the app's packages, and for each AAR
   the symbols its R.txt names.
4. Writes the Robolectric config that points tests and the start at the packaged resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src/main/java')
OUT = os.path.join(TARGET, 'src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.wb.wbtvd'
# Packages whose R the app's code reads (com.bitmovin.player.core.R is written by hand in the tree).
APP_R = ['com.wb.wbtvd', 'com.wb.player', 'com.wb.brainiac', 'com.wb.wbtvdistribution', 'com.bitmovin.player',
         'com.bitmovin.player.ui.web', 'app.resources', 'app.widget', 'app.res']
ID_CLASSES = ['com/wb/wbtvd/ResourceIds.java', 'com/wb/player/ResourceIds.java', 'com/wb/brainiac/ResourceIds.java',
              'com/bitmovin/player/core/R.java'] + sorted(
    os.path.relpath(p, SRC) for p in glob.glob(os.path.join(SRC, 'app/resources/*Ids.java')))


def unpack_aars():
    """Maven copies each AAR as target/aar/NAME/aar.zip: unpack its classes.jar, res/, manifest and R.txt there."""
    for aar in glob.glob(os.path.join(TARGET, 'aar/*/aar.zip')):
        d = os.path.dirname(aar)
        jar, done = os.path.join(d, 'classes.jar'), os.path.join(d, 'unpacked')
        if os.path.exists(done) and os.path.getmtime(done) >= os.path.getmtime(aar):
            continue
        for sub in ('res', 'assets'):
            shutil.rmtree(os.path.join(d, sub), ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name.startswith(('res/', 'assets/')) or name in ('AndroidManifest.xml', 'R.txt', 'classes.jar'):
                    z.extract(name, d)
        if not os.path.exists(jar):
            zipfile.ZipFile(jar, 'w').close()
        open(done, 'w').close()


def left_out():
    out = {}
    with open(os.path.join(ROOT, 'build/left-out.txt')) as f:
        for line in f:
            line = line.rstrip('\n')
            if line.strip() and not line.startswith('#'):
                path, _, why = line.partition('\t')
                out[path.strip()] = why.strip()
    return out


def copy_sources():
    skip = left_out()
    shutil.rmtree(OUT, ignore_errors=True)
    roots = [SRC] + sorted(d for d in glob.glob(os.path.join(ROOT, 'stubs/*')) if os.path.isdir(d))
    for root in roots:
        for d, _, files in os.walk(root):
            for name in files:
                if not name.endswith(('.java', '.kt')):
                    continue
                src = os.path.join(d, name)
                rel = os.path.relpath(src, root)
                if root == SRC and rel in skip:
                    continue
                dst = os.path.join(OUT, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if os.path.exists(dst):
                    sys.exit('prepare: %s stands in src/main/java and in %s' % (rel, root))
                os.link(src, dst) if os.stat(src).st_dev == os.stat(TARGET).st_dev else shutil.copy(src, dst)


def stable_ids():
    """type/name -> id from the id classes; index-named fields (fooEntry12) name nothing and are skipped."""
    ids, by_byte, flat = {}, {}, []
    for rel in ID_CLASSES:
        path = os.path.join(SRC, rel)
        if not os.path.exists(path):
            continue
        text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(path).read(), flags=re.S)
        kind, arrays, indexes = None, {}, {}
        for m in re.finditer(r'class\s+(\w+)|static\s+(?:final\s+)?int(\[\])?\s+(\w+)\s*(?:=\s*([^;]+))?;', text):
            if m.group(1):
                kind = m.group(1) if m.group(1) not in ('ResourceIds', 'R') and not m.group(1).endswith('Ids') else None
                continue
            arr, name, value = m.group(2), m.group(3), m.group(4)
            if arr:
                arrays[name] = [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', value)]
            elif kind == 'styleable':
                indexes[name] = int(value, 0) if value else 0
            elif re.fullmatch(r'[a-z]+Entry\d+', name) or value is None or not re.fullmatch(r'0x[0-9a-fA-F]+|\d+', value.strip()):
                continue
            elif kind:
                ids[(kind, name)] = int(value.strip(), 0)
                by_byte[(ids[(kind, name)] >> 16) & 0xff] = kind
            else:
                flat.append((name, int(value.strip(), 0)))
        for name, index in indexes.items():
            array = name.split('_', 1)[0]
            if array in arrays and '_' in name and index < len(arrays[array]):
                ids[('attr', name.split('_', 1)[1])] = arrays[array][index]
    for name, value in flat:  # the flat holders in app/resources: their type is the type byte's
        ids[(by_byte[(value >> 16) & 0xff], name)] = value
    seen = {}
    for key, value in ids.items():
        if value in seen and seen[value] != key:
            sys.exit('prepare: %s and %s share 0x%08x' % (seen[value], key, value))
        seen[value] = key
    with open(os.path.join(TARGET, 'stable-ids.txt'), 'w') as f:
        for (kind, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
            f.write('%s:%s/%s = 0x%08x\n' % (PACKAGE, kind, name, value))


def aapt2(*args):
    r = subprocess.run(('aapt2',) + args, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt2 %s failed:\n%s%s' % (args[0], r.stdout, r.stderr))


def compile_res(res, out):
    """Compiles one res/ folder to a zip of flat files; qualifiers newer than the framework (v30+) are dropped."""
    if os.path.exists(out) and os.path.getmtime(out) >= max(
            [os.path.getmtime(p) for p in glob.glob(res + '/**', recursive=True)] + [0]):
        return
    tmp = out + '.d'
    shutil.rmtree(tmp, ignore_errors=True)
    for d in os.listdir(res):
        if re.search(r'-v(3\d)$', d):
            continue
        shutil.copytree(os.path.join(res, d), os.path.join(tmp, d))
    if os.path.isdir(tmp):
        aapt2('compile', '--dir', tmp, '-o', out)
    else:
        zipfile.ZipFile(out, 'w').close()
    shutil.rmtree(tmp, ignore_errors=True)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path).read())
    return m.group(1) if m else None


def write_r(package, symbols, names=None):
    """R.java for package: every symbol, or only the (type, name) pairs in names, with the final values."""
    by_type = {}
    for (kind, name), (jtype, value) in symbols.items():
        if names is None or (kind, name) in names:
            by_type.setdefault(kind, []).append('    public static final %s %s = %s;' % (
                jtype, name, value.replace('{', 'new int[] {') if jtype == 'int[]' else value))
    d = os.path.join(OUT, package.replace('.', '/'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for kind in sorted(by_type):
            f.write('  public static final class %s {\n%s\n  }\n' % (kind, '\n'.join(sorted(by_type[kind]))))
        f.write('}\n')


def read_symbols(path):
    out = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def resources():
    flat = os.path.join(TARGET, 'res-flat')
    os.makedirs(flat, exist_ok=True)
    aars = sorted(d for d in glob.glob(os.path.join(TARGET, 'aar/*')) if os.path.isdir(d))
    inputs = []
    for aar in aars:
        if os.path.isdir(os.path.join(aar, 'res')):
            out = os.path.join(flat, os.path.basename(aar) + '.zip')
            compile_res(os.path.join(aar, 'res'), out)
            inputs.append(out)
    app = os.path.join(flat, 'app.zip')
    res = os.path.join(ROOT, 'src/main/res')
    if os.path.isdir(res):
        compile_res(res, app)
    args = ['link', '-o', os.path.join(TARGET, 'app.ap_'), '-I', FRAMEWORK,
            '--manifest', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
            '--stable-ids', os.path.join(TARGET, 'stable-ids.txt'), '--auto-add-overlay', '--no-version-vectors',
            '--output-text-symbols', os.path.join(TARGET, 'R.txt')] + inputs[:1]
    for assets in sorted(glob.glob(os.path.join(TARGET, 'aar/*/assets'))):  # e.g. libphonenumber's metadata
        args += ['-A', assets]
    for overlay in inputs[1:] + ([app] if os.path.isdir(res) else []):  # a later one wins where two define a name
        args += ['-R', overlay]
    aapt2(*args)
    symbols = read_symbols(os.path.join(TARGET, 'R.txt'))
    for package in APP_R:
        write_r(package, symbols)
    for aar in aars:
        rtxt, man = os.path.join(aar, 'R.txt'), os.path.join(aar, 'AndroidManifest.xml')
        if os.path.exists(rtxt) and os.path.exists(man) and os.path.getsize(rtxt):
            write_r(manifest_package(man), symbols, set(read_symbols(rtxt)))


def robolectric_config():
    for d in ('classes', 'test-classes'):  # no stale classes of files left out since
        shutil.rmtree(os.path.join(TARGET, d), ignore_errors=True)
    d = os.path.join(TARGET, 'classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(TARGET, 'app.ap_'), PACKAGE))


if __name__ == '__main__':
    os.makedirs(TARGET, exist_ok=True)
    if sys.argv[1:] == ['unpack']:
        unpack_aars()
        sys.exit()
    copy_sources()
    stable_ids()
    resources()
    robolectric_config()
