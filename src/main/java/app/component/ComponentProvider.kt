/*
 * Finds the AppComponent for activities, fragments and broadcast receivers by casting the
 * application context to CoreComponentProvider; the object's static methods and the Fragment
 * extension only forward to the top-level functions.
 */
package app.component

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context

import androidx.fragment.app.Fragment

fun activityCoreComponent(context: Activity): AppComponent {
    // Throws IllegalStateException naming the context when the Application class does not
    // implement CoreComponentProvider.
    return (context.applicationContext as? CoreComponentProvider)?.getCoreComponent()
        ?: error("CoreComponentProvider not implemented: ${context.applicationContext}")
}

fun fragmentCoreComponent(context: Fragment): AppComponent {
    // requireActivity throws when the fragment is not attached, so call this only while it is
    // attached.
    return activityCoreComponent(context.requireActivity())
}

fun receiverCoreComponent(receiver: BroadcastReceiver, context: Context): AppComponent {
    // The receiver argument is never read; only the context decides the result.
    return (context.applicationContext as? CoreComponentProvider)?.getCoreComponent()
        ?: error("CoreComponentProvider not implemented: ${context.applicationContext}")
}

/**
 * The forms the screens and receivers use to reach the AppComponent.
 */
object ComponentProvider {
    @JvmStatic
    fun appComponent(activity: Activity): AppComponent = activityCoreComponent(activity)

    @JvmStatic
    fun appComponent(fragment: Fragment): AppComponent = app.component.fragmentCoreComponent(fragment)

    @JvmStatic
    fun appComponent(receiver: BroadcastReceiver, context: Context): AppComponent =
        receiverCoreComponent(receiver, context)

    @JvmStatic
    fun get(fragment: Fragment): AppComponent = app.component.fragmentCoreComponent(fragment)

    @JvmStatic
    fun provideComponent(fragment: Fragment): AppComponent = app.component.fragmentCoreComponent(fragment)

    @JvmStatic
    fun fragmentCoreComponent(fragment: Fragment): AppComponent = app.component.fragmentCoreComponent(fragment)
}

fun Fragment.appComponent(): AppComponent = fragmentCoreComponent(this)
