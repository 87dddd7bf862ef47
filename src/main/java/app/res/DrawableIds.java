/*
 * Holds a fixed table of int identifiers, one public static final field per name, with no methods,
 * no mutable state and no way to map a number back to a name. Callers read a field by name and
 * pass its number on. Fields are declared in name order and their values rise strictly along that
 * order, so no two fields share a value. Most fields get their number where they are declared,
 * while four are blank finals that receive theirs in the static initializer at the end of the
 * class.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed; every member is static, so an instance would carry no
 * state of its own.
 */
public final class DrawableIds {
  /**
   * Starts a run of 86 consecutive values, from 2131230728 here to 2131230813 at abc_vector_test,
   * where each field is the previous one plus one, e.g. abc_action_bar_item_background_material is
   * 2131230728 + 1 = 2131230729. A field initialized with a constant like this is a constant
   * variable in Java, so its value is copied into any class that reads it when that class is
   * compiled; a changed number only reaches code compiled again against it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;

  public static final int abc_action_bar_item_background_material = 2131230729;

  public static final int abc_btn_borderless_material = 2131230730;

  public static final int abc_btn_check_material = 2131230731;

  /**
   * Placed after abc_btn_check_material because the name sorts after it, so it takes the next
   * number, 2131230731 + 1 = 2131230732, and pushes every later abc_ value up by one.
   */
  public static final int abc_btn_check_material_anim = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

  public static final int abc_btn_colored_material = 2131230735;

  public static final int abc_btn_default_mtrl_shape = 2131230736;

  public static final int abc_btn_radio_material = 2131230737;

  public static final int abc_btn_radio_material_anim = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;

  /**
   * The two switch frames, 00001 and 00012, are consecutive values (2131230741, 2131230742), and
   * no field exists here for the frames between them.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;

  public static final int abc_cab_background_internal_bg = 2131230743;

  public static final int abc_cab_background_top_material = 2131230744;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230745;

  public static final int abc_control_background_material = 2131230746;

  public static final int abc_dialog_material_background = 2131230747;

  public static final int abc_edit_text_material = 2131230748;

  public static final int abc_ic_ab_back_material = 2131230749;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;

  public static final int abc_ic_clear_material = 2131230751;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;

  public static final int abc_ic_go_search_api_material = 2131230753;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;

  public static final int abc_ic_menu_overflow_material = 2131230756;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;

  public static final int abc_ic_search_api_material = 2131230760;

  /**
   * The three full-star sizes take 2131230761 to 2131230763 and the three half-star sizes follow
   * at 2131230764 to 2131230766, because "black" sorts before "half".
   */
  public static final int abc_ic_star_black_16dp = 2131230761;

  public static final int abc_ic_star_black_36dp = 2131230762;

  public static final int abc_ic_star_black_48dp = 2131230763;

  public static final int abc_ic_star_half_black_16dp = 2131230764;

  public static final int abc_ic_star_half_black_36dp = 2131230765;

  public static final int abc_ic_star_half_black_48dp = 2131230766;

  public static final int abc_ic_voice_search_api_material = 2131230767;

  public static final int abc_item_background_holo_dark = 2131230768;

  public static final int abc_item_background_holo_light = 2131230769;

  public static final int abc_list_divider_material = 2131230770;

  public static final int abc_list_divider_mtrl_alpha = 2131230771;

  public static final int abc_list_focused_holo = 2131230772;

  public static final int abc_list_longpressed_holo = 2131230773;

  public static final int abc_list_pressed_holo_dark = 2131230774;

  public static final int abc_list_pressed_holo_light = 2131230775;

