/*
 * Abstract binding for the torrent buffering screen that holds view references passed in by a
 * subclass constructor, plus a view model slot. A concrete subclass maps the inflated layout into
 * an array, passes the chosen entries here, and implements setViewModel to store the model and
 * schedule a rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.gallavo.ad.nativead.googletemplates.TemplateView;
import com.gallavo.torrentplayer.player.torrent.buffering.viewmodel.TorrentBufferingViewModel;

public abstract class BufferingBaseBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final TextView downloadingText;
    public final Guideline guidelineTop;
    public final RoundCornerProgressBar roundProgressBar;
    public final ProgressBar progressBar;
    public final TemplateView nativeAdView;
    public final TextView titleText;
    /**
     * Not final: the subclass's setViewModel writes it, and executeBindings and click handling
     * read it, so it is null until a model is set.
     */
    public TorrentBufferingViewModel viewModel;

    public abstract void setViewModel(TorrentBufferingViewModel torrentBufferingViewModel);

    public BufferingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guidelineLeft, Guideline guidelineRight, Guideline guidelineTop2, ImageView backgroundImage2, LinearLayout layoutInfo, ProgressBar progressBar2, TemplateView nativeAdView2, RoundCornerProgressBar roundProgressBar2, TextView downloadingText2, TextView titleText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineTop = guidelineTop2;
        this.backgroundImage = backgroundImage2;
        this.progressBar = progressBar2;
        this.nativeAdView = nativeAdView2;
        this.roundProgressBar = roundProgressBar2;
        this.downloadingText = downloadingText2;
        this.titleText = titleText2;
    }
}
