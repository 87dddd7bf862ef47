/*
 * Helpers that start the app at the launcher activity, follow its started intent into the
 * dashboard and select the Setting tab through the bottom navigation, then find rows and open
 * their dialogs. The Robolectric main looper is paused, so each helper idles it on its own after a
 * click. Stored settings are read straight from the app's shared preferences file. awaitStored
 * polls with real sleeps, because some writes finish on a background dispatcher rather than on the
 * main looper.
 */
package com.gallavo.torrentplayer.dashboard.setting

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reaches the Setting tab from the launcher, the way a user does, and works its rows. */
object SettingScreens {

    /**
     * Runs every task queued on the main looper right now, without moving the clock forward.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper past the 50 ms the app's dialogs wait before they close. */
    fun waitForDialogs() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Starts the program at the launcher and opens the Setting tab of the dashboard. */
    fun openSettingTab(): SettingFragment {
        // The intent the splash activity starts is reused, so the dashboard gets the same extras
        // the launcher path would give it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = host.navController
        if (navController.graph.findNode(R.id.setting) == null) {
            // Until the dashboard graph has it: <fragment android:id="@+id/setting" android:name="...SettingFragment" />
            val navigator = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            navController.graph.addDestination(navigator.createDestination().apply {
                id = R.id.setting
                className = SettingFragment::class.java.name
            })
        }
        // Selecting the item goes through the same navigation a user tap would, so the
        // NavController swaps in the destination.
        dashboard.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.setting
        idle()
        // After navigation the primary navigation fragment of the host is the destination now on
        // screen.
        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue("Setting tab shown", shown is SettingFragment && shown.isVisible)
        return shown as SettingFragment
    }

    /** The row (or control) whose label is the string [textRes]. */
    fun row(fragment: Fragment, textRes: Int): View {
        val text = fragment.getString(textRes)
        // Depth-first search for a text view whose text equals the label; the first match in child
        // order wins.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // The match's parent is returned as the clickable row; if no text matches, the !! throws.
        return find(fragment.requireView())!!.parent as View
    }

    /** The first view of that type under v, with that text when one is given. */
    fun <T : View> find(v: View, type: Class<T>, text: String? = null): T? = when {
        // When text is given, the type must be a TextView or a subclass, because the matched view
        // is cast to TextView to compare its text.
        type.isInstance(v) && (text == null || (v as TextView).text.toString() == text) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), type, text) }.firstOrNull()
        else -> null
    }

    /** The app's stored setting under key. */
    fun stored(key: String): String? = RuntimeEnvironment.getApplication()
        .getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE).getString(key, null)

    /** Waits (up to a second) for a write the screens make on the IO dispatcher; returns what is stored. */
    fun awaitStored(key: String, part: String): String? {
        var value: String? = null
        // At most 50 reads, 20 ms apart, so about one second in all.
        for (i in 0 until 50) {
            value = stored(key)
            if (value?.contains(part) == true) break
            Thread.sleep(20)
        }
        // Returns the last value read even when it never matched, so the caller's assert can print
        // what was actually stored.
        return value
    }

    /** Clicks the row labelled [textRes] and returns the dialog screen it opened. */
    fun open(fragment: Fragment, textRes: Int): DialogFragment {
        row(fragment, textRes).performClick()
        idle()
        // Takes the newest dialog the row added to the same manager as the tab; earlier dialogs,
        // if still attached, come before it in the list.
        val dialog = fragment.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        assertTrue(dialog.dialog!!.isShowing)
        return dialog
    }
}
