/*
 * Contract for any row shown by a two-line chooser list.
 */
package models

/**
 * A row of a chooser list: a title and a second line.
 */
interface ChooserItem {
    val title: String
    val subtitle: String
}
