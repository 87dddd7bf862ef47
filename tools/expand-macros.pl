#!/usr/bin/perl
# Expand aapt2 <macro> resources in place (Debian's aapt2 is from Android 10 and has no <macro>).
# usage: expand-macros.pl <res dir>
use strict; use warnings; use File::Find;
my $res = shift or die "usage: $0 <res dir>\n";
my (@files, %m);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
  while ($s =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs) { $m{$1} = $2 }
}
exit 0 unless %m;
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h; my $o = $s;
  $s =~ s/^[ \t]*<macro\s+name="[^"]+"\s*>.*?<\/macro>[ \t]*\r?\n//gms;
  for (1 .. 10) {
    last unless $s =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"/ge;
  }
  if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w }
}
