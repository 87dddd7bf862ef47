/*
 * Binding helpers that put a formatted timestamp or file size into a TextView.
 */
package app.torrent.filetree;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import app.resources.StringResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewBindingAdapters {

    public static void setDate(TextView view, long date) {
        DateFormat df = SimpleDateFormat.getDateTimeInstance();
        // The long is read as milliseconds since the epoch and shown in the default locale's
        // date-time style.
        String text = df.format(new Date(date));
        view.setText(text);
    }

    public static void setFileSize(TextView view, long size, String format) {
        String text;
        Context context = view.getContext();
        // A negative size shows the not-available string instead. A non-null format then wraps
        // either text, e.g. "Size: %s" gives "Size: " followed by the text.
        if (size >= 0) {
            text = Formatter.formatFileSize(context, size);
        } else {
            text = context.getString(StringResources.not_available);
        }
        if (format != null) {
            text = String.format(format, text);
        }
        view.setText(text);
    }
}
