/*
 * Abstract binding for a list row with an icon, an action icon, a title and a subtitle. It also
 * has four public variable fields: a count, a DashboardListener, a VideoViewData item and a
 * TorrentItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dashboard.items.VideoViewData;
import app.dashboard.home2.DashboardListener;
import app.binding.TorrentItem;

public abstract class ItemBinding extends ViewDataBinding {
    public Integer count;
    public DashboardListener clickListener;
    public VideoViewData item;
    public TorrentItem listener;

    /**
     * The two image views and two text views are stored in argument order as icon, action icon,
     * title and subtitle.
     */
    public ItemBinding(Object object, View view, int i, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(object, view, i);
        this.iconView = imageView;
        this.actionIcon = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public final ImageView iconView;
    public final ImageView actionIcon;
    public final TextView titleView;
    public final TextView subtitleView;

}
