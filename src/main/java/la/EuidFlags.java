/*
 * Holds two boolean flags, both defaulting to false, created once in a static block from the
 * measurement package's flag source. Each interface method reads one flag's get() result as a
 * Boolean.
 */
package la;

public final class EuidFlags implements EuidFlagSource {

    public static final Flag<Boolean> clientDevFlag;

    public static final Flag<Boolean> serviceFlag;

    static
    {
        FlagFactory factory = new FlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));

        clientDevFlag = factory.createFlag("measurement.euid.client.dev", false);
        serviceFlag = factory.createFlag("measurement.euid.service", false);
    }

    @Override
    public final boolean isServiceEnabled() {
        return (Boolean) serviceFlag.get();
    }

    @Override
    public final boolean isClientDevEnabled() {
        return (Boolean) clientDevFlag.get();
    }

}
