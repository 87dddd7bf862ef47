/*
 * Deprecated subclass of cb.b_2 that adds no fields or methods.
 */
package app.legacy;

@Deprecated
public class LegacyAliasTwo extends cb.b_2 {
}
