/*
 * Fixed int constants, one for each card attribute name. They are compile-time constants, so code
 * that uses them copies the values into itself and must be rebuilt if they change.
 */
package evriren;

public final class AttrRes {

    public static final int cardBackgroundColor = 2130968714;
    public static final int cardCornerRadius = 2130968715;
    public static final int cardElevation = 2130968716;
    public static final int cardMaxElevation = 2130968718;
    public static final int cardPreventCornerOverlap = 2130968719;
    public static final int cardUseCompatPadding = 2130968720;
    public static final int cardViewStyle = 2130968721;
    public static final int contentPadding = 2130968846;
    public static final int contentPaddingBottom = 2130968847;
    public static final int contentPaddingLeft = 2130968848;
    public static final int contentPaddingRight = 2130968849;
    public static final int contentPaddingTop = 2130968850;
}
