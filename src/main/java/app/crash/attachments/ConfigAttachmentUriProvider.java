/*
 * Turns the configured attachment URI strings into Uri objects for a crash report, in the order
 * they are configured.
 */
package app.crash.attachments;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.acra.config.CoreConfiguration;

public class ConfigAttachmentUriProvider implements AttachmentUriProvider{
    @Override
    public List<Uri> getAttachmentUris(Context context, CoreConfiguration config) {
        ArrayList<Uri> appAttachments = new ArrayList<Uri>();
        // If parsing an entry throws, the entry is logged with its text and skipped, so one bad
        // string does not drop the others.
        for (String uri : config.attachmentUris()) {
            try {
                appAttachments.add(Uri.parse(uri));
            } catch (Exception exception) {
                ACRA.log.w(ACRA.LOG_TAG, "Failed to parse Uri " + uri, exception);
            }

        }
        return appAttachments;
    }
}
