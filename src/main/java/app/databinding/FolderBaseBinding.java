/*
 * Abstract data binding base for a folder row. It keeps final references to the row's two image
 * views and five text views, and exposes three plain variables, position, folderInfo and
 * itemState, which subclasses or callers assign directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cards.CardCallback;
import dashboard.items.FileViewData;

public abstract class FolderBaseBinding extends ViewDataBinding {
    // variables
    public CardCallback itemState;
    public Integer position;
    public FileViewData folderInfo;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final TextView extraView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView sizeView;

    /**
     * Views arrive in parameter order, not field order, so a subclass must pass them exactly as
     * listed. The three variables stay null until something assigns them.
     */
    public FolderBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , ImageView thumbnailView
        , TextView extraView
        , TextView countView
        , TextView infoView
        , TextView nameView, TextView sizeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.extraView = extraView;
        this.countView = countView;
        this.infoView = infoView;
        this.nameView = nameView;
        this.sizeView = sizeView;
    }
}
