/*
 * Launches the app as the launcher would, then follows the chain of activities each screen starts.
 * Permission requests are answered as granted, and the run stops when a screen starts nothing
 * more. It then prints the last screen's visible texts and saves a PNG drawing of its decor view.
 * An IpInfoServer on loopback is wired in through a system property for the run and closed in
 * finally.
 */
package com.gallavo.torrentplayer.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.IpInfoServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: starts the program from the manifest's launcher under Robolectric,
 * follows the activities it opens, prints the text the last screen shows and writes a screenshot of
 * it to app/target/start-screen.png. Run only by that command (excluded from `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        val ipInfo = IpInfoServer.start(0, "127.0.0.1")
        System.setProperty("torrentplayer.ipinfo_url", ipInfo.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            // The intent is nullable because the loop ends when a screen starts no further
            // activity.
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            var screen: Activity? = null
            while (intent != null) {
                // The manifest entry that handles the intent is resolved. Null ends the run with a
                // message.
                val info = app.packageManager.resolveActivity(intent, 0)
                if (info == null) {
                    println("start: nothing in the manifest handles $intent")
                    break
                }
                // asSubclass throws if the manifest names a class that is not an Activity.
                val type = Class.forName(info.activityInfo.name).asSubclass(Activity::class.java)
                println("start: ${type.name}")
                screen = Robolectric.buildActivity(type, intent).setup().get()
                // Reading the next started activity also removes it, so each intent is followed
                // once.
                intent = shadowOf(screen).nextStartedActivity
                // A permission request is recorded as a started activity with this action. It is
                // consumed here rather than built as a screen.
                if (intent?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                    // The user allows what the screen asks for.
                    val request = shadowOf(screen).lastRequestedPermission
                    println("start: allowed ${request.requestedPermissions.toList()}")
                    shadowOf(app).grantPermissions(*request.requestedPermissions)
                    // IntArray's zeros equal PackageManager.PERMISSION_GRANTED for every requested
                    // permission.
                    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
                    val deadline = System.currentTimeMillis() + 15_000
                    // Waits up to 15 seconds, idling in 20 ms steps, for the screen to start its
                    // next activity after the grant. peek leaves that intent for the next line to
                    // take.
                    while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                        Thread.sleep(20)
                    }
                    intent = shadowOf(screen).nextStartedActivity
                }
            }
            // screen stays null only when the launcher intent resolved to nothing.
            screen?.let { show(it) }
        } finally {
            ipInfo.close()
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.simpleName}")
        visibleTexts(root).forEach { println("  $it") }
        // The size is raised to at least 1 because createBitmap rejects zero, which a view without
        // a layout would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative, so it resolves against the working directory of the run.
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Walks the tree depth first. A view that isn't shown drops its whole subtree, and blank texts
     * are skipped.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
