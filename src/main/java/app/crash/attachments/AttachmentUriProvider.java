package app.crash.attachments;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import org.acra.config.CoreConfiguration;

/**
 * DataProvider for optional attachment Uris.
 */
public interface AttachmentUriProvider {

    /**
     * @return A list of Uris to attachments to the report.
     */
    List<Uri> getAttachmentUris(Context context, CoreConfiguration config);
}
