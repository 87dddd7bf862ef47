/*
 * Index constants and integer arrays for four custom attribute groups. Each array lists the
 * entries of one group, and each constant is a position in its own group's array. A constant only
 * makes sense paired with the array of the same prefix.
 */
package app.dashboard.di2;

public final class StyleableAttributes {
    /**
     * The IndicatorSeekBar indexes run from 0 to 37, one for each entry of the 38-element
     * IndicatorSeekBar array, in alphabetical order of the suffix. For example, isb_max is 6 and
     * so selects the seventh entry.
     */
    public static final int IndicatorSeekBar_isb_clear_default_padding = 0;
    public static final int IndicatorSeekBar_isb_indicator_color = 1;
    public static final int IndicatorSeekBar_isb_indicator_content_layout = 2;
    public static final int IndicatorSeekBar_isb_indicator_text_color = 3;
    public static final int IndicatorSeekBar_isb_indicator_text_size = 4;
    public static final int IndicatorSeekBar_isb_indicator_top_content_layout = 5;
    public static final int IndicatorSeekBar_isb_max = 6;
    public static final int IndicatorSeekBar_isb_min = 7;
    public static final int IndicatorSeekBar_isb_only_thumb_draggable = 8;
    public static final int IndicatorSeekBar_isb_progress = 9;
    public static final int IndicatorSeekBar_isb_progress_value_float = 10;
    public static final int IndicatorSeekBar_isb_r2l = 11;
    public static final int IndicatorSeekBar_isb_seek_smoothly = 12;
    public static final int IndicatorSeekBar_isb_show_indicator = 13;
    public static final int IndicatorSeekBar_isb_show_thumb_text = 14;
    public static final int IndicatorSeekBar_isb_show_tick_marks_type = 15;
    public static final int IndicatorSeekBar_isb_show_tick_texts = 16;
    public static final int IndicatorSeekBar_isb_thumb_adjust_auto = 17;
    public static final int IndicatorSeekBar_isb_thumb_color = 18;
    public static final int IndicatorSeekBar_isb_thumb_drawable = 19;
    public static final int IndicatorSeekBar_isb_thumb_size = 20;
    public static final int IndicatorSeekBar_isb_thumb_text_color = 21;
    public static final int IndicatorSeekBar_isb_tick_marks_color = 22;
    public static final int IndicatorSeekBar_isb_tick_marks_drawable = 23;
    public static final int IndicatorSeekBar_isb_tick_marks_ends_hide = 24;
    public static final int IndicatorSeekBar_isb_tick_marks_size = 25;
    public static final int IndicatorSeekBar_isb_tick_marks_swept_hide = 26;
    public static final int IndicatorSeekBar_isb_tick_texts_array = 27;
    public static final int IndicatorSeekBar_isb_tick_texts_color = 28;
    public static final int IndicatorSeekBar_isb_tick_texts_size = 29;
    public static final int IndicatorSeekBar_isb_tick_texts_typeface = 30;
    public static final int IndicatorSeekBar_isb_ticks_count = 31;
    public static final int IndicatorSeekBar_isb_track_background_color = 32;
    public static final int IndicatorSeekBar_isb_track_background_size = 33;
    public static final int IndicatorSeekBar_isb_track_progress_color = 34;
    public static final int IndicatorSeekBar_isb_track_progress_size = 35;
    public static final int IndicatorSeekBar_isb_track_rounded_corners = 36;
    public static final int IndicatorSeekBar_isb_user_seekable = 37;
    /**
     * The OtpEditText indexes 0 to 6 match the seven entries of the OtpEditText array.
     */
    public static final int OtpEditText_oev_box_style = 0;
    public static final int OtpEditText_oev_length = 1;
    public static final int OtpEditText_oev_mask_character = 2;
    public static final int OtpEditText_oev_mask_input = 3;
    public static final int OtpEditText_oev_primary_color = 4;
    public static final int OtpEditText_oev_secondary_color = 5;
    public static final int OtpEditText_oev_text_color = 6;
    /**
     * ToolbarView and TopbarView each have one entry, so their only index is 0.
     */
    public static final int ToolbarView_title = 0;
    public static final int TopbarView_cases = 0;

    /**
     * Entry order must stay aligned with the index constants above. Reordering either side makes
     * every constant read a different entry.
     */
    public static final int[] IndicatorSeekBar = {2114125825, 2114125826, 2114125827, 2114125828, 2114125829,
            2114125830, 2114125831, 2114125832, 2114125833, 2114125834, 2114125835, 2114125836, 2114125837, 2114125838,
            2114125839, 2114125840, 2114125841, 2114125842, 2114125843, 2114125844, 2114125845, 2114125846, 2114125847,
            2114125848, 2114125849, 2114125850, 2114125851, 2114125852, 2114125853, 2114125854, 2114125855, 2114125856,
            2114125857, 2114125858, 2114125859, 2114125860, 2114125861, 2114125862};
    public static final int[] OtpEditText = {2114125863, 2114125864, 2114125865, 2114125866, 2114125867, 2114125868,
            2114125869};
    /**
     * Single-entry arrays for ToolbarView and TopbarView, each read at index 0.
     */
    public static final int[] ToolbarView = {2114125870};
    public static final int[] TopbarView = {2114125824};
}
