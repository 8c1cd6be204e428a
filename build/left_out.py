#!/usr/bin/env python3
"""Keeps build/left-out.txt (path<TAB>reason) in step with what compiles.

  left_out.py [PREFIX ...]   take the files under each PREFIX (a path below src/main/java; those kept out
                             on purpose, whose reason doesn't start with 'waits', stay unless named
                             whole) off the list, then compile again and again, putting back each of
                             them that fails, with the part it waits for and its first error, until
                             the build compiles; it stops if a file already built fails.
  left_out.py merge O A B    git merge driver: a path stays listed only if both sides keep it;
                             a path that one side adds is listed.
"""
import collections, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build/left-out.txt')
HEAD = '# Sources under src/main/java left out of the build, with why: path<TAB>reason. build/prepare.py reads it.\n'
PARTS = [('com/bitmovin/', 'the player SDK'), ('com/wb/player/', 'the player screen'),
         ('com/wb/wbtvd/databinding/', 'the resources and their screens'),
         ('com/wb/wbtvd/tvdomain/', 'the TV screens'), ('com/wb/wbtvd/screensaver/', 'the TV screens'),
         ('com/wb/wbtvd/domain/settings/', 'settings and support'),
         ('com/wb/wbtvd/domain/main/schedule/', 'settings and support'),
         ('com/wb/wbtvd/domain/title/', 'title and talent'), ('com/wb/wbtvd/domain/talent/', 'title and talent'),
         ('com/wb/wbtvd/domain/player/', 'the player screen'), ('com/wb/wbtvd/domain/video/', 'the player screen'),
         ('com/wb/wbtvd/domain/main/', 'the phone main screen'), ('com/wb/wbtvd/domain/search/', 'the phone main screen'),
         ('com/wb/wbtvd/domain/qrscanner/', 'the phone main screen'),
         ('com/wb/wbtvd/domain/analytics/', 'the phone main screen'), ('com/wb/wbtvd/widget/', 'the phone main screen'),
         ('com/wb/wbtvd/', 'the start and sign-in'), ('com/wb/', 'the data libraries'),
         ('mfa/', 'the data libraries'), ('', 'the small packages')]


def read(path=LIST):
    out = collections.OrderedDict()
    for line in open(path):
        if line.strip() and not line.startswith('#'):
            p, _, why = line.rstrip('\n').partition('\t')
            out[p] = why
    return out


def write(entries, path=LIST):
    with open(path, 'w') as f:
        f.write(HEAD)
        for p in sorted(entries):
            f.write('%s\t%s\n' % (p, entries[p]))


def part(path):
    return next(name for prefix, name in PARTS if path.startswith(prefix))


def errors(out):
    found = collections.OrderedDict()
    for m in re.finditer(r'\[ERROR\] \S*/target/src/(\S+?\.(?:kt|java))(?::\s*\((\d+), \d+\)|:\[(\d+),\d+\])\s*(?:error: )?(.*)', out):
        found.setdefault(m.group(1), 'line %s: %s' % (m.group(2) or m.group(3), m.group(4).strip()))
    for m in re.finditer(r'While analysing \S*/target/src/(\S+?\.kt):(\d+)', out):
        found.setdefault(m.group(1), 'line %s: the compiler fails on it' % m.group(2))
    return found


def converge(prefixes):
    entries = read()
    # a file kept out on purpose (its reason doesn't start with 'waits') stays out unless named whole
    tried = [p for p in entries if p in prefixes or any(p.startswith(x) for x in prefixes) and entries[p].startswith('waits')]
    for p in tried:
        del entries[p]
    write(entries)
    for _ in range(60):
        r = subprocess.run(['mvn', '-B', '-q', 'compile'], cwd=ROOT, capture_output=True, text=True)
        out = r.stdout + r.stderr
        open(os.path.join(ROOT, 'target/left-out.log'), 'w').write(out)
        if r.returncode == 0:
            break
        found = errors(out)
        ours = [p for p in found if p in tried]
        if not ours:
            sys.exit('errors in files already built (see target/left-out.log): %s' % list(found)[:5])
        for p in ours:
            entries[p] = 'waits for %s; %s' % (part(p), found[p][:160])
        write(entries)
        print('put back %d, %d left out' % (len(ours), len(entries)), flush=True)
    came = [p for p in tried if p not in entries]
    print('compiles now: %d of the %d tried; left out: %d in all' % (len(came), len(tried), len(entries)))


def merge(base, ours, theirs):
    b, o, t = read(base), read(ours), read(theirs)
    def reason(p):
        # The side that changed a reason wins; of two changes, a kept-out reason beats a "waits".
        if p not in o or p not in t or o[p] == b.get(p):
            return t.get(p, o.get(p))
        return o[p] if t[p] == b.get(p) or t[p].startswith('waits') else t[p]
    out = {p: reason(p) for p in set(o) | set(t) if (p in o and p in t) or p not in b}
    write(out, ours)


if __name__ == '__main__':
    if sys.argv[1:2] == ['merge']:
        merge(*sys.argv[2:5])
    else:
        converge(sys.argv[1:])
