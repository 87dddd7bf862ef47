/*
 * Gives Kotlin code one place to read the style resource ids used for dialog and bottom-sheet
 * windows. Each value is the plain Int from R.style, read when Styles is first accessed.
 */
package app.resources

import com.gallavo.torrentplayer.dashboard.R

/**
 * Style resources the binding dialog and bottom-sheet bases apply to their windows.
 */
object Styles {
    /** Window enter/exit animations of the full-screen dialogs. */
    val FragmentAnimation = R.style.FragmentAnimation
    val AppTheme_FullScreenDialog = R.style.AppTheme_FullScreenDialog
    val AppTheme_FullScreenHideStatusBarDialog = R.style.AppTheme_FullScreenHideStatusBarDialog
    val AppTheme_FullScreenTransparentStatusBarDialog = R.style.AppTheme_FullScreenTransparentStatusBarDialog
    val TransparentBottomSheetDialogTheme = R.style.TransparentBottomSheetDialogTheme
    val BottomSheetDialogTheme_500dp = R.style.BottomSheetDialogTheme_500dp
    val AppBottomSheetDialogTheme = R.style.AppBottomSheetDialogTheme
}
