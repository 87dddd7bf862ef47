/*
 * Exposes a shared ExperimentFlag obtained by passing an ExperimentFlagImpl through s1_2.b and
 * then s1_2.a. The static isEnabled reads through the shared INSTANCE's supplier.
 */
package la;

public final class ExperimentFlags implements ValueSupplier<ExperimentFlag> {
    public static final ExperimentFlags INSTANCE = new ExperimentFlags();
    public final ValueSupplier<ExperimentFlag> supplier;

    public ExperimentFlags() {
        ValueSupplier factory =
                com.google.android.gms.internal.measurement.s1_2.b(new ExperimentFlagImpl());
        this.supplier =
                com.google.android.gms.internal.measurement.s1_2.a(factory);
    }

    public static boolean isEnabled() {
        return INSTANCE.getSupplied()
                .isEnabled();
    }

    @Override
    public final ExperimentFlag getSupplied() {
        return supplier.getSupplied();
    }
}