  /**
   * "background_transition" sorts before "disabled" and "holo", so the transition pair takes
   * 2131230776 and 2131230777 ahead of the disabled pair at 2131230778 and 2131230779.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230776;

  public static final int abc_list_selector_background_transition_holo_light = 2131230777;

  public static final int abc_list_selector_disabled_holo_dark = 2131230778;

  public static final int abc_list_selector_disabled_holo_light = 2131230779;

  public static final int abc_list_selector_holo_dark = 2131230780;

  public static final int abc_list_selector_holo_light = 2131230781;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;

  public static final int abc_popup_background_mtrl_mult = 2131230783;

  public static final int abc_ratingbar_indicator_material = 2131230784;

  public static final int abc_ratingbar_material = 2131230785;

  public static final int abc_ratingbar_small_material = 2131230786;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230791;

  public static final int abc_seekbar_thumb_material = 2131230792;

  public static final int abc_seekbar_tick_mark_material = 2131230793;

  public static final int abc_seekbar_track_material = 2131230794;

  public static final int abc_spinner_mtrl_am_alpha = 2131230795;

  public static final int abc_spinner_textfield_background_material = 2131230796;

  public static final int abc_switch_thumb_material = 2131230797;

  public static final int abc_switch_track_mtrl_alpha = 2131230798;

  public static final int abc_tab_indicator_material = 2131230799;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230800;

  public static final int abc_text_cursor_material = 2131230801;

  /**
   * The six handle fields run from 2131230802 to 2131230807 in left, middle, right order, with
   * dark one below light in each pair because "dark" sorts before "light".
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230802;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230803;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230804;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230805;

  /**
   * Right handle, dark variant: 2131230806, just after the middle light variant at 2131230805.
   */
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230806;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230807;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230808;

  public static final int abc_textfield_default_mtrl_alpha = 2131230809;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;

  public static final int abc_textfield_search_material = 2131230812;

  /**
   * Last field of the abc_ run; at 2131230813 it is 2131230728 + 85, the 86th value.
   */
  public static final int abc_vector_test = 2131230813;

  /**
   * The numbering jumps here: 2131230814 through 2131230820 belong to no field in this class, so
   * this value is 2131230813 + 8. The eight btn_ fields then run consecutively up to 2131230828.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230821;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230822;

  public static final int btn_checkbox_unchecked_mtrl = 2131230823;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230824;

  public static final int btn_radio_off_mtrl = 2131230825;

  /**
   * "off_mtrl" sorts before "off_to_on", which keeps the plain state at 2131230825 below its
   * animation at 2131230826; the on pair repeats the pattern at 2131230827 and 2131230828.
   */
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230826;

  public static final int btn_radio_on_mtrl = 2131230827;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230828;

  /**
   * After another jump the ic_ fields begin at 2131231039, in short runs separated by unused
   * values: the audiotrack pair here, ic_checked_checkbox alone at 2131231061, and the close pair
   * at 2131231079 and 2131231080.
   */
  public static final int ic_audiotrack_dark = 2131231039;

  public static final int ic_audiotrack_light = 2131231040;

  public static final int ic_checked_checkbox = 2131231061;

  public static final int ic_dialog_close_dark = 2131231079;

  public static final int ic_dialog_close_light = 2131231080;

  /**
   * Sixteen collapse frames, 00 to 15, are consecutive, so frame n is 2131231093 + n; frame 15 is
   * 2131231093 + 15 = 2131231108.
   */
  public static final int ic_group_collapse_00 = 2131231093;

  public static final int ic_group_collapse_01 = 2131231094;

  public static final int ic_group_collapse_02 = 2131231095;

  public static final int ic_group_collapse_03 = 2131231096;

  public static final int ic_group_collapse_04 = 2131231097;

  public static final int ic_group_collapse_05 = 2131231098;

  public static final int ic_group_collapse_06 = 2131231099;

  public static final int ic_group_collapse_07 = 2131231100;

  public static final int ic_group_collapse_08 = 2131231101;

  public static final int ic_group_collapse_09 = 2131231102;

  public static final int ic_group_collapse_10 = 2131231103;

  public static final int ic_group_collapse_11 = 2131231104;

  public static final int ic_group_collapse_12 = 2131231105;

  public static final int ic_group_collapse_13 = 2131231106;

  public static final int ic_group_collapse_14 = 2131231107;

  public static final int ic_group_collapse_15 = 2131231108;

  /**
   * The expand frames continue directly after collapse frame 15, so expand frame n is 2131231109 +
   * n, e.g. 2131231109 + 15 = 2131231124 at ic_group_expand_15.
   */
  public static final int ic_group_expand_00 = 2131231109;

