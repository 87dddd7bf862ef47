package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * State of the audio track dialog; the track view itself holds the selection, so there is none
 * to keep yet.
 */
class TrackSelectionViewModel : ViewModel()
