/*
 * Builds a toolbar whose look comes from a data-bound layout, driven by three inputs: a type read
 * from XML attributes or set through applyType, a listener bound as the layout's view model, and a
 * flag that shows or hides search. The init block inflates the binding and applies the type before
 * the click handlers are wired, so every setter and handler finds the binding ready. The back
 * button opens a popup menu whose sections depend on the current type. The search and more buttons
 * notify the view model first and change search visibility afterwards. Setters that return the
 * view can be chained.
 */
package com.gallavo.torrentplayer.dashboard.common.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.callbacks.PlayerListener
import app.databinding.TopbarBinding
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.gallavo.torrentplayer.core.utils.extensions.setOnClick
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.google.android.gms.cast.framework.CastButtonFactory
import java.io.File

class TopbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced by a newly built menu on every back-button click.
     */
    private var popupMenu: MaterialPopupMenu? = null
    private lateinit var binding: TopbarBinding
    /**
     * Read when the menu is built, so the menu reflects the type at click time.
     */
    var currentType: TopbarType? = null
    var attrs: AttributeSet? = null

    init {
        binding = TopbarBinding.inflate(LayoutInflater.from(context), this, true)
        this.attrs = attrs

        context.obtainStyledAttributes(attrs, R.styleable.TopbarView).apply {
            // The first attribute of the styleable, defaulting to 0, selects the first enum
            // constant; a stored value past the end of values() throws during inflation.
            val type = getInt(0, 0)
            applyType(TopbarType.values()[type])
            // Releases the typed array once the type has been read; it must not be used after
            // this.
            recycle()
        }

        onViewBinding()
    }

    fun setFileName(playingName: String): TopbarView {
        // Keeps only the last path segment, so "/movies/a.mp4" shows as "a.mp4".
        binding.titleText.text = File(playingName).name
        return this
    }

    fun setSelectedCount(passingItem: Int, totalItem: Int): TopbarView {
        // Fills the string's two placeholders, so 2 and 5 are shown as the resource formats them.
        binding.subtitleText.text =
            context.getString(R.string.home_selected_files, passingItem, totalItem)
        return this
    }

    fun applyType(type: TopbarType): TopbarView {
        currentType = type
        // The setter, not the binding's public field, so that the bar is bound again.
        binding.setTopbarType(type)
        return this
    }

    var listener: PlayerListener? = null
        set(value) {
            field = value
            binding.setViewModel(value)
        }

    fun setDisplayViewType(type: DisplayType) {
        // Search is shown only for the GRID display; every other type hides it.
        binding.setShowSearch(type == DisplayType.GRID)
    }

    private fun onViewBinding() {
        binding.let { self ->
            CastButtonFactory.setUpMediaRouteButton(context.applicationContext, self.castButton)
            self.searchButton.setOnClickListener { onExpandClick(self, this, it) }
            self.moreButton.setOnClickListener { onCollapseClick(self, this, it) }
            self.backButton.setOnClick(block = { onClickPopupMenu(it) })
        }
    }

    private fun onClickPopupMenu(view: View) {
        popupMenu = com.github.zawadz88.materialpopupmenu.popupMenu {
            style = R.style.Widget_MPM_Menu_Dark_CustomBackground
            section {
                item {
                    label = context.getString(R.string.refresh)
                    icon = R.drawable.ic_refresh
                    callback = {
                        listener?.onRefreshClick()
                    }
                }
            }
            section {
                item {
                    label = context.getString(R.string.sort_by)
                    icon = R.drawable.ic_sort
                    callback = {
                        listener?.onSortClick()
                    }
                }
            }
            // Refresh and sort are always present; new folder appears only for HOME or
            // HOME_FOLDER, and move to safebox only for HOME_SELECTED, so a null type gets just
            // the first two.
            if (currentType == TopbarType.HOME || currentType == TopbarType.HOME_FOLDER) {
                section {
                    item {
                        label = context.getString(R.string.new_folder)
                        icon = R.drawable.ic_folder_plus
                        callback = {
                            listener?.onNewFolderClick()
                        }
                    }
                }
            }
            if (currentType == TopbarType.HOME_SELECTED) {
                section {
                    item {
                        label = context.getString(R.string.home_move_to_safebox)
                        icon = R.drawable.ic_box
                        callback = {
                            listener?.onMoveToSafeBoxClick()
                        }
                    }
                }
            }
        }.apply { show(context, view) }
    }

    private fun onCollapseClick(
        self: TopbarBinding,
        topbarView: TopbarView,
        view: View
    ) {
        // If no listener has been set, the view model is null and only the delayed visibility
        // change runs.
        self.viewModel?.onLayoutToggleClick()
        // Posted to the main looper 200 ms later, so the visibility change comes after the view
        // model has handled the click.
        Handler(Looper.getMainLooper()).postDelayed({
            topbarView.binding.setShowSearch(false)
        }, 200)
    }

    private fun onExpandClick(
        self: TopbarBinding,
        topbarView: TopbarView,
        view: View
    ) {
        // Mirrors onCollapseClick but calls onGridClick and shows search after the same 200 ms
        // delay.
        self.viewModel?.onGridClick()
        Handler(Looper.getMainLooper()).postDelayed({
            topbarView.binding.setShowSearch(true)
        }, 200)
    }
}