  public static final int ic_group_expand_01 = 2131231110;

  public static final int ic_group_expand_02 = 2131231111;

  public static final int ic_group_expand_03 = 2131231112;

  public static final int ic_group_expand_04 = 2131231113;

  public static final int ic_group_expand_05 = 2131231114;

  public static final int ic_group_expand_06 = 2131231115;

  public static final int ic_group_expand_07 = 2131231116;

  public static final int ic_group_expand_08 = 2131231117;

  public static final int ic_group_expand_09 = 2131231118;

  public static final int ic_group_expand_10 = 2131231119;

  public static final int ic_group_expand_11 = 2131231120;

  public static final int ic_group_expand_12 = 2131231121;

  public static final int ic_group_expand_13 = 2131231122;

  public static final int ic_group_expand_14 = 2131231123;

  public static final int ic_group_expand_15 = 2131231124;

  /**
   * Six consecutive values, 2131231134 to 2131231139, for pause, play and stop, with dark before
   * light in each pair.
   */
  public static final int ic_media_pause_dark = 2131231134;

  public static final int ic_media_pause_light = 2131231135;

  public static final int ic_media_play_dark = 2131231136;

  public static final int ic_media_play_light = 2131231137;

  public static final int ic_media_stop_dark = 2131231138;

  public static final int ic_media_stop_light = 2131231139;

  /**
   * Connected frames 00 to 30 come as dark/light pairs, so frame n dark is 2131231143 + 2n and its
   * light twin is one more. Frame 15 dark is 2131231143 + 30 = 2131231173, and frame 30 light is
   * 2131231143 + 60 + 1 = 2131231204, the last of the 62 values.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231143;

  public static final int ic_mr_button_connected_00_light = 2131231144;

  public static final int ic_mr_button_connected_01_dark = 2131231145;

  public static final int ic_mr_button_connected_01_light = 2131231146;

  public static final int ic_mr_button_connected_02_dark = 2131231147;

  public static final int ic_mr_button_connected_02_light = 2131231148;

  public static final int ic_mr_button_connected_03_dark = 2131231149;

  public static final int ic_mr_button_connected_03_light = 2131231150;

  public static final int ic_mr_button_connected_04_dark = 2131231151;

  public static final int ic_mr_button_connected_04_light = 2131231152;

  public static final int ic_mr_button_connected_05_dark = 2131231153;

  public static final int ic_mr_button_connected_05_light = 2131231154;

  public static final int ic_mr_button_connected_06_dark = 2131231155;

  public static final int ic_mr_button_connected_06_light = 2131231156;

  public static final int ic_mr_button_connected_07_dark = 2131231157;

  public static final int ic_mr_button_connected_07_light = 2131231158;

  public static final int ic_mr_button_connected_08_dark = 2131231159;

  public static final int ic_mr_button_connected_08_light = 2131231160;

  public static final int ic_mr_button_connected_09_dark = 2131231161;

  public static final int ic_mr_button_connected_09_light = 2131231162;

  public static final int ic_mr_button_connected_10_dark = 2131231163;

  public static final int ic_mr_button_connected_10_light = 2131231164;

  public static final int ic_mr_button_connected_11_dark = 2131231165;

  public static final int ic_mr_button_connected_11_light = 2131231166;

  public static final int ic_mr_button_connected_12_dark = 2131231167;

  public static final int ic_mr_button_connected_12_light = 2131231168;

  public static final int ic_mr_button_connected_13_dark = 2131231169;

  public static final int ic_mr_button_connected_13_light = 2131231170;

  public static final int ic_mr_button_connected_14_dark = 2131231171;

  public static final int ic_mr_button_connected_14_light = 2131231172;

  /**
   * Midpoint of the connected run: 2131231143 + 2 × 15 = 2131231173.
   */
  public static final int ic_mr_button_connected_15_dark = 2131231173;

  public static final int ic_mr_button_connected_15_light = 2131231174;

  public static final int ic_mr_button_connected_16_dark = 2131231175;

  public static final int ic_mr_button_connected_16_light = 2131231176;

