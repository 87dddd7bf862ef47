/*
 * Mutates one i1_2 message held in the inherited field q through fluent calls that forward values
 * to static i1_2 methods. Each setter, adder and clearer first checks the inherited flag r; when r
 * is set, it calls k() and clears r before writing, so k() is not repeated until r is set again.
 * Getters such as getTimestamp and getEventsList skip that check and read q directly. Nested
 * values arrive either as finished m1_2 and e1_2 messages or as builders, whose h() result is cast
 * and stored.
 */
package la;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.m1_2;
import java.util.Collections;
import java.util.List;

public final class EventBatchBuilder extends b2_2<i1_2, EventBatchBuilder> implements MessageView {
    /**
     * Hands the message from i1_2.J0() to the b2_2 constructor.
     */
    public EventBatchBuilder() {
        super(i1_2.J0());
    }

    public final EventBatchBuilder setAppId(String str) {
        // Example: with r set, the first setAppId call runs k() and clears r, so a following
        // setOrigin goes straight to its write. If r were not cleared after k(), every later call
        // would run k() again.
        if (this.r) {
            k();
            this.r = false;
        }
        // The write is done by the static i1_2.e0, which takes the message and the new value,
        // rather than by a method on q.
        i1_2.e0((i1_2) this.q, str);
        return this;
    }

    public final EventBatchBuilder clearAppId() {
        if (this.r) {
            k();
            this.r = false;
        }
        // Clearing has its own i1_2 call, f0, separate from the setter.
        i1_2.f0((i1_2) this.q);
        return this;
    }

