/*
 * Inflates a toolbar layout into itself and takes its title from the first attribute of the
 * ToolbarView styleable, falling back to a string resource when that attribute is absent. The with
 * methods return the same view so calls can be chained after construction, and each later title
 * call replaces the earlier one.
 */
package com.gallavo.torrentplayer.dashboard.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.callbacks.RefreshListener
import com.gallavo.torrentplayer.dashboard.R
import app.databinding.ToolbarViewBinding

class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Keeps the constructor's attrs; nothing else here reads it.
     */
    var attrs: AttributeSet? = null
    lateinit var binding: ToolbarViewBinding


    init {
        binding = ToolbarViewBinding.inflate(LayoutInflater.from(context), this, true)
        this.attrs = attrs
        val a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView)
        // The first attribute of the styleable holds the title
        val title = a.getString(0) ?: context.getString(R.string.lee_player)
        withTitle(title)

        // The typed array must not be used after recycle.
        a.recycle()

    }

    fun withStyle(listener: RefreshListener): ToolbarView {

        // The refresh listener becomes the layout's binding variable.
        binding.viewModel = listener
        return this
    }

    fun withTitleRes(res: Int): ToolbarView {
        binding.titleText.setText(context.getString(res))
        return this
    }

    fun withTitle(title: String): ToolbarView {
        binding.titleText.setText(title)
        return this
    }

}
