/*
 * Lists screen states as singleton objects, so a when over ViewState can be exhaustive.
 */
package app.ui.state

sealed class ViewState {
    object Idle : ViewState()
    object Success : ViewState()
    object Error : ViewState()
    object Loading : ViewState()
    object Empty : ViewState()
    object Offline : ViewState()
    object Retry : ViewState()
    object Content : ViewState()
}
