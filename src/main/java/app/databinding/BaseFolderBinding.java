/*
 * Abstract data-binding base for a pinned-folder row: it keeps the bound folder, its list position
 * and the click handler as public fields, and holds the title TextView that a concrete binding
 * hands to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.home2.DashboardListener;
import dashboard.items.PinnedFolderViewData;

public abstract class BaseFolderBinding extends ViewDataBinding {
    public PinnedFolderViewData folder;
    public Integer position;
    public DashboardListener handler;

    public final TextView titleText;

    public BaseFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView folderIcon,
                                 TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
    }
}
