/*
 * Holds one nullable file view state that outlives configuration changes; it starts as null.
 */
package viewstate

import androidx.lifecycle.ViewModel
import dashboard.items.FileViewData

class StateViewModel : ViewModel() {
    var state: FileViewData? = null
}
