/*
 * Navigation arguments that carry one integer id read from a Bundle, with -1 when the id is
 * absent.
 */
package app.nav

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavArgs

data class MyBoxFragmentArgs(val id: Int = -1) : NavArgs {
    companion object {
        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyBoxFragmentArgs {
            bundle.classLoader = MyBoxFragmentArgs::class.java.classLoader
            // A missing "id" key gives -1, the same value as the constructor default.
            return MyBoxFragmentArgs(
                id = if (bundle.containsKey("id")) bundle.getInt("id") else -1
            )
        }
    }
}
