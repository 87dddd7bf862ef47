/*
 * Callbacks for when a StreamViewData item at a list position is selected or removed.
 */
package app.adapter

import streamview.StreamViewData

interface ItemActionListener {
    fun onItemSelected(item: StreamViewData, position: Int)
    fun onItemRemoved(item: StreamViewData, position: Int)
}
