// Stand-in for the MaterialPopupMenu library (com.github.zawadz88.materialpopupmenu): the popupMenu
// builder DSL (style, sections of items with a label, an icon and a callback) shown through the
// framework's PopupMenu, one menu group per section.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.View
import android.widget.PopupMenu

/** Builds a menu; nothing is shown until [MaterialPopupMenu.show]. */
fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenuBuilder {
    /** Style (theme overlay) resource of the popup; 0 keeps the anchor's theme. */
    var style: Int = 0

    private val sections = mutableListOf<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections.add(SectionHolder().apply(init))
    }

    fun build(): MaterialPopupMenu = MaterialPopupMenu(style, sections.map { it.items.toList() })

    class SectionHolder {
        internal val items = mutableListOf<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }
    }

    class ItemHolder {
        var label: CharSequence? = null
        var icon: Int = 0
        var callback: () -> Unit = {}
    }
}

class MaterialPopupMenu internal constructor(
    private val style: Int,
    private val sections: List<List<MaterialPopupMenuBuilder.ItemHolder>>,
) {
    private var popup: PopupMenu? = null

    /** Shows the menu at [anchor]; choosing an item runs its callback and closes the menu. */
    fun show(context: Context, anchor: View) {
        val themed = if (style != 0) ContextThemeWrapper(context, style) else context
        val menu = PopupMenu(themed, anchor)
        val callbacks = mutableMapOf<Int, () -> Unit>()
        var id = 1
        // Sections become groups with no divider between them; the library draws a separator
        // between sections.
        sections.forEachIndexed { group, items ->
            items.forEach { item ->
                val menuItem = menu.menu.add(group, id, Menu.NONE, item.label ?: "")
                // The framework PopupMenu hides item icons unless forced to show them, whereas the
                // library draws each icon beside its label.
                if (item.icon != 0) menuItem.setIcon(item.icon)
                callbacks[id] = item.callback
                id++
            }
        }
        menu.setOnMenuItemClickListener { menuItem ->
            callbacks[menuItem.itemId]?.invoke()
            true
        }
        popup = menu
        menu.show()
    }

    fun dismiss() {
        popup?.dismiss()
    }
}
