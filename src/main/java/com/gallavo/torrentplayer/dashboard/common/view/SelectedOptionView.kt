/*
 * Shows the action bar for selected files, where assigning files sets every action's enabled or
 * visible state in a fixed order. The order matters because later setters hide layouts that
 * earlier ones showed, and setPin reads the flag setUnpin has just stored. Two checked favourite
 * videos, for example, end with only unFavorite showing among the pin, unpin, favourite and
 * unFavorite layouts.
 */
package com.gallavo.torrentplayer.dashboard.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dashboard.bindings.isROrLater
import app.callbacks.MenuActions
import com.gallavo.torrentplayer.core.utils.extensions.gone
import com.gallavo.torrentplayer.core.utils.extensions.visible
import com.gallavo.torrentplayer.core.utils.extensions.visibleIf
import app.databinding.SelectedOptionBinding
import dashboard.items.FileViewData
import dashboard.items.anyChecked

class SelectedOptionView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the last value given to setUnpin; setPin's condition reads it through isUnpinned.
     */
    private var unpinned = false

    lateinit var binding: SelectedOptionBinding

    /**
     * True shows favourite and hides pin, unpin and unFavorite; false only hides favourite.
     */
    fun setFavourite(value: Boolean) {
        binding.favouriteLayout.apply {
            visibleIf(value)
            if (value) {
                binding.unpinLayout.gone()
                binding.pinLayout.gone()
                binding.unFavoriteLayout.gone()
            }
        }
    }

    /**
     * Also forces pinLayout visible, and later setters in the files setter may hide it again.
     */
    fun setInfo(value: Boolean) {
        binding.infoLayout.apply {
            alpha = if (value) 1F else 0.3F
            isEnabled = value
        }
        binding.pinLayout.visible()
    }

    fun setPin(value: Boolean) {
        binding.pinLayout.apply {
            alpha = if (value) 1F else 0.3F
            isEnabled = value
        }
    }

    fun setPlayAll(value: Boolean) {
        binding.playAllLayout.apply {
            alpha = if (value) 1F else 0.3F
            isEnabled = value
        }
    }

    fun setRemove(value: Boolean) {
        binding.removeLayout.apply {
            alpha = if (value) 1F else 0.3F
            isEnabled = value
        }
    }

    fun setRename(value: Boolean) {
        binding.renameLayout.apply {
            alpha = if (value) 1F else 0.3F
            isEnabled = value
        }
    }

    fun setUnFavorite(value: Boolean) {
        binding.unFavoriteLayout.apply {
            visibleIf(value)
            if (value){
                binding.unpinLayout.gone()
                binding.pinLayout.gone()
                binding.favouriteLayout.gone()
            }
        }
    }

    fun setUnpin(value: Boolean) {
        unpinned = value
        binding.unpinLayout.apply {
            visibleIf(value)
            if (value){
                binding.favouriteLayout.gone()
                binding.pinLayout.gone()
            }
        }
    }

    fun isUnpinned() = unpinned

    var files = listOf<FileViewData>()
        set(value) {
            field = value
            // From Android R on, rename and remove stay disabled whatever the selection.
            setRename(value.size <= 1 && !isROrLater())
            setRemove(!isROrLater())
            setInfo(value.size <= 1)
            // all is true for an empty list, so no files shows unpin, then favourite, and finally
            // unFavorite.
            setUnpin(value.all { it.isChecked })
            setPin(!value.anyChecked() && !isUnpinned())
            setPlayAll(!value.any { it.isDirectory() })
            setFavourite(value.all { it.isVideo() })
            setUnFavorite(value.all { it.isVideo() && it.isFavorite })
        }

    var listener: MenuActions? = null
    set(value) {
        field = value
        // The listener becomes the layout's binding variable, so the layout's click bindings reach
        // it.
        binding.setViewModel(value)
    }

    init {
        binding = SelectedOptionBinding.inflate(LayoutInflater.from(context), this, false)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(binding.root, -1, -2)
    }

}
