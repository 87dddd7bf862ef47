// Stand-in for the IndicatorSeekBar library (com.warkiz.widget): what a seek change reports.
package com.warkiz.widget

class SeekParams(
    /** The new progress of the seek bar. */
    @JvmField val progress: Int
)
