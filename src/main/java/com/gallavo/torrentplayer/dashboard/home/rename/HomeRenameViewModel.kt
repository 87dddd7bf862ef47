/*
 * Holds the file chosen for renaming and the typed name. onClickRename passes both to the use case
 * on the injected dispatcher. It reports a converted success through renameResult and a failure
 * through errorEvent for the fragment to observe.
 */
package com.gallavo.torrentplayer.dashboard.home.rename

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.provider.DetailUseCase
import dashboard.items.FileViewData
import dashboard.items.toFileViewData
import dashboard.items.toVideoFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.OperationResult

class HomeRenameViewModel(
    private val repository: DetailUseCase,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    var selectedFile: FileViewData? = null
    val fileName = MutableLiveData<String>()

    val renameResult = MutableLiveData<FileViewData>()
    val errorEvent = MutableLiveData<Unit>()

    fun clearFileName() {
        // With an empty name, onClickRename becomes a no-op until text is entered again.
        fileName.value = ""
    }

    fun onClickRename() {
        // A blank name such as "  " or a missing file does nothing, and no error event is posted
        // either.
        if (!fileName.value.isNullOrBlank() && selectedFile != null) {
            viewModelScope.launch {
                // The call runs on the injected dispatcher and the result is handled back in
                // viewModelScope.
                when (val result = withContext(dispatcher) {
                    repository.fetchDetails(
                        selectedFile!!.toVideoFile(),
                        fileName.value!!
                    )
                }) {
                    is OperationResult.Success -> {
                        val item = result.data
                        renameResult.postValue(item.toFileViewData())
                    }

                    is OperationResult.Error -> errorEvent.postValue(Unit)
                }
            }
        }
    }
}
