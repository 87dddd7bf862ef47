/*
 * Deprecated subclass of db.a_2 that adds no fields or methods.
 */
package app.legacy;

@Deprecated
public class LegacyAliasOne extends db.a_2 {
}
