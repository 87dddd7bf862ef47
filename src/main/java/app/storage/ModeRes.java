package app.storage;

/**
 * Resource ids for the default dark and light variants
 */
public final class ModeRes {
   public static final int default_dark = 2130903042;
   /**
    * Unlike default_dark, this is set at class initialization, so callers read its value at run
    * time and javac does not inline it.
    */
   public static final int default_light;

   static {
      default_light = 2130903043;
   }
}
