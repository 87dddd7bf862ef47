/*
 * Fixed int constants named after card view styles and their variants.
 */
package evriren;

public final class StyleRes {

    public static final int Base_CardView = 2131886112;
    public static final int CardView = 2131886337;
    public static final int CardView_Dark = 2131886338;
    public static final int CardView_Light = 2131886339;
}