  public static final int ic_mr_button_connected_17_dark = 2131231177;

  public static final int ic_mr_button_connected_17_light = 2131231178;

  public static final int ic_mr_button_connected_18_dark = 2131231179;

  public static final int ic_mr_button_connected_18_light = 2131231180;

  public static final int ic_mr_button_connected_19_dark = 2131231181;

  public static final int ic_mr_button_connected_19_light = 2131231182;

  public static final int ic_mr_button_connected_20_dark = 2131231183;

  public static final int ic_mr_button_connected_20_light = 2131231184;

  public static final int ic_mr_button_connected_21_dark = 2131231185;

  public static final int ic_mr_button_connected_21_light = 2131231186;

  public static final int ic_mr_button_connected_22_dark = 2131231187;

  public static final int ic_mr_button_connected_22_light = 2131231188;

  public static final int ic_mr_button_connected_23_dark = 2131231189;

  public static final int ic_mr_button_connected_23_light = 2131231190;

  public static final int ic_mr_button_connected_24_dark = 2131231191;

  public static final int ic_mr_button_connected_24_light = 2131231192;

  public static final int ic_mr_button_connected_25_dark = 2131231193;

  public static final int ic_mr_button_connected_25_light = 2131231194;

  public static final int ic_mr_button_connected_26_dark = 2131231195;

  public static final int ic_mr_button_connected_26_light = 2131231196;

  public static final int ic_mr_button_connected_27_dark = 2131231197;

  public static final int ic_mr_button_connected_27_light = 2131231198;

  public static final int ic_mr_button_connected_28_dark = 2131231199;

  public static final int ic_mr_button_connected_28_light = 2131231200;

  public static final int ic_mr_button_connected_29_dark = 2131231201;

  public static final int ic_mr_button_connected_29_light = 2131231202;

  public static final int ic_mr_button_connected_30_dark = 2131231203;

  public static final int ic_mr_button_connected_30_light = 2131231204;

  /**
   * "connecting" sorts right after "connected", so this run starts at 2131231205 with no gap;
   * frame n dark is 2131231205 + 2n, and frame 30 light is 2131231205 + 60 + 1 = 2131231266.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231205;

  public static final int ic_mr_button_connecting_00_light = 2131231206;

  public static final int ic_mr_button_connecting_01_dark = 2131231207;

  public static final int ic_mr_button_connecting_01_light = 2131231208;

  public static final int ic_mr_button_connecting_02_dark = 2131231209;

  public static final int ic_mr_button_connecting_02_light = 2131231210;

  public static final int ic_mr_button_connecting_03_dark = 2131231211;

  public static final int ic_mr_button_connecting_03_light = 2131231212;

  public static final int ic_mr_button_connecting_04_dark = 2131231213;

  public static final int ic_mr_button_connecting_04_light = 2131231214;

  public static final int ic_mr_button_connecting_05_dark = 2131231215;

  public static final int ic_mr_button_connecting_05_light = 2131231216;

  public static final int ic_mr_button_connecting_06_dark = 2131231217;

  public static final int ic_mr_button_connecting_06_light = 2131231218;

  public static final int ic_mr_button_connecting_07_dark = 2131231219;

  public static final int ic_mr_button_connecting_07_light = 2131231220;

  public static final int ic_mr_button_connecting_08_dark = 2131231221;

  public static final int ic_mr_button_connecting_08_light = 2131231222;

  public static final int ic_mr_button_connecting_09_dark = 2131231223;

  public static final int ic_mr_button_connecting_09_light = 2131231224;

  public static final int ic_mr_button_connecting_10_dark = 2131231225;

  public static final int ic_mr_button_connecting_10_light = 2131231226;

  public static final int ic_mr_button_connecting_11_dark = 2131231227;

  public static final int ic_mr_button_connecting_11_light = 2131231228;

  public static final int ic_mr_button_connecting_12_dark = 2131231229;

  public static final int ic_mr_button_connecting_12_light = 2131231230;

  public static final int ic_mr_button_connecting_13_dark = 2131231231;

  public static final int ic_mr_button_connecting_13_light = 2131231232;

  public static final int ic_mr_button_connecting_14_dark = 2131231233;

  public static final int ic_mr_button_connecting_14_light = 2131231234;

  /**
   * Frame 15 of the connecting run: 2131231205 + 2 × 15 = 2131231235.
   */
  public static final int ic_mr_button_connecting_15_dark = 2131231235;

