/*
 * Holds two MapSchema singletons made once at class load. The lite one is always built; the full
 * one is built only if reflection can construct it, and is null otherwise.
 */
package la;

public final class MessageSchemas {
  public static final MapSchema fullSchema;
  public static final MapSchema liteSchema;

  static {
    // The full schema is only available when its class can be loaded.
    MapSchema full;
    try {
      full = (MapSchema)
          Class.forName("com.google.protobuf.MapFieldSchemaFull")
              .getDeclaredConstructor()
              .newInstance();
    } catch (Exception e) {
      // This means getFullSchema may return null, so callers must check for it.
      full = null;
    }
    fullSchema = full;
    liteSchema = new MapSchema();
  }

  public static MapSchema getFullSchema() {
    return MessageSchemas.fullSchema;
  }

  public static MapSchema getLiteSchema() {
    return MessageSchemas.liteSchema;
  }
}
