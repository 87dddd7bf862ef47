/*
 * Maps color names to int ids as public static final fields; the class has no methods and no
 * instance state. Every field except colorPrimary is a constant expression that javac copies into
 * each reading class, so a changed value reaches those readers only after they are recompiled.
 * colorPrimary alone is a blank final set in the static block, so each read of it goes through
 * ColorRes and first triggers its class initialization. Values mostly rise with declaration order
 * but have gaps and a few out-of-order entries, so no id can be worked out from a neighbour's.
 */
package app.storage;

/**
 * Colors used in storage management
 */
public final class ColorRes {
   /**
    * The abc_ ids start at 2131099648 and rise by one until abc_color_highlight_material at
    * 2131099652; the next is 2131099655, so values 2131099653 and 2131099654 are not used here.
    */
   public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
   public static final int abc_background_cache_hint_selector_material_light = 2131099649;
   public static final int abc_btn_colored_borderless_text_material = 2131099650;
   public static final int abc_btn_colored_text_material = 2131099651;
   public static final int abc_color_highlight_material = 2131099652;
   /**
    * In every pair of names ending _dark and _light in this class, the two values are adjacent
    * with dark first: here 2131099655 and 2131099656, and likewise 2131100074 and 2131100075 for
    * tooltip_background; a name's value can be checked against its partner this way.
    */
   public static final int abc_hint_foreground_material_dark = 2131099655;
   public static final int abc_hint_foreground_material_light = 2131099656;
   public static final int abc_primary_text_disable_only_material_dark = 2131099657;
   public static final int abc_primary_text_disable_only_material_light = 2131099658;
   public static final int abc_primary_text_material_dark = 2131099659;
   public static final int abc_primary_text_material_light = 2131099660;
   public static final int abc_search_url_text = 2131099661;
   public static final int abc_search_url_text_normal = 2131099662;
   public static final int abc_search_url_text_pressed = 2131099663;
   public static final int abc_search_url_text_selected = 2131099664;
   public static final int abc_secondary_text_material_dark = 2131099665;
   public static final int abc_secondary_text_material_light = 2131099666;
   public static final int abc_tint_btn_checkable = 2131099667;
   public static final int abc_tint_default = 2131099668;
   public static final int abc_tint_edittext = 2131099669;
   public static final int abc_tint_seek_thumb = 2131099670;
   public static final int abc_tint_spinner = 2131099671;
   public static final int abc_tint_switch_track = 2131099672;
   /**
    * accentPrimary through accentWorkSecondary are consecutive, 2131099674 to 2131099677, but
    * alwaysDarkPrimary at 2131099684 is declared before accent_material_dark at 2131099680, so
    * declaration order does not match value order and nothing should rely on it.
    */
   public static final int accentPrimary = 2131099674;
   public static final int accentSecondary = 2131099675;
   public static final int accentWorkPrimary = 2131099676;
   public static final int accentWorkSecondary = 2131099677;
   public static final int alwaysDarkPrimary = 2131099684;
   public static final int alwaysLightPrimary = 2131099685;
   public static final int accent_material_dark = 2131099680;
   public static final int accent_material_light = 2131099681;
   public static final int androidx_core_ripple_material_light = 2131099686;
   public static final int androidx_core_secondary_text_default_material_light = 2131099687;
   public static final int background_floating_material_dark = 2131099695;
   public static final int background_floating_material_light = 2131099696;
   public static final int background_material_dark = 2131099697;
   public static final int background_material_light = 2131099698;
   public static final int bgInversePrimary = 2131099699;
   public static final int bgPrimary = 2131099700;
   public static final int bgSecondary = 2131099701;
   public static final int bgTertiary = 2131099702;
   /**
    * The plain color names blue, green, indigo, lime, orange, pink, purple, red, teal and yellow
    * have values that rise in the same order as their names sort, from 2131099704 for blue to
    * 2131100078 for yellow.
    */
   public static final int blue = 2131099704;
   public static final int bright_foreground_disabled_material_dark = 2131099705;
   public static final int bright_foreground_disabled_material_light = 2131099706;
   public static final int bright_foreground_inverse_material_dark = 2131099707;
   public static final int bright_foreground_inverse_material_light = 2131099708;
   public static final int bright_foreground_material_dark = 2131099709;
   public static final int bright_foreground_material_light = 2131099710;
   public static final int button_material_dark = 2131099715;
   public static final int button_material_light = 2131099716;
   public static final int cancel_color = 2131099717;
   /**
    * cardview_dark_background and cardview_light_background also sit dark first and one apart,
    * 2131099718 and 2131099719, though their names do not end with _dark and _light.
    */
   public static final int cardview_dark_background = 2131099718;
   public static final int cardview_light_background = 2131099719;
   public static final int cardview_shadow_end_color = 2131099720;
   public static final int cardview_shadow_start_color = 2131099721;
   public static final int checkbox_themeable_attribute_color = 2131099743;
   public static final int chevronBgColor = 2131099744;
   public static final int colorAccent = 2131099745;
   public static final int colorCyanListClick = 2131099746;
   public static final int colorListDivider = 2131099747;
   /**
    * Declared without a value; Java requires a blank static final to be assigned exactly once
    * while the class initializes, which the static block does. Because it is not a constant
    * variable, it cannot be used where a constant expression is required, such as a switch case
    * label, unlike its neighbours.
    */
   public static final int colorPrimary;
   /**
    * colorPrimaryDark at 2131099749 is one above the 2131099748 that colorPrimary receives in the
    * static block, so the two stay adjacent even though one is assigned later.
    */
   public static final int colorPrimaryDark = 2131099749;
   public static final int contentInversePrimary = 2131099795;
   public static final int contentPrimary = 2131099796;
   public static final int contentSecondary = 2131099797;
   public static final int contentTertiary = 2131099798;
   public static final int criticalPrimary = 2131099799;
   public static final int criticalSecondary = 2131099800;
   /**
    * The design_dark_default_color_ fields, 2131099803 to 2131099815, and the
    * design_default_color_ fields, 2131099816 to 2131099828, each hold 13 ids with the same
    * suffixes in the same order, so matching suffixes are 13 apart:
    * design_dark_default_color_error is 2131099804 and design_default_color_error is 2131099817.
    */
   public static final int design_bottom_navigation_shadow_color = 2131099801;
   public static final int design_box_stroke_color = 2131099802;
   public static final int design_dark_default_color_background = 2131099803;
   public static final int design_dark_default_color_error = 2131099804;
   public static final int design_dark_default_color_on_background = 2131099805;
   public static final int design_dark_default_color_on_error = 2131099806;
   public static final int design_dark_default_color_on_primary = 2131099807;
   public static final int design_dark_default_color_on_secondary = 2131099808;
   public static final int design_dark_default_color_on_surface = 2131099809;
   public static final int design_dark_default_color_primary = 2131099810;
   public static final int design_dark_default_color_primary_dark = 2131099811;
   public static final int design_dark_default_color_primary_variant = 2131099812;
   public static final int design_dark_default_color_secondary = 2131099813;
   public static final int design_dark_default_color_secondary_variant = 2131099814;
   public static final int design_dark_default_color_surface = 2131099815;
   public static final int design_default_color_background = 2131099816;
   public static final int design_default_color_error = 2131099817;
   public static final int design_default_color_on_background = 2131099818;
   public static final int design_default_color_on_error = 2131099819;
   public static final int design_default_color_on_primary = 2131099820;
   public static final int design_default_color_on_secondary = 2131099821;
   public static final int design_default_color_on_surface = 2131099822;
   public static final int design_default_color_primary = 2131099823;
   public static final int design_default_color_primary_dark = 2131099824;
   public static final int design_default_color_primary_variant = 2131099825;
   public static final int design_default_color_secondary = 2131099826;
   public static final int design_default_color_secondary_variant = 2131099827;
   public static final int design_default_color_surface = 2131099828;
   /**
    * design_error at 2131099829 follows straight on from design_default_color_surface at
    * 2131099828, and the design_fab_ and design_icon_tint ids continue the run by one up to
    * design_snackbar_background_color at 2131099838.
    */
   public static final int design_error = 2131099829;
   public static final int design_fab_shadow_end_color = 2131099830;
   public static final int design_fab_shadow_mid_color = 2131099831;
   public static final int design_fab_shadow_start_color = 2131099832;
   public static final int design_fab_stroke_end_inner_color = 2131099833;
   public static final int design_fab_stroke_end_outer_color = 2131099834;
   public static final int design_fab_stroke_top_inner_color = 2131099835;
   public static final int design_fab_stroke_top_outer_color = 2131099836;
   public static final int design_icon_tint = 2131099837;
   public static final int design_snackbar_background_color = 2131099838;
   public static final int dim_foreground_disabled_material_dark = 2131099839;
   public static final int dim_foreground_disabled_material_light = 2131099840;
   public static final int dim_foreground_material_dark = 2131099841;
   public static final int dim_foreground_material_light = 2131099842;
   public static final int error_color_material_dark = 2131099846;
   public static final int error_color_material_light = 2131099847;
   public static final int foreground_material_dark = 2131099862;
   public static final int foreground_material_light = 2131099863;
   public static final int gray_santas = 2131099876;
   public static final int green = 2131099877;
   public static final int highlighted_text_material_dark = 2131099878;
   public static final int highlighted_text_material_light = 2131099879;
   public static final int inactiveGradientColor = 2131099881;
   public static final int indigo = 2131099882;
   public static final int informativePrimary = 2131099883;
   public static final int informativeSecondary = 2131099884;
   public static final int lime = 2131099885;
   public static final int linePrimary = 2131099886;
   public static final int lineSecondary = 2131099887;
   public static final int lineTertiary = 2131099888;
   public static final int lineTertiaryDark = 2131099889;
   public static final int linkPrimary = 2131099890;
   public static final int material_blue_grey_800 = 2131099891;
   public static final int material_blue_grey_900 = 2131099892;
   public static final int material_blue_grey_950 = 2131099893;
   public static final int material_deep_teal_200 = 2131099894;
   public static final int material_deep_teal_500 = 2131099895;
   public static final int material_grey_100 = 2131099896;
   public static final int material_grey_300 = 2131099897;
   public static final int material_grey_50 = 2131099898;
   public static final int material_grey_600 = 2131099899;
   public static final int material_grey_800 = 2131099900;
   public static final int material_grey_850 = 2131099901;
   public static final int material_grey_900 = 2131099902;
   public static final int material_on_background_disabled = 2131099903;
   public static final int material_on_background_emphasis_high_type = 2131099904;
   public static final int material_on_background_emphasis_medium = 2131099905;
   public static final int material_on_primary_disabled = 2131099906;
   public static final int material_on_primary_emphasis_high_type = 2131099907;
   public static final int material_on_primary_emphasis_medium = 2131099908;
   public static final int material_on_surface_disabled = 2131099909;
   public static final int material_on_surface_emphasis_high_type = 2131099910;
   public static final int material_on_surface_emphasis_medium = 2131099911;
   public static final int material_slider_active_tick_marks_color = 2131099912;
   public static final int material_slider_active_track_color = 2131099913;
   public static final int material_slider_halo_color = 2131099914;
   public static final int material_slider_inactive_tick_marks_color = 2131099915;
   public static final int material_slider_inactive_track_color = 2131099916;
   public static final int material_slider_thumb_color = 2131099917;
   /**
    * memory_bar_color and memory_status_color are adjacent, 2131099925 and 2131099926, after a gap
    * from material_slider_thumb_color at 2131099917.
    */
   public static final int memory_bar_color = 2131099925;
   public static final int memory_status_color = 2131099926;
   /**
    * The mtrl_ ids run without a gap from 2131099952 to 2131100002, one value for each of the 51
    * fields declared in that stretch.
    */
   public static final int mtrl_bottom_nav_colored_item_tint = 2131099952;
   public static final int mtrl_bottom_nav_colored_ripple_color = 2131099953;
   public static final int mtrl_bottom_nav_item_tint = 2131099954;
   public static final int mtrl_bottom_nav_ripple_color = 2131099955;
   public static final int mtrl_btn_bg_color_selector = 2131099956;
   public static final int mtrl_btn_ripple_color = 2131099957;
   public static final int mtrl_btn_stroke_color_selector = 2131099958;
   public static final int mtrl_btn_text_btn_bg_color_selector = 2131099959;
   public static final int mtrl_btn_text_btn_ripple_color = 2131099960;
   public static final int mtrl_btn_text_color_disabled = 2131099961;
   public static final int mtrl_btn_text_color_selector = 2131099962;
   public static final int mtrl_btn_transparent_bg_color = 2131099963;
   public static final int mtrl_calendar_item_stroke_color = 2131099964;
   public static final int mtrl_calendar_selected_range = 2131099965;
   public static final int mtrl_card_view_foreground = 2131099966;
   public static final int mtrl_card_view_ripple = 2131099967;
   public static final int mtrl_chip_background_color = 2131099968;
   public static final int mtrl_chip_close_icon_tint = 2131099969;
   public static final int mtrl_chip_ripple_color = 2131099970;
   public static final int mtrl_chip_surface_color = 2131099971;
   public static final int mtrl_chip_text_color = 2131099972;
   public static final int mtrl_choice_chip_background_color = 2131099973;
   public static final int mtrl_choice_chip_ripple_color = 2131099974;
   public static final int mtrl_choice_chip_text_color = 2131099975;
   public static final int mtrl_error = 2131099976;
   public static final int mtrl_fab_bg_color_selector = 2131099977;
   public static final int mtrl_fab_icon_text_color_selector = 2131099978;
   public static final int mtrl_fab_ripple_color = 2131099979;
   public static final int mtrl_filled_background_color = 2131099980;
   public static final int mtrl_filled_icon_tint = 2131099981;
   public static final int mtrl_filled_stroke_color = 2131099982;
   public static final int mtrl_indicator_text_color = 2131099983;
   public static final int mtrl_navigation_item_background_color = 2131099984;
   public static final int mtrl_navigation_item_icon_tint = 2131099985;
   public static final int mtrl_navigation_item_text_color = 2131099986;
   public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099987;
   public static final int mtrl_outlined_icon_tint = 2131099988;
   public static final int mtrl_outlined_stroke_color = 2131099989;
   public static final int mtrl_popupmenu_overlay_color = 2131099990;
   public static final int mtrl_scrim_color = 2131099991;
   public static final int mtrl_tabs_colored_ripple_color = 2131099992;
   public static final int mtrl_tabs_icon_color_selector = 2131099993;
   public static final int mtrl_tabs_icon_color_selector_colored = 2131099994;
   public static final int mtrl_tabs_legacy_text_color_selector = 2131099995;
   public static final int mtrl_tabs_ripple_color = 2131099996;
   public static final int mtrl_text_btn_text_color_selector = 2131099997;
   public static final int mtrl_textinput_default_box_stroke_color = 2131099998;
   public static final int mtrl_textinput_disabled_color = 2131099999;
   public static final int mtrl_textinput_filled_box_default_background_color = 2131100000;
   public static final int mtrl_textinput_focused_box_stroke_color = 2131100001;
   public static final int mtrl_textinput_hovered_box_stroke_color = 2131100002;
   /**
    * negativePrimary at 2131100004 skips 2131100003 after mtrl_textinput_hovered_box_stroke_color,
    * and the gap stays outside this class.
    */
   public static final int negativePrimary = 2131100004;
   public static final int negativeSecondary = 2131100005;
   public static final int new_folder_color = 2131100006;
   public static final int notification_action_color_filter = 2131100007;
   public static final int notification_icon_bg_color = 2131100008;
   public static final int orange = 2131100012;
   public static final int pathLayoutBgColor = 2131100013;
   public static final int pink = 2131100020;
   public static final int positivePrimary = 2131100021;
   public static final int positiveSecondary = 2131100022;
   public static final int primary_dark_material_dark = 2131100026;
   public static final int primary_dark_material_light = 2131100027;
   public static final int primary_material_dark = 2131100029;
   public static final int primary_material_light = 2131100030;
   public static final int primary_text_default_material_dark = 2131100031;
   public static final int primary_text_default_material_light = 2131100032;
   public static final int primary_text_disabled_material_dark = 2131100033;
   public static final int primary_text_disabled_material_light = 2131100034;
   public static final int purple = 2131100035;
   public static final int red = 2131100036;
   public static final int ripple_material_dark = 2131100037;
   public static final int ripple_material_light = 2131100038;
   public static final int scrimPrimary = 2131100039;
   public static final int secondary_text_default_material_dark = 2131100042;
   public static final int secondary_text_default_material_light = 2131100043;
   public static final int secondary_text_disabled_material_dark = 2131100044;
   public static final int secondary_text_disabled_material_light = 2131100045;
   public static final int select_color = 2131100046;
   /**
    * The state ids run hover before press and primary before secondary, 2131100054 to 2131100057,
    * so each Primary value is one below its Secondary.
    */
   public static final int stateHoverPrimary = 2131100054;
   public static final int stateHoverSecondary = 2131100055;
   public static final int statePressPrimary = 2131100056;
   public static final int statePressSecondary = 2131100057;
   public static final int switch_thumb_disabled_material_dark = 2131100059;
   public static final int switch_thumb_disabled_material_light = 2131100060;
   public static final int switch_thumb_material_dark = 2131100061;
   public static final int switch_thumb_material_light = 2131100062;
   public static final int switch_thumb_normal_material_dark = 2131100063;
   public static final int switch_thumb_normal_material_light = 2131100064;
   public static final int teal = 2131100066;
   public static final int test_mtrl_calendar_day = 2131100067;
   public static final int test_mtrl_calendar_day_selected = 2131100068;
   public static final int tooltip_background_dark = 2131100074;
   public static final int tooltip_background_light = 2131100075;
   public static final int transparent = 2131100076;
   /**
    * yellow at 2131100078 is the highest value in this class; transparent at 2131100076 precedes
    * it, and 2131100077 is not used here.
    */
   public static final int yellow = 2131100078;

   static {
      // Runs once, when ColorRes is initialized; only after it completes does every read of
      // colorPrimary return 2131099748.
      colorPrimary = 2131099748;
   }
}