  public static final int ic_mr_button_connecting_15_light = 2131231236;

  public static final int ic_mr_button_connecting_16_dark = 2131231237;

  public static final int ic_mr_button_connecting_16_light = 2131231238;

  public static final int ic_mr_button_connecting_17_dark = 2131231239;

  public static final int ic_mr_button_connecting_17_light = 2131231240;

  public static final int ic_mr_button_connecting_18_dark = 2131231241;

  public static final int ic_mr_button_connecting_18_light = 2131231242;

  public static final int ic_mr_button_connecting_19_dark = 2131231243;

  public static final int ic_mr_button_connecting_19_light = 2131231244;

  public static final int ic_mr_button_connecting_20_dark = 2131231245;

  public static final int ic_mr_button_connecting_20_light = 2131231246;

  public static final int ic_mr_button_connecting_21_dark = 2131231247;

  public static final int ic_mr_button_connecting_21_light = 2131231248;

  public static final int ic_mr_button_connecting_22_dark = 2131231249;

  public static final int ic_mr_button_connecting_22_light = 2131231250;

  public static final int ic_mr_button_connecting_23_dark = 2131231251;

  public static final int ic_mr_button_connecting_23_light = 2131231252;

  public static final int ic_mr_button_connecting_24_dark = 2131231253;

  public static final int ic_mr_button_connecting_24_light = 2131231254;

  public static final int ic_mr_button_connecting_25_dark = 2131231255;

  public static final int ic_mr_button_connecting_25_light = 2131231256;

  public static final int ic_mr_button_connecting_26_dark = 2131231257;

  public static final int ic_mr_button_connecting_26_light = 2131231258;

  public static final int ic_mr_button_connecting_27_dark = 2131231259;

  public static final int ic_mr_button_connecting_27_light = 2131231260;

  public static final int ic_mr_button_connecting_28_dark = 2131231261;

  public static final int ic_mr_button_connecting_28_light = 2131231262;

  public static final int ic_mr_button_connecting_29_dark = 2131231263;

  public static final int ic_mr_button_connecting_29_light = 2131231264;

  public static final int ic_mr_button_connecting_30_dark = 2131231265;

  public static final int ic_mr_button_connecting_30_light = 2131231266;

  /**
   * The disabled, disconnected and grey fields run on from 2131231267 to 2131231271, directly
   * after connecting frame 30.
   */
  public static final int ic_mr_button_disabled_dark = 2131231267;

  public static final int ic_mr_button_disabled_light = 2131231268;

  public static final int ic_mr_button_disconnected_dark = 2131231269;

  public static final int ic_mr_button_disconnected_light = 2131231270;

  public static final int ic_mr_button_grey = 2131231271;

  /**
   * Jumps to 2131231303, and the following ic_vol_mute takes 2131231305, so 2131231304 belongs to
   * no field here.
   */
  public static final int ic_unchecked_checkbox = 2131231303;

  public static final int ic_vol_mute = 2131231305;

  /**
   * Name order decides placement even within a pair: speaker_dark (2131231306) is followed by
   * speaker_group_dark (2131231307) and speaker_group_light (2131231308) before speaker_light
   * (2131231309), because "speaker_d" and "speaker_g" sort before "speaker_l".
   */
  public static final int ic_vol_type_speaker_dark = 2131231306;

  public static final int ic_vol_type_speaker_group_dark = 2131231307;

  public static final int ic_vol_type_speaker_group_light = 2131231308;

  public static final int ic_vol_type_speaker_light = 2131231309;

  public static final int ic_vol_type_tv_dark = 2131231310;

  public static final int ic_vol_type_tv_light = 2131231311;

  public static final int ic_vol_unmute = 2131231312;

