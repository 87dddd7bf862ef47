/*
 * Abstract binding for the general settings screen. It keeps the settings view model and exposes
 * the container, the concurrency MaterialSpinner and the toolbar to callers. The subclass supplies
 * the views to the constructor and implements setViewModel, and getViewModel reads that value
 * back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.gallavo.torrentplayer.dashboard.common.view.ToolbarView;
import com.gallavo.torrentplayer.dashboard.setting.general.viewmodel.SettingGeneralViewModel;

public abstract class SettingGeneralBinding extends ViewDataBinding {
	public SettingGeneralViewModel mViewModel;
	public final LinearLayout container;
	public final MaterialSpinner concurrentSpinner;
	public final ToolbarView toolbar;

    public abstract void setViewModel(SettingGeneralViewModel ViewModel);

    /**
     * Returns whatever mViewModel holds, which is null until a view model is assigned.
     */
    public SettingGeneralViewModel getViewModel() {
        return mViewModel;
    }

    public SettingGeneralBinding(Object bindingComponent, View root, int localFieldCount
    , LinearLayout container
    , MaterialSpinner concurrentSpinner
    , TextView concurrentText
    , TextView concurrentGuideText
    , ToolbarView toolbar
    ) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.concurrentSpinner = concurrentSpinner;
    this.toolbar = toolbar;
    }

}
