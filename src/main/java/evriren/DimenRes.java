/*
 * Fixed int constants named after card view insets, elevation and radius.
 */
package evriren;

public final class DimenRes {

    public static final int cardview_compat_inset_shadow = 2131165268;
    public static final int cardview_default_elevation = 2131165269;
    public static final int cardview_default_radius = 2131165270;
}
