// Stand-in for the IndicatorSeekBar library (com.warkiz.widget): the listener of IndicatorSeekBar.
package com.warkiz.widget

interface OnSeekChangeListener {
    /** Called for every progress change the user makes while dragging. */
    fun onSeeking(seekParams: SeekParams?)

    fun onStartTrackingTouch(seekBar: IndicatorSeekBar?)

    fun onStopTrackingTouch(seekBar: IndicatorSeekBar?)
}
