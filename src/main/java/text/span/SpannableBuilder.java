package text.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpannableBuilder extends SpannableStringBuilder {

    public int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpannableBuilder() {
        super("");
    }

    @Override
    public SpannableBuilder append(final CharSequence text) {
        super.append(text);

        return this;
    }

    /**
     * Appends the specified text with the span attached to it
     */
    public SpannableBuilder appendSpan(CharSequence text, Object what) {
        append(text);
        // The span covers exactly the text just appended. For example, 5 existing chars plus "abc"
        // gives start 8 - 3 = 5 and end 8.
        setSpanAt(what, length() - text.length(), length());

        return this;
    }

    /**
     * Apply the span at the given position
     */
    public final void setSpanAt(Object text, int start, int end) {
        setSpan(text, start, end, spanFlags);
    }

}
