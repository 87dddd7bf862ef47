/*
 * Abstract binding for a video options sheet with eight clickable option rows and the view model
 * they act on. Each row is a LinearLayout field assigned once in the constructor. The subclass
 * attaches the rows' click listeners and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.video.option.viewmodel.VideoOptionViewModel;

public abstract class VideoOptionBinding extends ViewDataBinding {
	public VideoOptionViewModel mViewModel;
	public final LinearLayout optionRow8;
	public final LinearLayout optionRow2;
	public final LinearLayout optionRow1;
	public final LinearLayout optionRow6;
	public final LinearLayout optionRow7;
	public final LinearLayout optionRow4;
	public final LinearLayout optionRow5;
	public final LinearLayout optionRow3;

    public abstract void setViewModel(VideoOptionViewModel ViewModel);

    /**
     * Rows arrive in the order 8, 2, 1, 6, 7, 4, 5, 3, matching the field order rather than the
     * row numbers.
     */
    public VideoOptionBinding(Object bindingComponent, View root, int localFieldCount
    , LinearLayout optionRow8
    , LinearLayout optionRow2
    , LinearLayout optionRow1
    , LinearLayout optionRow6
    , LinearLayout optionRow7
    , LinearLayout optionRow4
    , LinearLayout optionRow5
    , LinearLayout optionRow3
    ) {
    super(bindingComponent, root, localFieldCount);
    this.optionRow8 = optionRow8;
    this.optionRow2 = optionRow2;
    this.optionRow1 = optionRow1;
    this.optionRow6 = optionRow6;
    this.optionRow7 = optionRow7;
    this.optionRow4 = optionRow4;
    this.optionRow5 = optionRow5;
    this.optionRow3 = optionRow3;
    }

}
