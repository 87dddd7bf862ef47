/*
 * Holds int identifiers as static final fields in name order with strictly rising values. Five of
 * them are blank finals set in the static block.
 */
package app.res;

public final class IntegerIds {
  /**
   * Constant variable: its value is copied into classes compiled against it.
   */
  public static final int abc_config_activityDefaultDur = 2131427328;

  public static final int abc_config_activityShortDur = 2131427329;

  public static final int cancel_button_image_alpha = 2131427333;

  public static final int config_tooltipAnimTime = 2131427336;

  /**
   * Not a constant variable, so it cannot serve as a switch case label.
   */
  public static final int mr_cast_volume_slider_layout_animation_duration_ms;

  public static final int mr_controller_volume_group_list_animation_duration_ms;

  public static final int mr_controller_volume_group_list_fade_in_duration_ms;

  public static final int mr_controller_volume_group_list_fade_out_duration_ms;

  public static final int mr_update_routes_delay_ms;

  public static final int status_bar_notification_info_maxnum = 2131427389;

  static {
    // The five static values are consecutive, 2131427370 to 2131427374.
    mr_cast_volume_slider_layout_animation_duration_ms = 2131427370;
    mr_controller_volume_group_list_animation_duration_ms = 2131427371;
    mr_controller_volume_group_list_fade_in_duration_ms = 2131427372;
    mr_controller_volume_group_list_fade_out_duration_ms = 2131427373;
    mr_update_routes_delay_ms = 2131427374;
  }
}