    /**
     * Takes a primitive boolean, so there is no null case here; clearEnabled resets the value
     * through h0.
     */
    public final EventBatchBuilder setEnabled(boolean z) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.g0((i1_2) this.q, z);
        return this;
    }

    public final EventBatchBuilder clearEnabled() {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.h0((i1_2) this.q);
        return this;
    }

    public final EventBatchBuilder setOrigin(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.i0((i1_2) this.q, str);
        return this;
    }

    public final EventBatchBuilder clearOrigin() {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.k0((i1_2) this.q);
        return this;
    }

    /**
     * The whole iterable goes to i1_2.T0 in one call; this builder does not walk it.
     */
    public final EventBatchBuilder addAllEvents(Iterable<? extends m1_2> iterable) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.T0((i1_2) this.q, iterable);
        return this;
    }

    public final EventBatchBuilder setTimestamp(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.l0((i1_2) this.q, j);
        return this;
    }

    public final EventBatchBuilder setEventCount(int i) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.U0((i1_2) this.q, i);
        return this;
    }

    /**
     * No range check is made here; the int goes to i1_2.m0 unchanged.
     */
    public final EventBatchBuilder setSessionId(int i) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.m0((i1_2) this.q, i);
        return this;
    }

    /**
     * Writes through V0 rather than l0, which setTimestamp uses; both take a long.
     */
    public final EventBatchBuilder setTimestampMicros(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.V0((i1_2) this.q, j);
        return this;
    }

    public final EventBatchBuilder setPackageName(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.n0((i1_2) this.q, str);
        return this;
    }

    /**
     * Reads B1() from q without the r check, so calling it never triggers k().
     */
    public final long getTimestamp() {
        return ((i1_2) this.q).B1();
    }

    public final EventBatchBuilder clearPackageName() {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.o0((i1_2) this.q);
        return this;
    }

    public final EventBatchBuilder setFirstTimestamp(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.W0((i1_2) this.q, j);
        return this;
    }

    /**
     * getOrigin, getBundleId and getAppVersion likewise return strings read from q without the r
     * check.
     */
    public final String getOrigin() {
        return ((i1_2) this.q).G();
    }

    public final long getLastTimestamp() {
        return ((i1_2) this.q).D1();
    }

    public final EventBatchBuilder setVersion(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.p0((i1_2) this.q, str);
        return this;
    }

    public final EventBatchBuilder setLastTimestamp(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.X0((i1_2) this.q, j);
        return this;
    }

    public final EventBatchBuilder setDebug(boolean z) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.q0((i1_2) this.q, z);
        return this;
    }

    public final EventBatchBuilder setMaxTimestamp(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.Y0((i1_2) this.q, j);
        return this;
    }

    public final EventBatchBuilder addAllParams(Iterable<? extends c1_2> iterable) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.r0((i1_2) this.q, iterable);
        return this;
    }

    public final EventBatchBuilder clearParams() {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.s0((i1_2) this.q);
        return this;
    }

    public final EventBatchBuilder clearSessionId() {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.Z0((i1_2) this.q);
        return this;
    }

    public final EventBatchBuilder setStatusOne(int i) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.K0((i1_2) this.q, 1);
        return this;
    }

    public final EventBatchBuilder setDeviceId(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.d1((i1_2) this.q, str);
        return this;
    }

    public final EventBatchBuilder setStartTime(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.S((i1_2) this.q, j);
        return this;
    }

    public final EventBatchBuilder setBatchCount(int i) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.e1((i1_2) this.q, i);
        return this;
    }

    public final EventBatchBuilder clearStartTime() {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.T((i1_2) this.q);
        return this;
    }

    public final EventBatchBuilder clearSource() {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.f1((i1_2) this.q);
        return this;
    }

    public final EventBatchBuilder setEndTime(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.g1((i1_2) this.q, j);
        return this;
    }

    public final EventBatchBuilder setSequence(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.h1((i1_2) this.q, j);
        return this;
    }

    public final EventBatchBuilder setPlaceholder(String value) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2 message = (i1_2) this.q;
        int count = i1_2.zza;
        // Always fails with a NullPointerException.
        throw null;
    }

    public final EventBatchBuilder clearSequence() {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.i1((i1_2) this.q);
        return this;
    }

    public final EventBatchBuilder setCount(int i) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.j1((i1_2) this.q, i);
        return this;
    }

    public final EventBatchBuilder setBundleId(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.k1((i1_2) this.q, str);
        return this;
    }

    /**
     * Calls itemBuilder.h() at this point and casts the result to j1_2. A result of another type
     * throws ClassCastException before l1 is reached.
     */
    public final EventBatchBuilder addBundle(ItemBuilder itemBuilder) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.l1((i1_2) this.q, (j1_2) itemBuilder.h());
        return this;
    }

    public final EventBatchBuilder addAllIndexes(Iterable<? extends Integer> iterable) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.m1((i1_2) this.q, iterable);
        return this;
    }

    public final EventBatchBuilder setOffset(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.n1((i1_2) this.q, j);
        return this;
    }

    public final EventBatchBuilder setUptime(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.o1((i1_2) this.q, j);
        return this;
    }

    public final String getBundleId() {
        return ((i1_2) this.q).F0();
    }

    public final EventBatchBuilder setUserId(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.p1((i1_2) this.q, str);
        return this;
    }

    public final EventBatchBuilder setInstanceId(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.q1((i1_2) this.q, str);
        return this;
    }

    /**
     * Wraps r1() in Collections.unmodifiableList, a read-only view: add, set or remove on it
     * throws UnsupportedOperationException, so changes must go through the builder methods.
     */
    public final List<e1_2> getParamsList() {
        return Collections.unmodifiableList(((i1_2) this.q).r1());
    }

    public final int getParamsCount() {
        return ((i1_2) this.q).s1();
    }

    /**
     * Index i goes straight to u1, with no range check in this builder.
     */
    public final e1_2 getParam(int i) {
        return ((i1_2) this.q).u1(i);
    }

    public final EventBatchBuilder setPlatform(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.U((i1_2) this.q, "android");
        return this;
    }

    /**
     * Passes index i and paramBuilder.h() cast to e1_2 to L0; addParam passes only the cast
     * message, to M0.
     */
    public final EventBatchBuilder setParam(int i, ParamBuilder paramBuilder) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.L0((i1_2) this.q, i, (e1_2) paramBuilder.h());
        return this;
    }

    public final EventBatchBuilder setRegion(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.V((i1_2) this.q, str);
        return this;
    }

    public final EventBatchBuilder addParam(ParamBuilder paramBuilder) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.M0((i1_2) this.q, (e1_2) paramBuilder.h());
        return this;
    }

    public final EventBatchBuilder setLanguage(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.W((i1_2) this.q, str);
        return this;
    }

    public final EventBatchBuilder setModel(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.X((i1_2) this.q, str);
        return this;
    }

    /**
     * The element type here is e1_2, the same type getParamsList returns, and N0 takes the whole
     * iterable.
     */
    public final EventBatchBuilder addAllEventTypes(Iterable<? extends e1_2> iterable) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.N0((i1_2) this.q, iterable);
        return this;
    }

    public final EventBatchBuilder setRetryCount(int i) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.Y((i1_2) this.q, i);
        return this;
    }

    public final EventBatchBuilder clearUserProps() {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.O0((i1_2) this.q);
        return this;
    }

    public final EventBatchBuilder setManufacturer(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.Z((i1_2) this.q, str);
        return this;
    }

    public final EventBatchBuilder setLimit(int i) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.Q0((i1_2) this.q, i);
        return this;
    }

    /**
     * The same read-only view as getParamsList, over v1().
     */
    public final List<m1_2> getEventsList() {
        return Collections.unmodifiableList(((i1_2) this.q).v1());
    }

    /**
     * The count comes from w1(), read without the r check.
     */
    public final int getEventsCount() {
        return ((i1_2) this.q).w1();
    }

    public final String getAppVersion() {
        return ((i1_2) this.q).r();
    }

    /**
     * Index i goes straight to x1, with no check in this builder.
     */
    public final m1_2 getEvent(int i) {
        return ((i1_2) this.q).x1(i);
    }

    public final EventBatchBuilder setOsVersion(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.a0((i1_2) this.q, str);
        return this;
    }

    /**
     * Takes a finished m1_2 with its index, so no builder step is involved.
     */
    public final EventBatchBuilder setEventAt(int i, m1_2 event) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.R0((i1_2) this.q, i, event);
        return this;
    }

    public final EventBatchBuilder setCountry(String str) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.b0((i1_2) this.q, str);
        return this;
    }

    /**
     * addEvent and addEventProto both end in i1_2.S0. This one takes a finished m1_2; the other
     * builds one from eventBuilder.h().
     */
    public final EventBatchBuilder addEvent(m1_2 event) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.S0((i1_2) this.q, event);
        return this;
    }

    public final EventBatchBuilder setCreatedAt(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.c0((i1_2) this.q, j);
        return this;
    }

    /**
     * Calls h() on eventBuilder at add time; its result must be an m1_2, or the cast throws.
     */
    public final EventBatchBuilder addEventProto(EventBuilder eventBuilder) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.S0((i1_2) this.q, (m1_2) eventBuilder.h());
        return this;
    }

    public final EventBatchBuilder setDuration(long j) {
        if (this.r) {
            k();
            this.r = false;
        }
        i1_2.d0((i1_2) this.q, j);
        return this;
    }

    /**
     * The marker plays no part in the initial state, which matches the no-argument constructor's
     * i1_2.J0() message.
     */
    public EventBatchBuilder(BuilderMarker marker) {
        super(i1_2.J0());
    }
}
