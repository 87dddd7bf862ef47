package callbacks

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The host of the add-torrent pages: the pages share their view model through it.
 */
interface Callback : ViewModelStoreOwner
