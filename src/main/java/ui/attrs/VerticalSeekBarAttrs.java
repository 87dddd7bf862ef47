package ui.attrs;

/**
 * Styleable attribute ids of VerticalSeekBar and the index of its rotation attribute.
 */
public final class VerticalSeekBarAttrs {
  /**
   * Index into the VerticalSeekBar array of the rotation attribute; it must match the position of
   * that id in the array.
   */
  public static final int VerticalSeekBar_seekBarRotation = 0;
  public static final int[] VerticalSeekBar = { 2097348657 };
}
