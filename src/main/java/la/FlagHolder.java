/*
 * Exposes a shared Switch built from SwitchFlagsImpl through s1_2.b and s1_2.a. The static
 * isEnabled and refresh both go through INSTANCE's supplier.
 */
package la;

public final class FlagHolder implements ValueSupplier<Switch> {
    public static final FlagHolder INSTANCE = new FlagHolder();
    public final ValueSupplier<Switch> supplier;

    public FlagHolder() {
        ValueSupplier factory =
                com.google.android.gms.internal.measurement.s1_2.b(new SwitchFlagsImpl());
        this.supplier =
                com.google.android.gms.internal.measurement.s1_2.a(factory);
    }

    /**
     * Calls isActive and drops its result; refresh returns true whatever isActive reports.
     */
    public static boolean refresh() {
        INSTANCE.getSupplied()
                .isActive();
        return true;
    }

    public static boolean isEnabled() {
        return INSTANCE.getSupplied()
                .isEnabled();
    }

    @Override
    public final Switch getSupplied() {
        return supplier.getSupplied();
    }
}
