/*
 * Data-binding adapters that let layouts set a progress bar's drawable by theme, a seek bar's
 * progress and a spinner's selection. They also set a hint with two green words and a fragment
 * container's bottom padding. Each maps layout attributes to a setter on the view.
 */
@file:JvmName("ViewBindingAdapters")

package app.dashboard

import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentContainerView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.gallavo.torrentplayer.core.utils.extensions.setPadding
import com.warkiz.widget.IndicatorSeekBar
import dashboard.bindings.getColorCompat
import text.span.SpannableBuilder

@BindingAdapter("isAmoled", "amoledBgRes", "darkBgRes")
fun ProgressBar.progressDrawable(
    isAmoled: Boolean,
    amoledBgRes: Drawable?,
    darkBgRes: Drawable?
) {
    // When isAmoled is false, the dark drawable is used; either drawable may be null.
    setProgressDrawable(
        if (!isAmoled) darkBgRes else amoledBgRes
    )
}

@BindingAdapter("seekBarProgress")
fun IndicatorSeekBar.setSeekProgress(progress: Int) {
    setProgress(progress)
}

@BindingAdapter("spinnerBindValue")
fun MaterialSpinner.bindSpinnerValue(index: Int) {
    setSelectedIndex(index)
}

@BindingAdapter("preStreamingHint")
fun TextView.setStreamingHint(hint: String) {
    val green = context.getColorCompat(
        com.gallavo.torrentplayer.R.color.color_green
    )
    SpannableBuilder()
        .append("You can ")
        .appendSpan("streaming", ForegroundColorSpan(green))
        .append(" & ")
        .appendSpan("downloading", ForegroundColorSpan(green))
        .append(" with")
        .also { text = it }
}

@BindingAdapter("applyPadding")
fun FragmentContainerView.applyBottomPadding(value: Boolean) {
    // True gives a bottom padding of 110 and false gives 55; the value is passed as is to
    // setPadding.
    setPadding(bottom = if (value) 110 else 55)
}
