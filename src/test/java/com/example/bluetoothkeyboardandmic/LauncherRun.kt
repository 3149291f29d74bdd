/*
 * Starts the app as the launcher would, waits up to 20 s for the splash screen's get-started view
 * to become visible, then draws the whole window into a bitmap. The image is saved as a PNG under
 * target/, and a line is printed naming the activity it came from.
 */
package com.example.bluetoothkeyboardandmic

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.view.isVisible
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app from its launcher, lets the splash finish and saves its screen as a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherRun {
    @Test
    fun start() {
        // The cast fails with ClassCastException if the launcher activity is not SplashActivity.
        val splash = AppHost.launch().get() as SplashActivity
        AppHost.waitFor(20) { splash.findViewById<android.view.View>(R.id.getstarted).takeIf { it.isVisible } }
        val root = splash.window.decorView
        // The bitmap matches the decor view's laid-out size, and drawing the decor view captures
        // the whole window, not only the content view.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; FileOutputStream throws if target/ does
        // not exist. PNG is lossless, so quality 100 has no effect.
        File("target/launcher.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/launcher.png from ${splash.javaClass.simpleName}")
    }
}
