/*
 * Wraps a native address object and gives it Java ordering via address.compare, cloning, type
 * checks and a printable form whose conversion errors become placeholder text.
 */
package com.obmerix.jlibtorrent;

import com.obmerix.jlibtorrent.swig.address;
import com.obmerix.jlibtorrent.swig.error_code;

public final class a_2 implements Comparable<a_2>, Cloneable {

    public final address p;

    public a_2(address p) {
        this.p = p;
    }

    public a_2() {
        // Wraps a default-constructed native address.
        this(new address());
    }

    public static String q(address address) {
        error_code ec = new error_code();
        String ret = address.to_string(ec);
        // A nonzero error code returns the placeholder instead of whatever to_string produced.
        return ec.value() == 0 ? ret : "<invalid address>";
    }

    @Override
    public a_2 clone() {
        // Builds a new address from p rather than reusing p.
        return new a_2(new address(p));
    }

    @Override
    public int compareTo(a_2 other) {
        return address.compare(p, other.p);
    }

    public boolean j() {
        return p.is_loopback();
    }

    public boolean m() {
        return p.is_multicast();
    }

    public boolean n() {
        return p.is_unspecified();
    }

    public boolean o() {
        return p.is_v4();
    }

    public boolean p() {
        return p.is_v6();
    }

    @Override
    public String toString() {
        return q(p);
    }
}
