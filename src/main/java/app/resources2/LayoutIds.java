/*
 * Maps layout names to int constants the same way the drawable table does, with the second byte
 * fixed at 0x0d, so every value falls between 0x7f0d0000 and 0x7f0d00b1. There is no behaviour,
 * only compile-time constants that reading classes inline.
 */
package app.resources2;

public final class LayoutIds {
    /**
     * The abc_ layouts fill the low values 0x0000 through 0x001b with no gaps, 28 names for 28
     * numbers. abc_action_menu_layout, fourth in the run and so at zero-based position 3, reads
     * 0x7f0d0003.
     */
    public static final int abc_action_bar_title_item = 0x7f0d0000;
    public static final int abc_action_bar_up_container = 0x7f0d0001;
    public static final int abc_action_menu_item_layout = 0x7f0d0002;
    public static final int abc_action_menu_layout = 0x7f0d0003;
    public static final int abc_action_mode_bar = 0x7f0d0004;
    public static final int abc_action_mode_close_item_material = 0x7f0d0005;
    public static final int abc_activity_chooser_view = 0x7f0d0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static final int abc_alert_dialog_material = 0x7f0d0009;
    public static final int abc_alert_dialog_title_material = 0x7f0d000a;
    public static final int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static final int abc_dialog_title_material = 0x7f0d000c;
    public static final int abc_expanded_menu_layout = 0x7f0d000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static final int abc_list_menu_item_icon = 0x7f0d000f;
    public static final int abc_list_menu_item_layout = 0x7f0d0010;
    public static final int abc_list_menu_item_radio = 0x7f0d0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static final int abc_popup_menu_item_layout = 0x7f0d0013;
    public static final int abc_screen_content_include = 0x7f0d0014;
    public static final int abc_screen_simple = 0x7f0d0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static final int abc_screen_toolbar = 0x7f0d0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static final int abc_search_view = 0x7f0d0019;
    public static final int abc_select_dialog_material = 0x7f0d001a;
    public static final int abc_tooltip = 0x7f0d001b;
    /**
     * From custom_dialog on, the values stay ascending but skip ahead in uneven steps: 0x001b to
     * 0x0028 here, then 0x0028 to 0x0084 on the next line. Only small runs such as 0x0084 and
     * 0x0085, or 0x008c and 0x008d, are consecutive.
     */
    public static final int custom_dialog = 0x7f0d0028;
    public static final int notification_action = 0x7f0d0084;
    public static final int notification_action_tombstone = 0x7f0d0085;
    public static final int notification_template_custom_big = 0x7f0d008c;
    public static final int notification_template_icon_group = 0x7f0d008d;
    public static final int notification_template_part_chronometer = 0x7f0d0091;
    public static final int notification_template_part_time = 0x7f0d0092;
    public static final int select_dialog_item_material = 0x7f0d00ac;
    public static final int select_dialog_multichoice_material = 0x7f0d00ad;
    public static final int select_dialog_singlechoice_material = 0x7f0d00ae;
    /**
     * support_simple_spinner_dropdown_item holds the highest layout value, 0x00b1, three past
     * select_dialog_singlechoice_material at 0x00ae.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0d00b1;
}
