/*
 * Declares a settings-store contract made only of abstract methods, so an implementing class must
 * supply every one of them. Most are getters with no arguments that return boolean, int or String.
 * One returns long, one returns the libretorrent SessionSettings, one returns f_2 of String, and
 * the four void methods each take a single boolean. The members have single-letter or
 * letter-and-digit names, so callers depend on exact signatures.
 */
package settings.store;

import org.proninyaroslav.libretorrent.core.settings.SessionSettings;

import sn.f_2;

public interface SessionSettingsStore {
    boolean A();
    boolean A0();
    boolean B();
    boolean B0();
    void C(boolean isDoNotObscureFullscreenSet);
    String C0();
    boolean D();
    boolean D0();
    boolean E();
    boolean E0();
    String F();
    boolean G();
    int H();
    boolean I();
    boolean J();
    int K();
    int L();
    boolean M();
    boolean N();
    String O();
    boolean P();
    int Q();
    boolean R();
    int S();
    boolean T();
    boolean U();
    int V();
    String W();
    int X();
    void Y(boolean isFullscreenFloatingWindowEnable);
    boolean Z();
    void a(boolean newwebBasePortEnable);
    String a0();
    String b();
    boolean b0();
    boolean c();
    boolean c0();
    int d();
    int d0();
    boolean e();
    int e0();
    boolean f();
    int f0();
    boolean g();
    int g0();
    boolean h();
    boolean h0();
    boolean i();
    boolean i0();
    String j();
    boolean j0();
    boolean k();
    int k0();
    int l();
    int l0();
    int m();
    boolean m0();
    boolean n();
    String n0();
    boolean o();
    long o0();
    boolean p();
    boolean p0();
    String q();
    boolean q0();
    int r();
    SessionSettings r0();
    int s();
    boolean s0();
    String t();
    boolean t0();
    boolean u();
    int u0();
    boolean v();
    boolean v0();
    f_2<String> w();
    boolean w0();
    boolean x();
    boolean x0();
    boolean y();
    void y0(boolean value);
    boolean z();
    int z0();
}