  /**
   * The mr_ fields form one unbroken run of 28 values from 2131231342 to
   * mr_vol_type_audiotrack_light at 2131231369, counting the four blank finals whose numbers are
   * set in the static block.
   */
  public static final int mr_button_connected_dark = 2131231342;

  public static final int mr_button_connected_light = 2131231343;

  public static final int mr_button_connecting_dark = 2131231344;

  public static final int mr_button_connecting_light = 2131231345;

  public static final int mr_button_dark = 2131231346;

  public static final int mr_button_dark_static = 2131231347;

  public static final int mr_button_light = 2131231348;

  public static final int mr_button_light_static = 2131231349;

  /**
   * Blank final with no initializer, so it has no number until the static block runs. Unlike the
   * constant fields, it is not a constant variable: other classes read it from the field at run
   * time instead of having it copied in, reading it first initializes this class, and it cannot be
   * used as a case label in a switch.
   */
  public static final int mr_cast_checkbox;

  public static final int mr_cast_group_seekbar_track = 2131231351;

  /**
   * Also a blank final; its number, 2131231352, fills the gap between mr_cast_group_seekbar_track
   * (2131231351) and mr_cast_route_seekbar_track (2131231353).
   */
  public static final int mr_cast_mute_button;

  public static final int mr_cast_route_seekbar_track = 2131231353;

  public static final int mr_cast_stop = 2131231354;

  public static final int mr_cast_thumb = 2131231355;

  public static final int mr_dialog_close_dark = 2131231356;

  public static final int mr_dialog_close_light = 2131231357;

  public static final int mr_dialog_material_background_dark = 2131231358;

  public static final int mr_dialog_material_background_light = 2131231359;

  /**
   * This field and mr_group_expand get 2131231360 and 2131231361 in the static block, which keeps
   * the run consecutive between 2131231359 above and 2131231362 below.
   */
  public static final int mr_group_collapse;

  public static final int mr_group_expand;

  public static final int mr_media_pause_dark = 2131231362;

  public static final int mr_media_pause_light = 2131231363;

  public static final int mr_media_play_dark = 2131231364;

  public static final int mr_media_play_light = 2131231365;

  public static final int mr_media_stop_dark = 2131231366;

  public static final int mr_media_stop_light = 2131231367;

  public static final int mr_vol_type_audiotrack_dark = 2131231368;

  public static final int mr_vol_type_audiotrack_light = 2131231369;

  /**
   * Twelve consecutive values, 2131231387 to 2131231398, cover the notification fields;
   * notify_panel_notification_icon_bg comes last because "notify" sorts after "notification".
   */
  public static final int notification_action_background = 2131231387;

  public static final int notification_bg = 2131231388;

  public static final int notification_bg_low = 2131231389;

  public static final int notification_bg_low_normal = 2131231390;

  public static final int notification_bg_low_pressed = 2131231391;

  public static final int notification_bg_normal = 2131231392;

  public static final int notification_bg_normal_pressed = 2131231393;

  public static final int notification_icon_background = 2131231394;

  public static final int notification_template_icon_bg = 2131231395;

  public static final int notification_template_icon_low_bg = 2131231396;

  public static final int notification_tile_bg = 2131231397;

  public static final int notify_panel_notification_icon_bg = 2131231398;

  /**
   * After a jump from 2131231398, the two tooltip fields take the highest values in the class,
   * 2131231472 and 2131231473.
   */
  public static final int tooltip_frame_dark = 2131231472;

  public static final int tooltip_frame_light = 2131231473;

  static {
    // Each blank final must be assigned exactly once before the static initializer finishes, so
    // dropping or repeating any of these four assignments stops the class from compiling. This
    // value, 2131231350, sits between mr_button_light_static (2131231349) and
    // mr_cast_group_seekbar_track (2131231351).
    mr_cast_checkbox = 2131231350;
    mr_cast_mute_button = 2131231352;
    // The collapse and expand values are one apart and both fall between
    // mr_dialog_material_background_light (2131231359) and mr_media_pause_dark (2131231362).
    mr_group_collapse = 2131231360;
    mr_group_expand = 2131231361;
  }
}
