/*
 * Maps animation names to int ids as public static final fields; the class has no methods and no
 * instance state. Thirty-two fields carry their value in the declaration, so they are compile-time
 * constants that javac copies into each class that reads them, and a changed value reaches those
 * readers only after they are recompiled. The five anim_ fields are blank finals filled in the
 * static block, so reading one first initializes AnimRes, and none of them can serve as a switch
 * case label.
 */
package app.storage;

/**
 * Animations used in storage management
 */
public final class AnimRes {
   /**
    * These five are declared without values, and Java requires each to be assigned exactly once in
    * the static block; the compiler rejects a missing assignment or a second one.
    */
   public static final int anim_address_bar;
   public static final int anim_close_folder_view;
   public static final int anim_multiple_button;
   public static final int anim_multiple_button_end;
   public static final int anim_new_folder_view;
   /**
    * Values rise by one from 2130771968 to abc_tooltip_exit at 2130771979, then jump to 2130771985
    * because the five static-block ids take 2130771980 to 2130771984.
    */
   public static final int  abc_fade_in = 2130771968;
   public static final int  abc_fade_out = 2130771969;
   public static final int  abc_grow_fade_in_from_bottom = 2130771970;
   public static final int  abc_popup_enter = 2130771971;
   public static final int  abc_popup_exit = 2130771972;
   public static final int  abc_shrink_fade_out_from_bottom = 2130771973;
   public static final int  abc_slide_in_bottom = 2130771974;
   public static final int  abc_slide_in_top = 2130771975;
   public static final int  abc_slide_out_bottom = 2130771976;
   public static final int  abc_slide_out_top = 2130771977;
   public static final int  abc_tooltip_enter = 2130771978;
   public static final int  abc_tooltip_exit = 2130771979;
   public static final int  btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
   public static final int  btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
   public static final int  btn_checkbox_to_checked_icon_null_animation = 2130771987;
   public static final int  btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
   public static final int  btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
   public static final int  btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
   public static final int  btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
   public static final int  btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
   public static final int  btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
   public static final int  btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
   public static final int  btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
   public static final int  btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
   /**
    * The run skips 2130771997 after btn_radio_to_on_mtrl_ring_outer_path_animation at 2130771996,
    * so neighbouring ids here are not always one apart.
    */
   public static final int  design_bottom_sheet_slide_in = 2130771998;
   public static final int  design_bottom_sheet_slide_out = 2130771999;
   public static final int  design_snackbar_in = 2130772000;
   public static final int  design_snackbar_out = 2130772001;
   public static final int  fragment_fast_out_extra_slow_in = 2130772009;
   public static final int  mtrl_bottom_sheet_slide_in = 2130772010;
   public static final int  mtrl_bottom_sheet_slide_out = 2130772011;
   public static final int  mtrl_card_lowers_interpolator = 2130772012;

   static {
      // Assigned in declaration order, one apart: anim_address_bar gets 2130771980 and
      // anim_new_folder_view gets 2130771984, the value just below
      // btn_checkbox_to_checked_box_inner_merged_animation.
      anim_address_bar = 2130771980;
      anim_close_folder_view = 2130771981;
      anim_multiple_button = 2130771982;
      anim_multiple_button_end = 2130771983;
      anim_new_folder_view = 2130771984;
   }
}
