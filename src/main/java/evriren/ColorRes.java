/*
 * Fixed int constants named after card view colours, copied into the code that uses them.
 */
package evriren;

public final class ColorRes {

    public static final int cardview_dark_background = 2131099718;
    public static final int cardview_light_background = 2131099719;
    public static final int cardview_shadow_end_color = 2131099720;
    public static final int cardview_shadow_start_color = 2131099721;
}
