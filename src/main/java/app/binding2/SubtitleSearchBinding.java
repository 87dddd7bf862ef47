/*
 * Abstract binding for the subtitle search layout: action, search and filter buttons, a query
 * field, a language MaterialSpinner, a divider view and a result RecyclerView, plus a nullable
 * SubtitleSearchViewModel variable. A subclass maps the views and passes them to this constructor.
 * It also implements setViewModel to store the model and schedule a rebind.
 */
package app.binding2;

public abstract class SubtitleSearchBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView actionButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView searchButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText queryField;
    @androidx.annotation.NonNull
    public final com.jaredrummler.materialspinner.MaterialSpinner languageSpinner;
    @androidx.annotation.NonNull
    public final android.view.View lineView;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;
    @androidx.annotation.NonNull
    public final android.widget.TextView filterButton;
    // variables
    @androidx.annotation.Nullable
    public com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel viewModel;

    public SubtitleSearchBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.ImageView actionButton
            , android.widget.TextView searchButton
            , android.widget.TextView filterButton
            , androidx.appcompat.widget.AppCompatEditText queryField
            , android.view.View lineView
            , android.widget.ProgressBar loading
            , androidx.recyclerview.widget.RecyclerView resultList
            , com.jaredrummler.materialspinner.MaterialSpinner languageSpinner
            , android.widget.TextView titleView
    ) {
        // The parameter order differs from the field order, so a subclass must pass each view in
        // the exact position shown here; swapping two same-typed arguments, such as searchButton
        // and filterButton, still compiles but wires the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.searchButton = searchButton;
        this.filterButton = filterButton;
        this.queryField = queryField;
        this.lineView = lineView;
        this.resultList = resultList;
        this.languageSpinner = languageSpinner;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel ViewModel);
}
