/*
 * Holds the text being edited and its target path, and reports save results through LiveData.
 * saveContent passes the text to FileUtils.createDirectory and sets saveFailed on an exception or
 * saveSuccess otherwise, while textChangeListener clears saveFailed as soon as the text is edited
 * again.
 */
package app.editor

import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gallavo.torrentplayer.dashboard.data.repository.source.mem.FileUtils
import java.io.File

class TextEditorViewModel : ViewModel() {

    val saveSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val content: MutableLiveData<String> = MutableLiveData<String>()
    val saveFailed = MutableLiveData<Boolean>(false)
    var filePath: String? = null
    val textChangeListener = TextViewBindingAdapter.AfterTextChanged {
        saveFailed.value = false
    }

    fun clearContent() {
        content.value = ""
    }

    fun saveContent() {
        // Returns without touching either flag when no path is set or the text is null or empty.
        if (filePath == null || content.value == null || content.value!!.isEmpty()) return
        try {
            FileUtils.createDirectory(File(filePath!!), content.value)
        } catch (e: Exception) {
            saveFailed.value = true
            return
        }
        saveSuccess.value = true
    }
}
